/*
 * Advances each differential variable one iteration with the forward Euler rule, using the
 * engine's step and the model's degree setting. Iteration 0 returns at once, so the values stored
 * there serve as the starting point.
 */
package cyrizo.core.model.engine;

import cyrizo.core.model.IModel;

import org.w3c.dom.Node;

public class Euler extends CalculationEngine
{
	public Euler(IModel model)
	{
		super(model);
	}
	@Override
	protected void calculateDifferenciations(int situation)
	{
		if (_iteration == 0)
			return;

		for (Node differenciation : _modelDefinition.getDifferenciationsExpressions())
		{
			// The name comes from the text attribute of the first child's first child.
			final String variable = differenciation.getFirstChild().getFirstChild().getAttributes().getNamedItem("text").getNodeValue();

			final double variableValue = _data.get(situation, variable, _iteration - 1);

			final Node expression = differenciation.getLastChild();
			final double expressionValue = calculate(expression, _data, situation, _iteration - 1, 0, _model.getUseDegrees());

			// Forward Euler step, with the derivative taken at the previous iteration. E.g. x = 2,
			// rate 3 and step 0.1 give 2.3.
			_data.set(situation, variable, _iteration, variableValue + expressionValue * _step);
		}
	}
}
