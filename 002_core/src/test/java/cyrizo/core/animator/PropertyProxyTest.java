/*
 * Checks PropertyProxy against the model "$x = -x" started at x = 1, and counts change callbacks
 * through this test acting as listener. Each engine calculation multiplies x by 0.9048375, so two
 * calculations give its square, 0.8187309014062499. A term proxy follows the run and its range. A
 * proxy set as a number keeps its value. Setting a start value recalculates the run up to the
 * engine's current iteration.
 */
package cyrizo.core.animator;

import static cyrizo.core.model.ModelTest.interpret;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cyrizo.core.model.Model;
import cyrizo.core.model.engine.ICalculationEngine;

import org.junit.Before;
import org.junit.Test;

public class PropertyProxyTest implements IPropertyListener {

	int _changes = 0;
	ICalculationEngine _engine;

	@Before
	public void setUp() {
		_engine = interpret(new Model(), "$x = -x").getCalculationEngine();
		_engine.set(0, "x", 1);
	}

	@Test
	public void aTermFollowsTheRunWithItsRange() {
		PropertyProxy property = new PropertyProxy("x", _engine);
		property.addListener(this);
		_engine.calculate();
		_engine.calculate();
		// Each of the two calculations fires one change.
		assertEquals(2, _changes);
		assertEquals(0.8187309014062499, property.getValue(), 0);
		// The minimum is the latest value and the maximum the start value 1, since x only falls.
		assertEquals(0.8187309014062499, property.getMinimum(), 0);
		assertEquals(1, property.getMaximum(), 0);
		assertEquals(2, property.getDecimalPlaces());
	}

	@Test
	public void aNumberKeepsItsValue() {
		PropertyProxy property = new PropertyProxy("x", _engine);
		_engine.calculate();
		property.setIsNumber(true);
		property.addListener(this);
		_engine.calculate();
		// Once the proxy is a number, the second calculation fires no change. Its value and
		// maximum stay at the one-step value 0.9048375.
		assertEquals(0, _changes);
		assertEquals(0.9048375, property.getValue(), 0);
		assertEquals(0.9048375, property.getMaximum(), 0);

		PropertyProxy unknown = new PropertyProxy("zz", _engine);
		// "zz" is not in the model, so the proxy is invalid, yet it still holds a value set
		// directly and is not a term.
		assertFalse(unknown.isValid());
		unknown.setValue(2.5);
		assertEquals(2.5, unknown.getValue(), 0);
		assertFalse(unknown.isTerm());
	}

	@Test
	public void settingTheStartValueRecalculatesTheRun() {
		PropertyProxy start = new PropertyProxy("x", _engine);
		start.setIteration(0);
		start.setSituation(1);
		_engine.setIteration(2);
		start.addListener(this);
		// Writes 2 as x in situation 1 at iteration 0 while the engine stands at iteration 2. The
		// run is recomputed and the engine returns to iteration 2.
		start.setValue(2);
		assertEquals(2, _engine.getIteration());
		// Situation 1 now holds 2 scaled by two steps, while situation 0 keeps its own result.
		assertEquals(2 * 0.8187309014062499, _engine.get(1, "x"), 1e-12);
		assertEquals(0.8187309014062499, _engine.get(0, "x"), 0);
		assertEquals(2, start.getValue(), 0);
		// Setting the value fires two changes.
		assertEquals(2, _changes);
	}

	public void propertyChanged() { _changes++; }
	public void propertyNameChanged() { }
	public void fixedChanged() { }
}
