package cyrizo.core.model;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Queries and edits of the model document: the editor's expressions and the terms under
 * /cyrizo/model. A document without /cyrizo/model gives empty results.
 */
public class ModelDefinitionHelper {

	static final String EQUALITIES = "/cyrizo/model/expressions/expression/binary_operator[@type='equality']";

	XmlUtils _xmlUtils = new XmlUtils();

	/**
	 * Rewrites a left side d<x>/d<independent> into the $x form, so both notations define a
	 * differentiation.
	 */
	public void convertDifferenciations(Document definition, String independentName) {
		NodeList divisions = _xmlUtils.getNodes(definition, EQUALITIES + "/binary_operator[@position='0' and @type='division'"
				+ " and ./literal[@position='0' and @type='variable'] and ./literal[@position='1' and @type='variable']]");

		for (int divisionIndex = 0; divisionIndex < divisions.getLength(); divisionIndex++) {
			Element division = (Element) divisions.item(divisionIndex);
			Element numerator = (Element) division.getFirstChild();
			Element denominator = (Element) division.getLastChild();
			String variable = numerator.getAttribute("text");

			if (!variable.startsWith("d") || variable.length() < 2 || !denominator.getAttribute("text").equals("d" + independentName))
				continue;

			Element differenciation = definition.createElement("unary_operator");
			differenciation.setAttribute("type", "differenciation");
			differenciation.setAttribute("text", "$");
			differenciation.setAttribute("start", division.getAttribute("start"));
			differenciation.setAttribute("end", division.getAttribute("end"));
			differenciation.setAttribute("position", "0");

			Element literal = (Element) numerator.cloneNode(false);
			literal.setAttribute("text", variable.substring(1));
			differenciation.appendChild(literal);

			division.getParentNode().replaceChild(differenciation, division);
		}
	}

	/**
	 * Updates the term's entry in the last terms element, or appends one.
	 */
	public void setTermType(Document definition, String term, String type) {
		NodeList termsList = _xmlUtils.getNodes(definition, "/cyrizo/model/terms");
		if (termsList.getLength() == 0)
			return;

		Element terms = (Element) termsList.item(termsList.getLength() - 1);
		Element termNode = (Element) _xmlUtils.getNode(terms, "term[@name='" + term + "']");

		if (termNode == null) {
			termNode = _xmlUtils.addNode(terms, "term");
			termNode.setAttribute("name", term);
		}

		termNode.setAttribute("type", type);
	}

	/**
	 * A later entry of the same term wins.
	 */
	public Dictionary<String, TermTypes> getTermTypes(Document definition) {
		Dictionary<String, TermTypes> termTypes = new Hashtable<String, TermTypes>();
		NodeList terms = _xmlUtils.getNodes(definition, "/cyrizo/model/terms/term");

		for (int termIndex = 0; termIndex < terms.getLength(); termIndex++) {
			Element term = (Element) terms.item(termIndex);
			TermTypes termType = TermTypes.parse(term.getAttribute("type"));

			if (termType != null)
				termTypes.put(term.getAttribute("name"), termType);
		}

		return termTypes;
	}

	/**
	 * Distinct term names in the order they first appear.
	 */
	public Vector<String> getTerms(Document definition) {
		Vector<String> names = new Vector<String>();
		NodeList terms = _xmlUtils.getNodes(definition, "/cyrizo/model/terms/term/@name");

		for (int termIndex = 0; termIndex < terms.getLength(); termIndex++) {
			String name = terms.item(termIndex).getNodeValue();
			if (!names.contains(name))
				names.add(name);
		}

		return names;
	}

	public Vector<Node> getExpressions(Document definition) {
		return toVector(_xmlUtils.getNodes(definition, "/cyrizo/model/expressions/expression/*"));
	}

	public Vector<Node> getDifferenciations(Document definition) {
		return toVector(_xmlUtils.getNodes(definition, EQUALITIES + "[./unary_operator[@position='0' and @type='differenciation']]"));
	}

	/**
	 * The x!k = ... lines, which set a term at iteration k.
	 */
	public Vector<Node> getTermsExpressions(Document definition) {
		return toVector(_xmlUtils.getNodes(definition, EQUALITIES + "[./binary_operator[@position='0' and @type='indexing']]"));
	}

	/**
	 * The function and last definitions; each comes after the definitions of the terms it reads.
	 * Ties keep the line order, and what is left of a cycle is appended in line order.
	 */
	public Vector<Node> getFunctionsDependencyOrder(Document definition) {
		Dictionary<String, TermTypes> termTypes = getTermTypes(definition);
		Vector<Node> remaining = new Vector<Node>();
		Vector<String> remainingTerms = new Vector<String>();

		for (Node expression : toVector(_xmlUtils.getNodes(definition, EQUALITIES + "[./literal[@position='0' and @type='variable']]"))) {
			String term = getDefinedTerm(expression);
			TermTypes termType = termTypes.get(term);

			if (termType == TermTypes.Function || termType == TermTypes.Last) {
				remaining.add(expression);
				remainingTerms.add(term);
			}
		}

		Vector<Node> ordered = new Vector<Node>();
		boolean isAdded = true;

		while (isAdded) {
			isAdded = false;

			for (int expressionIndex = 0; expressionIndex < remaining.size(); expressionIndex++) {
				if (!readsAny(remaining.get(expressionIndex), remainingTerms)) {
					ordered.add(remaining.remove(expressionIndex));
					remainingTerms.remove(expressionIndex);
					isAdded = true;
					break;
				}
			}
		}

		ordered.addAll(remaining);
		return ordered;
	}

	/**
	 * Whether the expression's right side reads one of the terms, other than the term it defines.
	 */
	boolean readsAny(Node expression, Vector<String> terms) {
		String definedTerm = getDefinedTerm(expression);
		NodeList variables = _xmlUtils.getNodes(expression.getLastChild(), "descendant-or-self::literal[@type='variable']/@text");

		for (int variableIndex = 0; variableIndex < variables.getLength(); variableIndex++) {
			String variable = variables.item(variableIndex).getNodeValue();
			if (!variable.equals(definedTerm) && terms.contains(variable))
				return true;
		}

		return false;
	}

	String getDefinedTerm(Node expression) {
		return ((Element) expression.getFirstChild()).getAttribute("text");
	}

	/**
	 * Function definitions are not expanded into each other; the document is left as it is.
	 */
	public Vector<Node> expandFunctions(Document definition) {
		return new Vector<Node>();
	}

	/**
	 * The equality whose left side is the term, or its differentiation; null when there is none.
	 */
	public Node getExpression(Document definition, String term) {
		return _xmlUtils.getNode(definition, EQUALITIES + "[./literal[@position='0' and @text='" + term + "']"
				+ " or ./unary_operator[@position='0' and @type='differenciation']/literal[@text='" + term + "']]");
	}

	public boolean isTermInExpressions(Document definition, String term) {
		return _xmlUtils.getNode(definition, "/cyrizo/model/expressions//literal[@type='variable' and @text='" + term + "']") != null;
	}

	public void removeTerm(Document definition, String term) {
		NodeList terms = _xmlUtils.getNodes(definition, "/cyrizo/model/terms/term[@name='" + term + "']");

		for (int termIndex = 0; termIndex < terms.getLength(); termIndex++) {
			terms.item(termIndex).getParentNode().removeChild(terms.item(termIndex));
		}
	}

	Vector<Node> toVector(NodeList nodes) {
		Vector<Node> vector = new Vector<Node>();

		for (int nodeIndex = 0; nodeIndex < nodes.getLength(); nodeIndex++) {
			vector.add(nodes.item(nodeIndex));
		}

		return vector;
	}
}
