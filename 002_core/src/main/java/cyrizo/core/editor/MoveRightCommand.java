/*
 * Undoable caret move one step right, optionally extending the selection; revert moves left with
 * the same flag.
 */
package cyrizo.core.editor;

public class MoveRightCommand extends CommandBase {

	private boolean _isSelecting;

	public MoveRightCommand(IEditor editor, boolean isSelecting)
	{
		super(editor);
		
		_isSelecting = isSelecting;
	}
	
	@Override
	public void execute() {
		super.execute();
		_editor.doMoveRight(_isSelecting);		
	}

	@Override
	public void revert() {
		_editor.doMoveLeft(_isSelecting);
		super.revert();
	}

}
