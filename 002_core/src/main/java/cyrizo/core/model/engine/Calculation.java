/*
 * Base class for the operator classes: it holds the expression helper, created by default here,
 * and the engine that subclasses recurse into. The constructor leaves the engine null, so
 * setCalculationEngine must run before any subclass's calculate; the base calculate itself returns
 * 0.
 */
package cyrizo.core.model.engine;

import org.w3c.dom.Node;

public class Calculation implements ICalculation {

	protected IExpressionHelper _expressionHelper;
	protected ICalculationEngine _calculationEngine;

	public Calculation() {
		_expressionHelper = new ExpressionHelper();
	}

	@Override
	public double calculate(Node node, IData data, int situation, int iteration, int interval,
			boolean degreeMode) {
		return 0;
	}

	@Override
	public void setExpressionHelper(IExpressionHelper expressionHelper) {
		_expressionHelper = expressionHelper;
	}

	@Override
	public ICalculationEngine getCalculationEngine() {
		return _calculationEngine;
	}

	@Override
	public void setCalculationEngine(ICalculationEngine calculationEngine) {
		_calculationEngine = calculationEngine;
	}

}
