package Cyrizo.WinUI.Commands;

import Cyrizo.WinUI.Editor.IEditorUI;

/**
 * Inserts a fixed text in the editor. The caret offset counts back from the end of the inserted
 * text, so "last()" with offset 1 leaves the caret between the brackets.
 */
public class InsertTextCommand implements ICommand {
	private IEditorUI _editorUI;
	private String _text;
	private int _caretOffset;

	public InsertTextCommand(IEditorUI editorUI, String text) {
		this(editorUI, text, 0);
	}

	public InsertTextCommand(IEditorUI editorUI, String text, int caretOffset) {
		_editorUI = editorUI;
		_text = text;
		_caretOffset = caretOffset;
	}

	public void execute() {
		_editorUI.insertText(_text, _caretOffset);
	}
}
