/*
 * Contract for creating IData from an evaluation count and variable names.
 */
package cyrizo.core;

import cyrizo.core.model.engine.IData;

public interface IFactory {

	IData getIData(int evaluations, String[] variables);

	void setIData(IData iData);
}
