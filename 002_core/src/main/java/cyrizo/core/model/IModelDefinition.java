/*
 * Declares the interpreted model that callers fill with setDefinition and then query for
 * expression nodes and term lists; listeners registered with addListener hear when it changes.
 */
package cyrizo.core.model;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The interpreted model: its expressions, terms and their types. The document holds the editor's
 * expressions under /cyrizo/model.
 */
public interface IModelDefinition {
	public void setDefinition(Document definition);

	public Document getXml();

	public Vector<Node> getExpressions();

	public Vector<Node> getDifferenciationsExpressions();

	/**
	 * The engine evaluates function and last terms in this order at every iteration and in every
	 * situation.
	 */
	public Vector<Node> getFunctionsDependencyOrder();

	/**
	 * The engine applies these only while calculating iteration 0.
	 */
	public Vector<Node> getTermsExpressions();

	public Vector<Node> getOrderedExpressions();

	public Vector<String> getTerms();

	public Vector<String> getVariables();

	public Vector<String> getParameterTerms();

	public Vector<String> getInitialConditionTerms();

	public TermTypes getTermType(String name);

	public boolean isTermInitialized(String name);

	public Node getExpression(String term);

	public void addListener(IModelDefinitionListener listener);

	public String getIndependentName();

	/**
	 * Once a term is situation free, the engine copies situation 0's input into every other
	 * situation.
	 */
	public void setTermSituationFree(String name, boolean shouldSet);

	public boolean isSituationFree(String term);
}
