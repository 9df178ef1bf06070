package cyrizo.core.model.engine;

import java.util.Vector;

/**
 * 
 * This is one iteration. All variables must have same number of iterations:
 * v.size() is always constant. This means there is no holes: all variables must be in all iterations. This is here to remind this iteration must always have the same size and
 * contain all variables.
 * 
 */
public class Iteration extends Vector<Double> {
}
