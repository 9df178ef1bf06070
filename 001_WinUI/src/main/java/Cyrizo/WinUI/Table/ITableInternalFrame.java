package Cyrizo.WinUI.Table;

import Cyrizo.WinUI.InternalFrames.ICyrizoInternalFrame;

import cyrizo.core.IPersistable;
import cyrizo.core.IStatefull;

/**
 * Contract for table windows: persistable, stateful, and exposing the table they host.
 */
public interface ITableInternalFrame extends ICyrizoInternalFrame, IPersistable, IStatefull {
	TableUI getTableUI();
}
