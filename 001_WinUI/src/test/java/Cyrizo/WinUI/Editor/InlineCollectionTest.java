/*
 * Checks that the inline collection can draw everything the parser produces. Each sample line is
 * parsed to XML, the type attribute of every element must be a key of the standard collection, and
 * the whole tree is then built into inlines and painted.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import cyrizo.core.model.XmlUtils;
import cyrizo.core.parser.Parser;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class InlineCollectionTest {
    @Test
    public void everyNodeTypeTheParserEmitsHasAnInlineThatDrawsIt() {
        // The samples include incomplete input such as an open bracket, a lone operator and a
        // trailing operator, so the types emitted for those are checked too.
        String[] lines = { "$x = -k*x", "y = sin(t)^2 - #a/%b + 2\"8", "a = x!0", "c = \\ 1 , x < 0 : 2",
                "d = 1 , x<=2 : 3", "e1 = (p == q) & (r >= s) | u > v", "v = dx/dt", ";note", "2x", "(1+2", ")(",
                "+", "w = pi + e + NaN + ?", "z = play() + pause()", "q = 2 * " };
        Hashtable<String, Inline> standard = InlineCollection.getStandard();
        for (String line : lines) {
            Document document = Parser.getXml(new Parser().parse(line));
            NodeList nodes = new XmlUtils().getNodes(document, "//*");
            for (int i = 0; i < nodes.getLength(); i++) {
                String type = nodes.item(i).getAttributes().getNamedItem("type").getNodeValue();
                assertTrue(line + ": " + type, standard.containsKey(type));
            }
            Inline.create(document.getDocumentElement()).paint();
        }
    }
}
