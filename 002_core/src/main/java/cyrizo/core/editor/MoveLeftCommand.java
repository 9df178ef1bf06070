/*
 * Undoable caret move one step left, optionally extending the selection; revert moves right with
 * the same flag.
 */
package cyrizo.core.editor;

public class MoveLeftCommand extends CommandBase {

	private boolean _isSelecting;

	public  MoveLeftCommand(IEditor editor, boolean isSelecting)
	{
		super(editor);
		
		_isSelecting = isSelecting;
	}
	
	@Override
	public void execute() {
		super.execute();
		_editor.doMoveLeft(_isSelecting);
	}

	@Override
	public void revert() {
		_editor.doMoveRight(_isSelecting);
		super.revert();
	}

}
