/*
 * A Vector of Double values that inherits all of its behaviour from Vector.
 */
package cyrizo.core.model.engine;

import java.util.Vector;

public class Situation extends Vector<Double>
{
}
