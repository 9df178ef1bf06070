/*
 * Contract for objects that produce a duplicate of themselves as type E.
 */
package cyrizo.core;

public interface IClipboard<E> {
	E duplicate();
}
