/*
 * Drives MathEditor through text insertion, caret moves, edit commands and undo, then checks its
 * lines, caret, selection and the documents it keeps for each line. After each edit and each undo,
 * assertParsedPerLine parses every line again with Parser and compares the result with the
 * editor's stored document for that line. A subclass that overrides onSelectionChanged records
 * each selection transition as text.
 */
package cyrizo.core.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import cyrizo.core.model.XmlUtils;
import cyrizo.core.parser.Parser;

public class MathEditorTest {

	private XmlUtils _xmlUtils = new XmlUtils();

	/**
	 * Each line keeps the document of its own text.
	 */
	private void assertParsedPerLine(MathEditor editor) {
		// The editor keeps exactly one parsed document per line, so an empty line still needs its
		// own entry.
		assertEquals(editor.getLines().size(), editor._expressions.size());
		for (int line = 0; line < editor.getLines().size(); line++) {
			// The Documents are compared as XmlUtils strings, because two Document objects are not
			// equal by value.
			Document expected = Parser.getXml(new Parser().parse(editor.getLineText(line)));
			assertEquals(_xmlUtils.getXml(expected), _xmlUtils.getXml(editor._expressions.get(line)));
		}
	}

	private String text(MathEditor editor) {
		// Joining with "\n" makes a trailing empty line show up as a trailing newline, as in the
		// last check of editingWithUndo.
		return String.join("\n", editor.getLines());
	}

	@Test
	public void getXmlExpandsTheDerivative() {
		MathEditor editor = new MathEditor();
		editor.insert("x = 2*t + 1\n;comment\nv = dx/dt");
		Document document = editor.getXml();
		// All three lines, the ";comment" line included, become expression elements of type
		// 'expression'.
		assertEquals(3, _xmlUtils.getNodes(document, "/expressions/expression[@type='expression']").getLength());
		// Position 1 is the right side of v's equality, which holds the expanded derivative of x =
		// 2*t + 1 rather than a quotient.
		Node derivative = _xmlUtils.getNode(document, "/expressions/expression[@text='v = dx/dt']/binary_operator/*[@position='1']");
		assertEquals("sum", _xmlUtils.getAttribute(derivative, "type"));
		// Expansion leaves no dx or dt literal anywhere in the document.
		assertEquals(0, _xmlUtils.getNodes(document, "//literal[@text='dx' or @text='dt']").getLength());
		// The expression elements follow line order, and their text attribute is the raw line.
		assertEquals("x = 2*t + 1", _xmlUtils.getAttribute(_xmlUtils.getNode(document, "/expressions/expression[1]"), "text"));
	}

	@Test
	public void editingWithUndo() {
		MathEditor editor = new MathEditor();
		editor.insert("a = 1\nb = 2");
		assertParsedPerLine(editor);

		// Backspace at column 0 joins the lines; undo splits them again.
		editor.setCaret(1, 0);
		editor.execute(new RemoveCommand(editor));
		assertEquals("a = 1b = 2", text(editor));
		// Column 5 is the length of "a = 1", where the joined text meets the old second line.
		assertEquals(5, editor.getCaretColumn());
		assertParsedPerLine(editor);
		editor.undo();
		assertEquals("a = 1\nb = 2", text(editor));
		assertParsedPerLine(editor);

		// A selection over both lines is removed and restored.
		editor.setCaret(0, 2);
		editor.execute(new MoveDownCommand(editor, true));
		editor.execute(new MoveRightCommand(editor, true));
		assertEquals("= 1\nb =", editor.getSelectedText());
		editor.execute(new RemoveCommand(editor));
		// Removing the selection leaves "a " followed by " 2", which gives "a  2" on a single
		// line.
		assertEquals("a  2", text(editor));
		assertFalse(editor.getIsSelecting());
		assertParsedPerLine(editor);
		editor.undo();
		assertEquals("a = 1\nb = 2", text(editor));
		assertParsedPerLine(editor);

		// One character, then typing over a selection.
		editor.setCaret(1, 5);
		// Column 5 is the end of "b = 2", so the removal takes the "2" before the caret.
		editor.execute(new RemoveCommand(editor));
		assertEquals("b = ", editor.getLineText(1));
		editor.undo();
		assertEquals("b = 2", editor.getLineText(1));
		editor.execute(new MoveLeftCommand(editor, true));
		// The inserted text replaces the selected "2", and its "\n" opens a third, empty line that
		// assertParsedPerLine also checks.
		editor.insert("7\n");
		assertEquals("a = 1\nb = 7\n", text(editor));
		assertParsedPerLine(editor);
	}

	@Test
	public void caretMovesAcrossLines() {
		MathEditor editor = new MathEditor();
		editor.insert("long line\nab\nxyz");
		editor.setCaret(1, 0);
		// Moving left from column 0 wraps to the end of the previous line, and 9 is the length of
		// "long line".
		editor.doMoveLeft(false);
		assertEquals("0,9", editor.getCaretLine() + "," + editor.getCaretColumn());
		editor.doMoveDown(false);
		// Moving down clamps column 9 to 2, the length of "ab".
		assertEquals("1,2", editor.getCaretLine() + "," + editor.getCaretColumn());
		editor.doMoveRight(false);
		// Moving right at the end of a line wraps to column 0 of the next line.
		assertEquals("2,0", editor.getCaretLine() + "," + editor.getCaretColumn());
		editor.doMoveDown(false);
		// Moving down on the last line leaves the caret where it is.
		assertEquals("2,0", editor.getCaretLine() + "," + editor.getCaretColumn());

		final Vector<String> selections = new Vector<String>();
		MathEditor listened = new MathEditor() {
			@Override
			protected void onSelectionChanged(TextSelection previousSelection, TextSelection textSelection) {
				selections.add(previousSelection + " > " + textSelection);
			}
		};
		listened.insert("abc");
		listened.doMoveLeft(true);
		listened.doMoveLeft(true);
		listened.doMoveLeft(false);
		// Each selection is printed as start line,column-end line,column, and its start stays at
		// 0,3, where selecting began; the move without selecting reports the change to null.
		assertEquals("[null > 0,3-0,2, 0,3-0,2 > 0,3-0,1, 0,3-0,1 > null]", selections.toString());
		assertNull(listened.getTextSelection());
	}
}
