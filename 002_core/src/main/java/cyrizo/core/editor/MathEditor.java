/*
 * Keeps a text editor's lines in step with parsed math expressions. Each line edit is parsed into
 * an XML document stored at the same index in _expressions, and line inserts and deletes keep that
 * vector the same length as the editor's lines. getXml does not use those stored documents: it
 * reparses every line, lets the parser expand derivatives over the whole list, and wraps each
 * result in an expression element under one expressions root.
 */
package cyrizo.core.editor;

import java.util.Vector;

import cyrizo.core.model.XmlUtils;
import cyrizo.core.parser.IParser;
import cyrizo.core.parser.Parser;
import cyrizo.core.parser.ParserExpression;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MathEditor extends Editor {

    /**
     * One document per editor line at the same index; it starts with one empty document for the
     * editor's single empty line.
     */
    protected Vector<Document> _expressions;
    private IParser _parser;
    private XmlUtils _xmlUtils = new XmlUtils();

    public MathEditor()
    {
        Document document = _xmlUtils.getEmptyDocument();
        _expressions = new Vector<Document>();
        _expressions.add(document);

        _parser = new Parser();
    }

    @Override
    public void clear()
    {
        super.clear();

        Document document = _xmlUtils.getEmptyDocument();
        _expressions = new Vector<Document  >();
        _expressions.add(document);

    }

    public void setParser(IParser parser) {
        _parser = parser;
    }

    @Override
    protected void onLineChanged(int line) {
        super.onLineChanged(line);

        String text = getLineText(line);
        ParserExpression expression = _parser.parse(text);
        Document document = Parser.getXml(expression);
        // setElementAt only replaces, so an entry for this line must already exist; the
        // constructor and onNewLine keep the sizes matching.
        _expressions.setElementAt(document, line);
    }


    @Override
    protected void onNewLine(int caretLine) {
        super.onNewLine(caretLine);
        // Inserts an empty document at caretLine, shifting each later document up one index.
        _expressions.add(caretLine, _xmlUtils.getEmptyDocument());
    }

    @Override
    protected void onDeleteLine(int line) {
        super.onDeleteLine(line);
        _expressions.remove(line);
    }

    @Override
    protected void onSelectionChanged(TextSelection previousSelection, TextSelection textSelection)
    {
        super.onSelectionChanged(previousSelection, textSelection);
    }

    Vector<ParserExpression> getExpressionsExpandingDerivatives()
    {
        Vector<ParserExpression> parserExpressions = new Vector<ParserExpression>();
        for (String line: getLines()) {
            parserExpressions.add(_parser.parse(line));
        }

        // Runs once on the full list, after every line has been parsed.
        _parser.expandDerivatives(parserExpressions);

        return parserExpressions;
    }

    @Override
    public Document getXml()
    {
        Document document = _xmlUtils.getEmptyDocument();
        Element expressionsNode = document.createElement("expressions");
        document.appendChild(expressionsNode);

        Vector<ParserExpression> parserExpressions = getExpressionsExpandingDerivatives();
        for(int line = 0; line < parserExpressions.size(); line++)
        {
            Element expressionNode = document.createElement("expression");
            _xmlUtils.addAttribute(expressionNode, "text", getLines().get(line));
            _xmlUtils.addAttribute(expressionNode, "type", "expression");

            Node expression = Parser.getXml(parserExpressions.get(line));
            // Only the first child of the parser's document is copied, and importNode is required
            // because that node belongs to another Document; an empty result leaves the expression
            // element with just its attributes.
            if(expression.getChildNodes().getLength() > 0)
            {
                Node node = document.importNode(expression.getChildNodes().item(0), true);
                expressionNode.appendChild(node);
            }

            expressionsNode.appendChild(expressionNode);
        }

        return document;
    }

}
