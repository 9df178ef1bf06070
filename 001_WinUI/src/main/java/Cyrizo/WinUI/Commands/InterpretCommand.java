/*
 * Command that, when executed, calls the editor's interpret action and holds no other state.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Editor.IEditorUI;

public class InterpretCommand implements ICommand {
	private IEditorUI _editorUI;

	public InterpretCommand(IEditorUI editorUI) {
		_editorUI = editorUI;
	}

	public void execute() {
		_editorUI.interpret();
	}
}
