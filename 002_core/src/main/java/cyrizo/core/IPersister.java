/*
 * Saves state under an XML node and loads it back using a version context.
 */
package cyrizo.core;

import org.w3c.dom.Node;

public interface IPersister {

	void save(Node context);

	void load(Node context, PersistanceContext versionContext);
}
