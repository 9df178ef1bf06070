/*
 * Callback told when a persister has finished loading its node.
 */
package cyrizo.core;

public interface IPersisterListener {
	void loadFinished();
}
