/*
 * Undoable removal at the caret through doRemove. Before removing, it records what revert needs:
 * the selected text, the single character left of the caret, or a flag that the caret sat at a
 * line start, so revert re-enters a line break.
 */
package cyrizo.core.editor;

public class RemoveCommand extends CommandBase {

	private String _text;
	private boolean _revertEnter = false;
	
	public RemoveCommand(IEditor editor)
	{
		super(editor);
	}
	
	@Override
	public void execute() {
		super.execute();
		
		if(_editor.getIsSelecting())
			_selectedText = _editor.getSelectedText();
		else if((_editor.getCaretLine()== 0) && (_editor.getCaretColumn() == 0))
			_text = "";
		else if(_editor.getCaretColumn() == 0)
			_revertEnter = true;
		else
		{
			_text = _editor.getLineText(_editor.getCaretLine());
			// Keeps just the character left of the caret; on "abcd" at column 3 this is
			// substring(2, 3), "c".
			_text = _text.substring(_editor.getCaretColumn()-1, _editor.getCaretColumn());
		}
		
		_editor.doRemove();		
	}

	@Override
	public void revert() {
		if(this._textSelection != null)
			_editor.insert(this._selectedText);
		else if(!_revertEnter)
			_editor.doInsert(_text);	
		else
			_editor.doEnter();
		super.execute();	
	}

}
