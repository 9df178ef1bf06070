/*
 * Command that, when executed, calls the editor's setAsComment action and holds no other state.
 */
package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Editor.IEditorUI;

public class SetAsCommentCommand implements ICommand {
	private IEditorUI _editorUI;

	public SetAsCommentCommand(IEditorUI editorUI) {
		_editorUI = editorUI;
	}

	public void execute() {
		_editorUI.setAsComment();
	}
}
