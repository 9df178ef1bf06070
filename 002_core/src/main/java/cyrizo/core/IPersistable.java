/*
 * Contract for objects exposing an IPersister that saves and loads them.
 */
package cyrizo.core;

public interface IPersistable {
	IPersister getPersister();
}
