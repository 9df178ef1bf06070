/*
 * Contract for chart frames that persist and track state and expose their ChartControl.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Chart.ChartControl;

import cyrizo.core.IPersistable;
import cyrizo.core.IStatefull;

public interface IChartInternalFrame extends ICyrizoInternalFrame, IPersistable, IStatefull {
	ChartControl getChartControl();
}
