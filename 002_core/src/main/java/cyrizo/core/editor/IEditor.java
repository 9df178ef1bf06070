package cyrizo.core.editor;

/**
 * Lines of text with a caret and an optional selection; the commands edit through this.
 */
public interface IEditor {

	/**
	 * True while text is selected; doRemove then deletes exactly getSelectedText().
	 */
	public boolean getIsSelecting();

	/**
	 * The selected text, lines joined with "\n".
	 */
	public String getSelectedText();

	/**
	 * The selection from its anchor to the caret, or null when nothing is selected.
	 */
	public TextSelection getTextSelection();

	public int getCaretLine();

	public int getCaretColumn();

	public String getLineText(int line);

	/**
	 * Replaces the selection, if any, with the text; each "\n" starts a new line.
	 */
	public void insert(String text);

	/**
	 * Inserts text holding no line break at the caret and moves the caret after it.
	 */
	public void doInsert(String text);

	/**
	 * Splits the line at the caret; the caret goes to the start of the new line.
	 */
	public void doEnter();

	/**
	 * Deletes the selection, or else the character before the caret, joining lines at column 0.
	 */
	public void doRemove();

	public void doMoveLeft(boolean isSelecting);

	public void doMoveRight(boolean isSelecting);

	public void doMoveUp(boolean isSelecting);

	public void doMoveDown(boolean isSelecting);
}
