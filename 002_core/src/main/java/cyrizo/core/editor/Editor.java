/*
 * Keeps the text as a list of lines that always holds at least one entry, together with a caret,
 * an optional selection and a stack of commands for undo. Editing methods first remove any
 * selection, then change the lines and move the caret. Movement methods either widen the selection
 * from its anchor or drop it. Every change of selection goes through changeSelection, which turns
 * an empty range into no selection and calls onSelectionChanged only when there was a selection
 * before or after.
 */
package cyrizo.core.editor;

import java.util.Stack;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Text lines with a caret and a selection. Subclasses follow the text through the hooks:
 * onNewLine when a line is inserted, onDeleteLine when one is removed, then onLineChanged for
 * every line whose text changed.
 */
public abstract class Editor implements IEditor {

	private Vector<String> _lines = new Vector<String>();
	private int _caretLine;
	private int _caretColumn;
	/**
	 * null when nothing is selected. Its start may lie after its end, so readers use the
	 * normalised form.
	 */
	private TextSelection _textSelection;
	private Stack<CommandBase> _commands = new Stack<CommandBase>();

	public Editor()
	{
		_lines.add("");
	}

	public Vector<String> getLines() {
		return _lines;
	}

	public void clear() {
		_lines.clear();
		_lines.add("");
		_caretLine = 0;
		_caretColumn = 0;
		_textSelection = null;
		// The undo stack is cleared as well, so undo cannot revert commands recorded against the
		// text just removed.
		_commands.clear();
	}

	public abstract Document getXml();

	protected void onLineChanged(int line) {
	}

	protected void onNewLine(int caretLine) {
	}

	protected void onDeleteLine(int line) {
	}

	protected void onSelectionChanged(TextSelection previousSelection, TextSelection textSelection) {
	}

	/**
	 * Runs the command and keeps it for undo.
	 */
	public void execute(CommandBase command) {
		command.execute();
		_commands.push(command);
	}

	/**
	 * Reverts the last command run through execute, if any.
	 */
	public void undo() {
		if(!_commands.isEmpty())
			_commands.pop().revert();
	}

	@Override
	public boolean getIsSelecting() {
		return _textSelection != null;
	}

	@Override
	public TextSelection getTextSelection() {
		return _textSelection;
	}

	@Override
	public String getSelectedText() {
		if(_textSelection == null)
			return "";
		TextSelection selection = _textSelection.getNormalized();
		if(selection.startLine == selection.endLine)
			return _lines.get(selection.startLine).substring(selection.startColumn, selection.endColumn);

		// Across several lines, the result is the rest of the first line, every line in between
		// and the start of the last line, joined by newlines. Lines "ab", "cd", "ef" selected from
		// (0,1) to (2,1) give "b\ncd\ne".
		StringBuilder text = new StringBuilder(_lines.get(selection.startLine).substring(selection.startColumn));
		for(int line = selection.startLine + 1; line < selection.endLine; line++)
			text.append("\n").append(_lines.get(line));
		text.append("\n").append(_lines.get(selection.endLine).substring(0, selection.endColumn));
		return text.toString();
	}

	@Override
	public int getCaretLine() {
		return _caretLine;
	}

	@Override
	public int getCaretColumn() {
		return _caretColumn;
	}

	@Override
	public String getLineText(int line) {
		return _lines.get(line);
	}

	/**
	 * Moves the caret, clamped to the text, and clears the selection.
	 */
	public void setCaret(int line, int column) {
		// The line is clamped first, because the column's limit depends on that line's length. For
		// example, (9, 50) on two lines whose last line has 4 characters gives (1, 4).
		_caretLine = Math.max(0, Math.min(line, _lines.size() - 1));
		_caretColumn = Math.max(0, Math.min(column, _lines.get(_caretLine).length()));
		changeSelection(null);
	}

	private void changeSelection(TextSelection textSelection) {
		// An empty selection is no selection.
		if((textSelection != null) && (textSelection.startLine == textSelection.endLine) && (textSelection.startColumn == textSelection.endColumn))
			textSelection = null;
		TextSelection previousSelection = _textSelection;
		_textSelection = textSelection;
		if((previousSelection != null) || (textSelection != null))
			onSelectionChanged(previousSelection, textSelection);
	}

	@Override
	public void insert(String text) {
		if(getIsSelecting())
			doRemove();
		// The -1 limit keeps trailing empty pieces. So "a\n" inserts "a" and then starts a new
		// line, and text ending in a newline still adds that line.
		String[] lines = text.split("\n", -1);
		for(int i = 0; i < lines.length; i++)
		{
			if(i > 0)
				doEnter();
			if(lines[i].length() > 0)
				doInsert(lines[i]);
		}
	}

	@Override
	public void doInsert(String text) {
		String line = _lines.get(_caretLine);
		_lines.set(_caretLine, line.substring(0, _caretColumn) + text + line.substring(_caretColumn));
		_caretColumn += text.length();
		onLineChanged(_caretLine);
	}

	@Override
	public void doEnter() {
		if(getIsSelecting())
			doRemove();
		String line = _lines.get(_caretLine);
		_lines.set(_caretLine, line.substring(0, _caretColumn));
		_lines.add(_caretLine + 1, line.substring(_caretColumn));
		_caretLine++;
		_caretColumn = 0;
		onNewLine(_caretLine);
		onLineChanged(_caretLine - 1);
		onLineChanged(_caretLine);
	}

	@Override
	public void doRemove() {
		if(getIsSelecting())
		{
			TextSelection selection = _textSelection.getNormalized();
			// The start line keeps its text before the selection and gains the end line's text
			// after it. For example, "abc" and "xyz" selected from (0,1) to (1,2) leave "az".
			String text = _lines.get(selection.startLine).substring(0, selection.startColumn) + _lines.get(selection.endLine).substring(selection.endColumn);
			_lines.set(selection.startLine, text);
			// Lines are removed from the last one down, so every index passed to onDeleteLine is
			// still valid at that point.
			for(int line = selection.endLine; line > selection.startLine; line--)
			{
				_lines.remove(line);
				onDeleteLine(line);
			}
			_caretLine = selection.startLine;
			_caretColumn = selection.startColumn;
			changeSelection(null);
			onLineChanged(_caretLine);
		}
		else if(_caretColumn > 0)
		{
			// Inside a line, the character left of the caret is removed.
			String line = _lines.get(_caretLine);
			_lines.set(_caretLine, line.substring(0, _caretColumn - 1) + line.substring(_caretColumn));
			_caretColumn--;
			onLineChanged(_caretLine);
		}
		else if(_caretLine > 0)
		{
			String line = _lines.remove(_caretLine);
			onDeleteLine(_caretLine);
			_caretLine--;
			_caretColumn = _lines.get(_caretLine).length();
			_lines.set(_caretLine, _lines.get(_caretLine) + line);
			onLineChanged(_caretLine);
		}
	}

	@Override
	public void doMoveLeft(boolean isSelecting) {
		// The anchor is taken before the caret moves, so the selection widens from where it began.
		TextSelection anchor = getAnchor();
		if(_caretColumn > 0)
			_caretColumn--;
		else if(_caretLine > 0)
		{
			_caretLine--;
			_caretColumn = _lines.get(_caretLine).length();
		}
		moved(anchor, isSelecting);
	}

	@Override
	public void doMoveRight(boolean isSelecting) {
		TextSelection anchor = getAnchor();
		if(_caretColumn < _lines.get(_caretLine).length())
			_caretColumn++;
		else if(_caretLine < _lines.size() - 1)
		{
			_caretLine++;
			_caretColumn = 0;
		}
		moved(anchor, isSelecting);
	}

	@Override
	public void doMoveUp(boolean isSelecting) {
		TextSelection anchor = getAnchor();
		if(_caretLine > 0)
		{
			_caretLine--;
			// The column is clamped to the shorter line and not remembered, so moving up past a
			// short line loses the wider column.
			_caretColumn = Math.min(_caretColumn, _lines.get(_caretLine).length());
		}
		moved(anchor, isSelecting);
	}

	@Override
	public void doMoveDown(boolean isSelecting) {
		TextSelection anchor = getAnchor();
		if(_caretLine < _lines.size() - 1)
		{
			_caretLine++;
			_caretColumn = Math.min(_caretColumn, _lines.get(_caretLine).length());
		}
		moved(anchor, isSelecting);
	}

	/**
	 * Where a selection starts: its own start, or the caret when nothing is selected.
	 */
	private TextSelection getAnchor() {
		if(_textSelection != null)
			return _textSelection;
		return new TextSelection(_caretLine, _caretColumn, _caretLine, _caretColumn);
	}

	private void moved(TextSelection anchor, boolean isSelecting) {
		if(isSelecting)
			changeSelection(anchor.expandTo(_caretLine, _caretColumn));
		else
			changeSelection(null);
	}
}
