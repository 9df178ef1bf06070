/*
 * Checks that PersistableHelper saves a term property and a fixed number property into an XML node
 * and loads them back into fresh proxies. The model "$x = -x" is interpreted, x is set to 4 in
 * situation 3, and the term proxy follows situation 3.
 */
package cyrizo.core;

import static cyrizo.core.model.ModelTest.interpret;
import static org.junit.Assert.assertEquals;

import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;
import cyrizo.core.model.engine.ICalculationEngine;

import org.junit.Test;
import org.w3c.dom.Node;

public class PersistableHelperTest {

	@Test
	public void propertiesRoundTripWithoutWritingTheModelsInputs() {
		ICalculationEngine engine = interpret(new Model(), "$x = -x").getCalculationEngine();
		engine.set(3, "x", 4);
		engine.setIteration(2);
		PropertyProxy term = new PropertyProxy("x", engine);
		term.setSituation(3);
		// An empty name is used for the property that holds a plain fixed number rather than a
		// term.
		PropertyProxy number = new PropertyProxy("", engine);
		number.setValue(2.5);
		number.setIsFixed(true);

		PersistableHelper helper = new PersistableHelper();
		Node context = new XmlUtils().createRootNode(new XmlUtils().getEmptyDocument(), "properties");
		helper.saveProperty(context, "Term", term);
		helper.saveProperty(context, "Number", number);
		// The reset comes between save and load, so the loaded values must come from the XML
		// rather than the engine.
		engine.reset();

		// The loaders start with swapped names, so the asserts prove that loading replaces name,
		// situation, value and flags.
		PropertyProxy loadedTerm = new PropertyProxy("", engine);
		PropertyProxy loadedNumber = new PropertyProxy("x", engine);
		helper.loadProperty(context, "Term", loadedTerm);
		helper.loadProperty(context, "Number", loadedNumber);
		assertEquals("x", loadedTerm.getName());
		assertEquals(3, loadedTerm.getSituation());
		// The 4 set in situation 3 before the reset is still read back after the load.
		assertEquals(4, engine.get(3, "x"), 0);
		assertEquals(2.5, loadedNumber.getValue(), 0);
		assertEquals(true, loadedNumber.isNumber() && loadedNumber.isFixed());
	}
}
