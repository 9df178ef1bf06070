/*
 * Runs models built by ModelTest.interpret through the calculation engines and checks the values
 * they produce. The run helper writes one input into situation 0 and then calls calculate a given
 * number of times. The tests cover Runge-Kutta and Euler steps of 0.1, last and indexing,
 * conditions on t, angle units, separate situations, situation-free terms, and NaN for reads out
 * of range or from incomplete lines.
 */
package cyrizo.core.model.engine;

import static cyrizo.core.model.ModelTest.interpret;
import static org.junit.Assert.assertEquals;

import cyrizo.core.controller.Controller;
import cyrizo.core.model.Model;

import org.junit.Test;

public class CalculationEngineTest {

	static ICalculationEngine run(String lines, String input, double value, int steps) {
		ICalculationEngine engine = interpret(new Model(), lines).getCalculationEngine();
		engine.set(0, input, value);
		for (int step = 0; step < steps; step++)
			engine.calculate();
		return engine;
	}

	@Test
	public void rungeKuttaStepsTheModel() {
		ICalculationEngine engine = run("$x = -x\ny = 2*x", "x", 1, 2);
		assertEquals(0.2, engine.getIndependentValue(), 1e-12);
		// One Runge-Kutta step of x' = -x with h = 0.1 gives 1 - 0.1 + 0.005 - 0.000166667 +
		// 0.000004167 = 0.9048375, and the second step gives that value squared.
		assertEquals(0.9048375, engine.get(0, "x", 1), 0);
		assertEquals(0.8187309014062499, engine.get(0, "x"), 0);
		assertEquals(1.809675, engine.get(0, "y", 1), 0);
		// The count of 3 includes iteration 0 as well as the two calculated steps.
		assertEquals(3, engine.getIterationsCalculatedCount());
	}

	@Test
	public void eulerStepsTheModelFromAnIndexedStart() {
		Model model = interpret(new Model(), "$x = -x\nx!0 = 3\n$y = x");
		Euler euler = new Euler(model);
		euler.setController(new Controller(euler));
		euler.getController().setMaxIndependentValue(1);
		euler.setModelDefinition(model.getCalculationEngine().getModelDefinition());
		euler.calculate();
		euler.calculate();
		assertEquals(3, euler.get(0, "x", 0), 0);
		// Euler gives x1 = 3 - 0.1*3 = 2.7 and x2 = 2.7 - 0.27 = 2.43.
		assertEquals(2.7, euler.get(0, "x", 1), 1e-12);
		assertEquals(2.43, euler.get(0, "x", 2), 1e-12);
		// Each step reads the previous iteration, so y does not see the x of its own step.
		assertEquals(0.3, euler.get(0, "y", 1), 1e-12);
		// The data holds 11 iterations, 0 through 10 for a maximum independent value of 1 at steps
		// of 0.1, although only two steps were calculated.
		assertEquals(11, euler.getData().getIterationCount());
	}

	@Test
	public void lastCountsAndIndexingReadsAnIteration() {
		// n starts at 5 and each step adds 1, giving 6 and then 7, while z = n!0 always reads
		// iteration 0.
		ICalculationEngine engine = run("n = last(n) + 1\nz = n!0", "n", 5, 2);
		assertEquals(6, engine.get(0, "n", 1), 0);
		assertEquals(7, engine.get(0, "n"), 0);
		assertEquals(5, engine.get(0, "z"), 0);
	}

	@Test
	public void conditionsFollowTheIndependentVariable() {
		ICalculationEngine engine = run("c = \\ 1 , t < 5 : 2\nd = \\ 1 , 1/0 < 5 : 2", "c", 0, 0);
		engine.setIndependent(5);
		// Setting the independent value to 5 moves to iteration 5 / 0.1 = 50, and iteration 49 is
		// t = 4.9, where t < 5 still holds.
		assertEquals(50, engine.getIteration());
		assertEquals(1, engine.get(0, "c", 49), 0);
		assertEquals(2, engine.get(0, "c"), 0);
		// Infinity is not smaller than a finite value.
		assertEquals(2, engine.get(0, "d"), 0);
	}

	@Test
	public void trigonometricFunctionsFollowTheAngleUnit() {
		Model model = interpret(new Model(), "a = cos(60)\nb = cosec(30)\nc = cotan(45)\nh = cosh(1)\nz = cosec(0) + cotan(0)");
		ICalculationEngine engine = model.getCalculationEngine();
		assertEquals(1.543080634815244, engine.get(0, "h"), 0);
		// cosec(0) and cotan(0) are both positive infinity, so their sum is too; cosh does not
		// depend on the angle unit.
		assertEquals(Double.POSITIVE_INFINITY, engine.get(0, "z"), 0);
		// The unit switch changes later reads without interpreting the model again.
		model.setUseDegrees(true);
		assertEquals(0.5000000000000001, engine.get(0, "a"), 0);
		assertEquals(2.0000000000000004, engine.get(0, "b"), 0);
		assertEquals(1.0000000000000002, engine.get(0, "c"), 0);
	}

	@Test
	public void parametersStayWhileEachSituationRunsFromItsOwnInputs() {
		ICalculationEngine engine = run("$x = -k*x", "k", 1, 0);
		// k is 1 in situations 0 and 1, while x starts at 1 in situation 0 and at 3 in situation
		// 1.
		engine.set(1, "k", 1);
		engine.set(0, "x", 1);
		engine.set(1, "x", 3);
		engine.setIteration(3);
		assertEquals(1, engine.get(0, "k"), 0);
		assertEquals(0.9048375, engine.get(0, "x", 1), 0);
		// x' = -k*x is linear, so starting from 3 scales the step result by 3.
		assertEquals(3 * 0.9048375, engine.get(1, "x", 1), 1e-12);
		// A situation that was never set reads 0.
		assertEquals(0, engine.get(2, "k"), 0);
	}

	@Test
	public void situationFreeTermsShareTheirValue() {
		Model model = interpret(new Model(), "$x = -k*x");
		ICalculationEngine engine = model.getCalculationEngine();
		engine.set(0, "k", 2);
		// Once k is situation-free, the value set in situation 0 is read from situation 9, and a
		// later set from any situation changes it for all.
		engine.getModelDefinition().setTermSituationFree("k", true);
		assertEquals(2, engine.get(9, "k"), 0);
		engine.set(3, "k", 7);
		assertEquals(7, engine.get(0, "k"), 0);
		assertEquals(7, engine.get(9, "k"), 0);
	}

	@Test
	public void readsOutOfRangeAndIncompleteExpressionsGiveNaN() {
		ICalculationEngine engine = run("$x = -x\ny = 2*\nw = zz(1)", "x", 1, 1);
		// Iterations -1 and 201 are out of range, situation 10 is past the situations that can be
		// read, zz is not a term, "y = 2*" lacks an operand, zz(1) is not a known function, and
		// iteration 2 has not been calculated after one step.
		assertEquals(Double.NaN, engine.get(0, "x", -1), 0);
		assertEquals(Double.NaN, engine.get(0, "x", 201), 0);
		assertEquals(Double.NaN, engine.get(10, "x", 0), 0);
		assertEquals(Double.NaN, engine.get(0, "zz", 0), 0);
		assertEquals(Double.NaN, engine.get(0, "y"), 0);
		assertEquals(Double.NaN, engine.get(0, "w"), 0);
		assertEquals(Double.NaN, engine.get(0, "x", 2), 0);
		assertEquals(0.9048375, engine.get(0, "x"), 0);
	}
}
