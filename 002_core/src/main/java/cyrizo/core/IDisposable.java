/*
 * Contract for objects that release their resources through a dispose call.
 */
package cyrizo.core;

public interface IDisposable {
	void dispose();
}
