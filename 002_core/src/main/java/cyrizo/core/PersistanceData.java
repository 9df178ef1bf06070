/*
 * Tracks the save location and the stateful objects whose unsaved changes matter.
 */
package cyrizo.core;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileSystemView;

public class PersistanceData {

	private String _filePath = FileSystemView.getFileSystemView().getDefaultDirectory().getPath()+File.separator+"Cyrizo files";
	public ArrayList<IStatefull> statefullList = new ArrayList<IStatefull>();
	private String _lastFilePath = _filePath;

	public boolean getChanged() {
		// Returns true as soon as any registered object reports a change; an empty list gives
		// false.
		for (IStatefull currentState : statefullList) {
			if (currentState.getChanged()) return true;
		}
		return false;
	}
	
	public void setFilePath(String value) {
		_filePath = value;
		_lastFilePath = value;
	}

	public String getFilePath() {
		return _filePath;
	}

	public String getLastFilePathUsed() {
		return _lastFilePath;
	}

	/**
	 * Clears only the current path; getLastFilePathUsed still returns the path that setFilePath
	 * last stored.
	 */
	public void reset() {
		_filePath = "";
	}
}
