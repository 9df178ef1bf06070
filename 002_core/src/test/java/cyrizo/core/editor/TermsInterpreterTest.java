/*
 * Checks what TermsInterpreter reads from the editor's XML: every variable occurrence in line
 * order with repeats, the terms under "$", the left sides of plain equalities, and the terms
 * defined through last.
 */
package cyrizo.core.editor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

public class TermsInterpreterTest {

	@Test
	public void listsTheTermsOfAModel() {
		MathEditor editor = new MathEditor();
		editor.insert("$y = -k*y\nx = c\nw!0 = 1\nw = last(w) + 1\nc = \\ 1 , y < 0 : 2\na = x!0");
		Document document = editor.getXml();
		TermsInterpreter interpreter = new TermsInterpreter();
		assertEquals("[y, k, y, x, c, w, w, w, c, y, a, x]", interpreter.getVariables(document).toString());
		assertEquals("[y]", interpreter.getDifferenciations(document).toString());
		assertEquals("[x, c, a]", interpreter.getFunctions(document).toString());
		assertEquals("[w]", interpreter.getLasts(document).toString());
	}
}
