/*
 * Undoable caret move one step up, optionally extending the selection; revert moves back down with
 * the same flag.
 */
package cyrizo.core.editor;

public class MoveUpCommand extends CommandBase {

	private boolean _isSelecting;

	public MoveUpCommand(IEditor editor, boolean isSelecting)
	{
		super(editor);
		
		_isSelecting = isSelecting;
	}
	
	@Override
	public void execute() {
		super.execute();
		_editor.doMoveUp(_isSelecting);		
	}

	@Override
	public void revert() {
		_editor.doMoveDown(_isSelecting);
		super.revert();
	}
	
}
