/*
 * Pulls term names out of a parsed expressions document with XPath, one kind of term per method.
 * Results are attribute text values in document order, with duplicates kept. getFunctions and
 * getLasts share one pattern: collect every literal that is the left operand of an '=' operator,
 * then run a second query per name to test whether some assignment of that name does or does not
 * call last on that same name.
 */
package cyrizo.core.editor;

import java.util.Vector;

import cyrizo.core.model.XmlUtils;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class TermsInterpreter {

	XmlUtils _xmlUtils = new XmlUtils();

	public Vector <String> getVariables(Document expressionsDocument) {
		// Every occurrence of a variable literal, at any depth, gives one entry.
		String query = ".//literal[@type='variable']/@text";
		NodeList expressionsList = _xmlUtils.getNodes(expressionsDocument, query);
		return ConvertToStringVector(expressionsList);
	}

	public Vector <String> getDifferenciations(Document expressionsDocument) {
		// Matches a differenciation unary operator that is the left operand of an equality and
		// returns the text of the literal it applies to.
		String query = ".//binary_operator[@type='equality']/unary_operator[@position='0' and @type='differenciation']/literal/@text";
		NodeList expressionsList = _xmlUtils.getNodes(expressionsDocument, query);
		return ConvertToStringVector(expressionsList);
	}

	public Vector <String> getFunctions(Document expressionsDocument) {
		Vector<String> terms = new Vector <String>();

		NodeList literalList = _xmlUtils.getNodes(expressionsDocument, ".//binary_operator[@text='=' and ./literal[@position='0']]/literal[@position='0']");

		for(int literalIndex = 0; literalIndex < literalList.getLength(); literalIndex++) {
			String literal = literalList.item(literalIndex).getAttributes().getNamedItem("text").getNodeValue();
			// Kept as a function when some assignment of the name has no last(name) call below it;
			// a name assigned twice appears twice in literalList and is added twice.
			NodeList expressionsList = _xmlUtils.getNodes(expressionsDocument, ".//binary_operator[@text='=' and ./literal[@position='0' and @text='" + literal + "'] and not (.//function[@text='last' and ./parentheses/literal[@text='" + literal + "']])]/literal[@position='0']/@text");
			if(expressionsList.getLength() > 0)
			{
				terms.add(literal);
			}
		}
		return terms;
	}

	public Vector <String> getLasts(Document expressionsDocument) {
		Vector<String> terms = new Vector <String>();

		NodeList literalList = _xmlUtils.getNodes(expressionsDocument, ".//binary_operator[@text='=' and ./literal[@position='0']]/literal[@position='0']");

		for(int literalIndex = 0; literalIndex < literalList.getLength(); literalIndex++) {
			String literal = literalList.item(literalIndex).getAttributes().getNamedItem("text").getNodeValue();
			// Opposite test: kept when some assignment of the name contains a last call on that
			// same name.
			NodeList expressionsList = _xmlUtils.getNodes(expressionsDocument, ".//binary_operator[@text='=' and ./literal[@position='0' and @text='" + literal + "'] and .//function[@text='last' and ./parentheses/literal[@text='" + literal + "']]]/literal[@position='0']/@text");
			if(expressionsList.getLength() > 0)
			{
				terms.add(literal);
			}
		}
		return terms;
	}

	Vector<String> ConvertToStringVector(NodeList expressionsList) {
		Vector<String> terms = new Vector <String>();
		for(int expressionIndex = 0; expressionIndex < expressionsList.getLength(); expressionIndex++) {
			String term = expressionsList.item(expressionIndex).getNodeValue();
			terms.add(term);
		}
		return terms;
	}


}
