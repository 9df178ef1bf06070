/*
 * Contract for objects exposing a PersisterBase, which also carries the load-finished listeners.
 */
package cyrizo.core;

public interface ISystemPersistable {
    PersisterBase getPersister();
}
