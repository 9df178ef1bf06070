/*
 * Keeps one replaceable shared IFactory behind static methods: getInstance returns it, setInstance
 * swaps in another implementation, and reset restores a new default, whose getIData builds a new
 * Data on each call.
 */
package cyrizo.core;

import cyrizo.core.model.engine.Data;
import cyrizo.core.model.engine.IData;

public class Factory implements IFactory {

	private static IFactory _factory = new Factory();

	private Factory() {
	}
	
	public static IFactory getInstance(){
		return _factory;
	}
	
	public static void reset() {
		_factory = new Factory();
	}

	public static void setInstance(IFactory factory) {
		_factory = factory;
	}

	@Override
	public IData getIData(int evaluations, String[] variables) {
		return new Data(evaluations, variables);
	}

	@Override
	public void setIData(IData iData) {
	}
}
