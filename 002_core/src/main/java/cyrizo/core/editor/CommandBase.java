package cyrizo.core.editor;

/**
 * An edit that can be undone. execute records the selection as it was, so revert can tell whether
 * a selection was edited.
 */
public class CommandBase {

	protected IEditor _editor;
	protected TextSelection _textSelection;
	protected String _selectedText;

	public CommandBase(IEditor editor)
	{
		_editor = editor;
	}

	public void execute() {
		if(_editor.getIsSelecting())
			_textSelection = new TextSelection(_editor.getTextSelection());
		else
			_textSelection = null;
	}

	public void revert() {
	}

}
