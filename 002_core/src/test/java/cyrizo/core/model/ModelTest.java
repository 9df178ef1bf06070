/*
 * Tests how Model interprets editor lines into a model definition: which terms it finds and how it
 * types them, which of them it lists as parameters and initial conditions, the events its
 * listeners receive, clearing, and the order of functions by dependency. The interpret helper is
 * shared with the calculation engine tests.
 */
package cyrizo.core.model;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import cyrizo.core.editor.MathEditor;
import cyrizo.core.model.engine.ExpressionHelper;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ModelTest {

	/**
	 * Interprets the lines as the editor does: its expressions under /cyrizo/model, handed to the
	 * engine's definition.
	 */
	public static Model interpret(Model model, String lines) {
		MathEditor editor = new MathEditor();
		editor.insert(lines);
		XmlUtils xmlUtils = new XmlUtils();
		Document definition = xmlUtils.getEmptyDocument();
		// The definition has the form /cyrizo/model/expressions, with the editor's root placed
		// under the model node.
		Element modelNode = xmlUtils.addNode(xmlUtils.createRootNode(definition, "cyrizo"), "model");
		// importNode is needed because DOM refuses to append a node that belongs to another
		// Document, and the editor's nodes belong to its own Document.
		modelNode.appendChild(definition.importNode(editor.getXml().getDocumentElement(), true));
		model.getCalculationEngine().getModelDefinition().setDefinition(definition);
		return model;
	}

	@Test
	public void interpretingTypesTheTermsAndTellsTheListeners() {
		final StringBuilder events = new StringBuilder();
		Model model = new Model();
		model.addListener(new ModelListenerAdapter() {
			public void modelChanged() { events.append("changed "); }
			public void modelCleared() { events.append("cleared "); }
		});
		// dx/dt is written as a quotient, so x is typed Differenciation even though no "$" appears
		// in the text.
		interpret(model, "dx/dt = -k*x\ny = 2*x\nn = last(n) + 1\nw!0 = 4\nw = last(w) * 2");

		IModelDefinition definition = model.getCalculationEngine().getModelDefinition();
		// The terms come in order of appearance, and the independent t is listed last.
		assertEquals("[x, k, y, n, w, t]", definition.getTerms().toString());
		assertEquals(TermTypes.Differenciation, definition.getTermType("x"));
		assertEquals(TermTypes.Function, definition.getTermType("y"));
		assertEquals(TermTypes.Last, definition.getTermType("n"));
		assertEquals(TermTypes.Independent, definition.getTermType("t"));
		// k is the only term that no line defines, so it is the only parameter.
		assertEquals("[k]", definition.getParameterTerms().toString());
		// x and n need starting values, while w gets its start from "w!0 = 4".
		assertEquals("[x, n]", definition.getInitialConditionTerms().toString());
		assertEquals(1, definition.getTermsExpressions().size());

		model.clear();
		// Interpreting and clearing give two changed events followed by one cleared event, in that
		// order.
		assertEquals("changed changed cleared ", events.toString());
		// After clearing, only the independent term t remains.
		assertEquals("[t]", definition.getTerms().toString());
	}

	@Test
	public void functionsAreOrderedAfterTheTermsTheyRead() {
		Model model = interpret(new Model(), "b = a + c\nc = 2*a\na = 3*t + last(a)\nq = p\np = q");
		Vector<String> order = new Vector<String>();
		// The first child of each expression is the left-hand variable that it defines.
		for (Node expression : model.getCalculationEngine().getModelDefinition().getFunctionsDependencyOrder())
			order.add(ExpressionHelper.getVariableName(expression.getFirstChild()));

		// a reads only itself; the cycle q, p is appended in line order.
		assertEquals("[a, c, b, q, p]", order.toString());
	}
}
