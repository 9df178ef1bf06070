package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Editor.IEditorUI;
import Cyrizo.WinUI.Editor.Inline;

/**
 * Inserts the rate of change "d/dt" of the independent variable, with the caret after the first
 * "d", so that typing x gives dx/dt.
 */
public class InsertDiferentiationCommand implements ICommand {
	private IEditorUI _editorUI;

	public InsertDiferentiationCommand(IEditorUI editorUI) {
		_editorUI = editorUI;
	}

	public void execute() {
		String denominator = "/d" + Inline.IndependentName;
		_editorUI.insertText("d" + denominator, denominator.length());
	}
}
