/*
 * Undoable caret move one step down, optionally extending the selection; revert moves back up with
 * the same flag.
 */
package cyrizo.core.editor;

public class MoveDownCommand extends CommandBase {

	private boolean _isSelecting;

	public MoveDownCommand(IEditor editor, boolean isSelecting)
	{
		super(editor);
		
		_isSelecting = isSelecting;
	}
	
	@Override
	public void execute() {
		super.execute();
		_editor.doMoveDown(_isSelecting);		
	}

	@Override
	public void revert() {
		_editor.doMoveUp(_isSelecting);
		super.revert();
	}

}
