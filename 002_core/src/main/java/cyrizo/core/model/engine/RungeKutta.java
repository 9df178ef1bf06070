/*
 * Engine that integrates differential terms with the classic fourth-order Runge-Kutta method. For
 * each iteration after the first, calculateDifferenciations evaluates every ordered expression
 * once for each of four stages and stores each stage value with setInterval. During those passes
 * calculateVariable moves differential and independent terms forward by the previous stage's slope
 * or by a fraction of the step. The four stage values then combine into the new value of each
 * differential term. The _isCalculatingDifferencials flag is set only while this runs, and tells
 * calculateVariable to read stage values instead of plain stored ones.
 */
package cyrizo.core.model.engine;

import cyrizo.core.model.IModel;
import cyrizo.core.model.TermTypes;

import org.w3c.dom.Node;

public class RungeKutta extends CalculationEngine {
	public RungeKutta(IModel model) {
		super(model);
	}

	@Override
	protected void calculateDifferenciations(final int situation) {
		// ignore first iteration, since we use values in previous iteration to
		// calculate next one.
		if (_iteration == 0) {
			return;
		}

		// Set before the stage loops and cleared after them, so calculateVariable reads stage
		// slots for functions, and previous-iteration values for variables and constants, only
		// during integration.
		_isCalculatingDifferencials = true;

		// evaluate the ordered expressions once for each of the 4 intervals
		for (int interval = 1; interval <= 4; interval++) {
			for (final Node expression : _modelDefinition.getOrderedExpressions()) {
				final Node expressionDefinition = ExpressionHelper.getDefinition(expression);
				final Node variable = ExpressionHelper.getVariable(expression);
				final String variableName = ExpressionHelper.getVariableName(variable);

				double expressionValue = calculate(expressionDefinition, _data, situation, _iteration, interval, _model.getUseDegrees());
				// A function term read later in the same stage gets this stored value through
				// calculateVariable.
				_data.setInterval(variableName, interval, expressionValue);
			}
		}

		for (final Node differenciation : _modelDefinition.getDifferenciationsExpressions()) {
			final Node variable = ExpressionHelper.getDifferenciationVariable(differenciation);
			final String variableName = ExpressionHelper.getVariableName(variable);

			final double previousValue = _data.get(situation, variableName, _iteration - 1);
			final double k1 = _data.getInterval(situation, variableName, 1);
			final double k2 = _data.getInterval(situation, variableName, 2);
			final double k3 = _data.getInterval(situation, variableName, 3);
			final double k4 = _data.getInterval(situation, variableName, 4);

			// Weighted average of the four slopes: with step 0.1, a previous value of 1 and slopes
			// 2, 2, 2, 2, the new value is 1 + 0.1/6 * 12 = 1.2.
			_data.set(situation, variableName, _iteration, previousValue + (_step / 6) * (k1 + (2 * k2) + (2 * k3) + k4));
		}

		_isCalculatingDifferencials = false;
	}

	@Override
	protected double calculateVariable(Node expression, IData data, int situation, int iteration, int interval) {
		final String term = ExpressionHelper.getVariableName(expression);
		final TermTypes termType = _modelDefinition.getTermType(term);

		switch (termType) {
		case Differenciation:
			switch (interval) {
			// Stage 1, and interval -1, read the previous iteration's value unchanged.
			case -1:
			case 1:
				return _data.get(situation, term, iteration - 1);
			case 2:
				// Stages 2 and 3 move half a step along the prior stage's slope; stage 4 moves a
				// full step along stage 3's slope.
				return _data.get(situation, term, iteration - 1) + (_data.getInterval(situation, term, 1) * _step / 2);
			case 3:
				return _data.get(situation, term, iteration - 1) + (_data.getInterval(situation, term, 2) * _step / 2);
			case 4:
				return _data.get(situation, term, iteration - 1) + (_data.getInterval(situation, term, 3) * _step);
			default:
				// Any other interval reads the stored value at the current iteration.
				return _data.get(situation, term, iteration);
			}

		// The independent term advances half a step in stages 2 and 3 and a full step in stage 4;
		// from t = 1 with step 0.2 the stages see 1, 1.1, 1.1 and 1.2.
		case Independent:
			switch (interval) {
			case -1:
			case 1:
				return _data.get(situation, term, iteration - 1);
			case 2:
				return _data.get(situation, term, iteration - 1) + (_step / 2);
			case 3:
				return _data.get(situation, term, iteration - 1) + (_step / 2);
			case 4:
				return _data.get(situation, term, iteration - 1) + (_step);
			default:
				return _data.get(situation, term, iteration);
			}

		// During integration a function reads the value stored for this stage, and an interval
		// below 1 reads stage 1.
		case Function:
			if (_isCalculatingDifferencials == true)
				return _data.getInterval(situation, term, Math.max(interval, 1));
			else
				return _data.get(situation, term, iteration);
		case Variable:
		case Constant:
			// During integration variables and constants keep their previous-iteration value
			// through every stage.
			if (_isCalculatingDifferencials == true)
				return _data.get(situation, term, iteration - 1);
			else
				return _data.get(situation, term, iteration);
		default:
			return _data.get(situation, term, iteration);
		}
	}
}
