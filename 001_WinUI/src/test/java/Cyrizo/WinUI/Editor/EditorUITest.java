/*
 * Tests the typeset equation editor by calling its own key and mouse listeners directly, not
 * through the event queue. type sends typed characters and turns newlines into Enter presses;
 * press sends key presses with modifiers. render paints the editor at its preferred size into an
 * image. Drawing is checked by counting pixels of the light grey named SELECTION. Caret places
 * come from a line laid out on its own by layout.
 */
package Cyrizo.WinUI.Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;
import cyrizo.core.parser.Parser;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class EditorUITest {
    /**
     * Colour of the selection highlight; the first test counts it to detect the error box as well.
     */
    private static final int SELECTION = new Color(225, 225, 225).getRGB();
    private EditorUI _editorUI = new EditorUI(new Model());

    private void type(String text) {
        for (char c : text.toCharArray()) {
            if (c == '\n')
                press(KeyEvent.VK_ENTER, 0);
            else for (KeyListener l : _editorUI.getKeyListeners())
                l.keyTyped(new KeyEvent(_editorUI, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
        }
    }

    private void press(int keyCode, int modifiers) {
        for (KeyListener l : _editorUI.getKeyListeners())
            l.keyPressed(new KeyEvent(_editorUI, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    /**
     * A component that has not been sized has width and height 0, and a zero-sized BufferedImage
     * throws, so the preferred size is applied first.
     */
    private BufferedImage render() {
        _editorUI.setSize(_editorUI.getPreferredSize());
        BufferedImage image = new BufferedImage(_editorUI.getWidth(), _editorUI.getHeight(), BufferedImage.TYPE_INT_RGB);
        _editorUI.paint(image.getGraphics());
        return image;
    }

    private static int countPixels(BufferedImage image, int rgb) {
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == rgb) count++;
        return count;
    }

    /** The line as EditorUI draws it, laid out on its own. */
    private static Inline layout(String line) {
        XmlUtils xmlUtils = new XmlUtils();
        Document document = xmlUtils.getEmptyDocument();
        // Builds the expression element with type, text, start and end attributes, with the parsed
        // tree imported as its child.
        Element expression = xmlUtils.createRootNode(document, "expression");
        expression.setAttribute("type", "expression");
        expression.setAttribute("text", line);
        expression.setAttribute("start", "0");
        expression.setAttribute("end", String.valueOf(line.length()));
        expression.appendChild(document.importNode(Parser.getXml(new Parser().parse(line)).getDocumentElement(), true));
        Inline inline = Inline.create(expression);
        inline.paint();
        return inline;
    }

    @Test
    public void typedLinesAreDrawnTypesetWithAnErrorBoxForAMissingOperand() {
        // One typed line measures the height of a single row, and clear then empties the editor.
        type("z");
        int lineHeight = _editorUI.getPreferredSize().height;
        _editorUI.clear();

        type("dx/dt = -k*x\ny = sin(t)^2\nz = 2*3");
        assertEquals("dx/dt = -k*x\ny = sin(t)^2\nz = 2*3", _editorUI.getText());
        // The derivative is a fraction two rows high.
        assertTrue(_editorUI.getPreferredSize().height >= 4 * lineHeight);
        int complete = countPixels(render(), SELECTION);

        // Removing the final 3 leaves z = 2* with a missing operand, and its error box adds over
        // 50 pixels of the counted colour.
        press(KeyEvent.VK_BACK_SPACE, 0);
        assertTrue(countPixels(render(), SELECTION) > complete + 50);
    }

    @Test
    public void arrowsSelectBackspaceRemovesEnterSplitsAndUndoRestores() {
        // The caret ends after d. Up moves it after b, Shift+Left selects b and Backspace deletes
        // it.
        type("ab\ncd");
        press(KeyEvent.VK_UP, 0);
        press(KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK);
        press(KeyEvent.VK_BACK_SPACE, 0);
        assertEquals("a\ncd", _editorUI.getText());

        // Enter after a opens an empty line. Down and Right then put the caret after c on the last
        // line, so x goes between c and d.
        press(KeyEvent.VK_ENTER, 0);
        press(KeyEvent.VK_DOWN, 0);
        press(KeyEvent.VK_RIGHT, 0);
        type("x");
        assertEquals("a\n\ncxd", _editorUI.getText());

        // Two Lefts bring the caret to the start of the last line, where Backspace joins it to the
        // empty line above.
        press(KeyEvent.VK_LEFT, 0);
        press(KeyEvent.VK_LEFT, 0);
        press(KeyEvent.VK_BACK_SPACE, 0);
        assertEquals("a\ncxd", _editorUI.getText());
        // Ctrl+Z undoes that join.
        press(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
        assertEquals("a\n\ncxd", _editorUI.getText());
    }

    @Test
    public void aClickOnANestedCharacterPutsTheCaretBeforeIt() {
        String line = "y=ab+sin(cd*ef)";
        type(line);
        Inline inline = layout(line);
        // Columns cover the start, the product ab, the function name and the function's argument:
        // y, a, b, s, i, n, d, e and f.
        for (int column : new int[] { 0, 2, 3, 5, 6, 7, 10, 12, 13 }) {
            // Columns without spaces are the inlines' own columns.
            Rectangle caret = inline.getCaret(column);
            // Presses the caret rectangle's left edge at mid height. The point from the standalone
            // layout is used unchanged as an editor coordinate, so the test depends on the line
            // being drawn at that same origin.
            Point point = new Point(caret.x, caret.y + caret.height / 2);
            for (MouseListener l : _editorUI.getMouseListeners())
                l.mousePressed(new MouseEvent(_editorUI, MouseEvent.MOUSE_PRESSED, 0, 0, point.x, point.y, 1, false));
            type("#");
            assertEquals(line.substring(0, column) + "#" + line.substring(column), _editorUI.getText());
            // Backspace removes the #, so each column is tried on the original line.
            press(KeyEvent.VK_BACK_SPACE, 0);
        }
    }

    @Test
    public void aCaretInADifferentiatedFractionSitsOnTheRowOfItsCharacter() {
        // Column 3 is just after a in the numerator, and column 5 just after b in the denominator.
        Inline inline = layout("$(a/b)=1");
        Rectangle numerator = inline.getCaret(3);
        Rectangle denominator = inline.getCaret(5);
        // The denominator's caret starts at or below the bottom of the numerator's.
        assertTrue(denominator.y >= numerator.y + numerator.height);
    }

    @Test
    public void theSelectionHighlightCoversEverySelectedCharacter() {
        type("y = a + cd");
        // Two Shift+Lefts from the end select cd.
        press(KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK);
        press(KeyEvent.VK_LEFT, InputEvent.SHIFT_DOWN_MASK);
        BufferedImage image = render();

        // left starts at the image width and right at 0, so an image with no highlight fails the
        // width check.
        int left = image.getWidth(), right = 0;
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == SELECTION) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
        // The highlight must be as wide as cd in a 12-point plain font, within 2 pixels, and its
        // right end must lie within 3 pixels of the image width minus 3.
        int width = _editorUI.getFontMetrics(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12)).stringWidth("cd");
        assertEquals(width, right - left + 1, 2);
        assertEquals(image.getWidth() - 3, right, 3);
    }
}
