/*
 * Paints a list of expression nodes from an XML DOM as a vertical stack of rendered formulas.
 * setExpressions must supply the parent node before paint runs. paint selects that node's child
 * elements named expression with XPath and builds an Inline tree for each one. Each tree lays out
 * and renders itself into its own bitmap, which is then copied onto the target graphics below the
 * previous one.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Graphics2D;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import cyrizo.core.CyrizoXPathExpressionException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Expressions {
    private Node _expressions;

    public void paint(Graphics2D g) {
        int y = 0;
        NodeList nodes = getNodes(_expressions, "expression");
        for (int i = 0; i < nodes.getLength(); i++) {
            Node expression = nodes.item(i);
            Inline inline = Inline.create(expression);
            inline.paint();
            g.drawImage(inline._bitmap, 0, y, null);
            // Each expression starts where the previous bitmap ended, so heights of 20 and 30
            // place the second at y 20 and a third at y 50.
            y += inline._bitmap.getHeight();
        }
    }

    public void setExpressions(Node expressions) {
        _expressions = expressions;
    }

    private static NodeList getNodes(Object document, String expression) {
        return (NodeList)getObjectNode(document, expression, XPathConstants.NODESET);
    }

    private static Object getObjectNode(Object document, String expression, QName xPathConstant) {
        XPath xPath = XPathFactory.newInstance().newXPath();
        try {
            return xPath.evaluate(expression, document, xPathConstant);
        } catch (XPathExpressionException e) {
            // The wrapper is thrown from a method with no throws clause, so it must be unchecked.
            throw new CyrizoXPathExpressionException(e);
        }
    }
}
