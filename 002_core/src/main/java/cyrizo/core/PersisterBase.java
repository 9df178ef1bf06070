/*
 * Template for persisters: load runs the subclass's internalLoad, then notifies every registered
 * listener in registration order. A listener added twice is notified twice, and if internalLoad
 * throws, no listener is notified.
 */
package cyrizo.core;

import java.util.ArrayList;

import org.w3c.dom.Node;

public abstract class PersisterBase implements IPersister {

	ArrayList<IPersisterListener> listeners = new ArrayList<IPersisterListener>();

	@Override
	public void load(Node context, PersistanceContext versionContext) {
		internalLoad(context, versionContext);
		onLoadFinished();
	}

	protected void onLoadFinished() {
		for (IPersisterListener listener : listeners)
			listener.loadFinished();
	}

	public void addListener(IPersisterListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(IPersisterListener listener)
	{
		// ArrayList.remove drops only the first matching entry.
		listeners.remove(listener);
	}
	
	protected abstract void internalLoad(Node context, PersistanceContext versionContext);

}
