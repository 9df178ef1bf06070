/*
 * Shows the lines of a MathEditor subclass stacked top to bottom, rebuilding each line's Inline
 * from its text and parsed XML whenever it paints, sizes itself or hit-tests a click. keyPressed
 * maps the arrows, Backspace, Enter and Ctrl+Z onto the editor, keyTyped inserts printable
 * characters, and a mouse press moves the caret; each handled event ends in refresh. Any line
 * change sets the shared _changed flag through LineEditor, and only setChanged clears it.
 * interpret wraps the editor's XML in a cyrizo/model document and hands it to the model's
 * definition.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.JPanel;

import cyrizo.core.editor.MathEditor;
import cyrizo.core.editor.MoveDownCommand;
import cyrizo.core.editor.MoveLeftCommand;
import cyrizo.core.editor.MoveRightCommand;
import cyrizo.core.editor.MoveUpCommand;
import cyrizo.core.editor.RemoveCommand;
import cyrizo.core.editor.TextSelection;
import cyrizo.core.model.IModel;
import cyrizo.core.model.XmlUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The model editor: each line of a MathEditor is drawn typeset through Inline, with the caret and
 * the selection, and the keys and clicks edit the lines through the editor's commands.
 */
@SuppressWarnings("serial")
public class EditorUI extends JPanel implements IEditorUI {
    private IModel _model;
    /**
     * Holds the lines, caret, selection and undo history that every handler here reads or changes.
     */
    private LineEditor _editor = new LineEditor();
    private XmlUtils _xmlUtils = new XmlUtils();
    private boolean _changed = false;

    /**
     * Only a subclass can read the parsed document that MathEditor keeps for each line.
     */
    private class LineEditor extends MathEditor {
        /**
         * Returns the document at the given line index; its root element may be null, which
         * createLine checks before importing it.
         */
        Document getLineXml(int line) {
            return _expressions.get(line);
        }

        @Override
        protected void onLineChanged(int line) {
            super.onLineChanged(line);
            _changed = true;
        }
    }

    public EditorUI(IModel model) {
        _model = model;
        setBackground(Color.white);
        // Without focusability the panel gets no key events; mousePressed and the public commands
        // request focus for it.
        setFocusable(true);

        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Shift turns each arrow move into a selection change; the other keys ignore it.
                boolean isSelecting = e.isShiftDown();
                switch (e.getKeyCode()) {
                case KeyEvent.VK_LEFT:
                    _editor.execute(new MoveLeftCommand(_editor, isSelecting));
                    break;
                case KeyEvent.VK_RIGHT:
                    _editor.execute(new MoveRightCommand(_editor, isSelecting));
                    break;
                case KeyEvent.VK_UP:
                    _editor.execute(new MoveUpCommand(_editor, isSelecting));
                    break;
                case KeyEvent.VK_DOWN:
                    _editor.execute(new MoveDownCommand(_editor, isSelecting));
                    break;
                case KeyEvent.VK_BACK_SPACE:
                    _editor.execute(new RemoveCommand(_editor));
                    break;
                case KeyEvent.VK_ENTER:
                    _editor.doEnter();
                    break;
                case KeyEvent.VK_Z:
                    // Plain Z returns here so keyTyped inserts it as a letter; with Control it
                    // undoes, and keyTyped skips the character because Control is down.
                    if (!e.isControlDown()) return;
                    _editor.undo();
                    break;
                // Unhandled keys return without refreshing; printable ones reach the editor
                // through keyTyped.
                default:
                    return;
                }
                refresh();
            }

            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                // Control characters come from the keys handled in keyPressed.
                if (Character.isISOControl(c) || e.isControlDown() || e.isAltDown() || e.isMetaDown()) return;
                _editor.insert(String.valueOf(c));
                refresh();
            }
        });

        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                // The point is in panel coordinates, which moveCaretTo maps onto the stacked
                // lines.
                moveCaretTo(e.getPoint());
                refresh();
            }
        });
    }

    /**
     * The caret steps left one column at a time without selecting: for text "()" and caretOffset 1
     * it ends between the parentheses. A zero or negative offset leaves it after the text.
     */
    public void insertText(String text, int caretOffset) {
        _editor.insert(text);
        for (int i = 0; i < caretOffset; i++)
            _editor.doMoveLeft(false);
        requestFocusInWindow();
        refresh();
    }

    /**
     * Puts the comment mark ";" at the start of the caret's line, keeping the caret on the same
     * character.
     */
    public void setAsComment() {
        int line = _editor.getCaretLine();
        // A line that already starts with ";" is left as it is, with no refresh and no focus
        // request.
        if (_editor.getLineText(line).startsWith(";")) return;

        int column = _editor.getCaretColumn();
        // doInsert writes at the caret, so the caret goes to column 0 first and is then put back
        // one column further right: column 3 of "x=5" becomes column 4 of ";x=5".
        _editor.setCaret(line, 0);
        _editor.doInsert(";");
        _editor.setCaret(line, column + 1);
        requestFocusInWindow();
        refresh();
    }

    /**
     * Hands the equations, with their derivatives expanded, to the model definition as
     * /cyrizo/model/expressions.
     */
    public void interpret() {
        Document definition = _xmlUtils.getEmptyDocument();
        // The result has the form cyrizo/model/<editor's root element>.
        Element model = _xmlUtils.addNode(_xmlUtils.createRootNode(definition, "cyrizo"), "model");
        // importNode copies the editor's tree, deeply, into the new document, since DOM does not
        // allow appending a node owned by another document.
        model.appendChild(definition.importNode(_editor.getXml().getDocumentElement(), true));
        _model.getCalculationEngine().getModelDefinition().setDefinition(definition);
    }

    public String getText() {
        // Lines are joined with "\n" and no trailing newline, so ["a", "b"] gives "a\nb".
        return String.join("\n", _editor.getLines());
    }

    public void setText(String text) {
        _editor.clear();
        _editor.insert(text);
        // Resetting the caret puts it at the start of the first line wherever insert left it.
        _editor.setCaret(0, 0);
        refresh();
    }

    public void clear() {
        _editor.clear();
        refresh();
    }

    public boolean getChanged() {
        return _changed;
    }

    public void setChanged(boolean changed) {
        _changed = changed;
    }

    private void refresh() {
        // revalidate makes the layout ask getPreferredSize again, which depends on the lines;
        // repaint then redraws them.
        revalidate();
        repaint();
    }

    /**
     * Lays out and draws one line, wrapped in an "expression" node that spans the whole line.
     */
    private Inline createLine(int line) {
        String text = _editor.getLineText(line);
        Document document = _xmlUtils.getEmptyDocument();
        // The wrapper spans columns 0 to the text length, so "x=1" gives start 0 and end 3, and it
        // holds the parsed tree when there is one.
        Element expression = _xmlUtils.createRootNode(document, "expression");
        expression.setAttribute("type", "expression");
        expression.setAttribute("text", text);
        expression.setAttribute("start", "0");
        expression.setAttribute("end", String.valueOf(text.length()));
        Document lineXml = _editor.getLineXml(line);
        // A line with no parsed root keeps the bare wrapper, which still draws as an empty line
        // with a caret.
        if (lineXml.getDocumentElement() != null)
            expression.appendChild(document.importNode(lineXml.getDocumentElement(), true));

        Inline inline = Inline.create(expression);
        TextSelection selection = _editor.getTextSelection();
        if (selection != null) {
            // Clipped to this line's columns; null means the selection misses the line.
            selection = selection.getIntersection(line, 0, text.length());
            // A selection that only ends at this line's start selects nothing on it.
            if (selection != null && selection.startColumn == selection.endColumn) selection = null;
        }
        inline.setSelection(selection);
        // The inline is rendered before it is returned, so callers can draw its bitmap and read
        // its size straight away.
        inline.paint();
        return inline;
    }

    /**
     * The inlines count only the columns drawn as tokens, so spaces between tokens are skipped,
     * except a space that stands for a product and the spaces inside a comment.
     */
    private int getInlineColumn(int line, int column) {
        String text = _editor.getLineText(line);
        // Characters after the first ";" are counted even when blank; the ";" itself counts as a
        // non-space character.
        int comment = text.indexOf(';');
        HashSet<Integer> spaceOperators = new HashSet<Integer>();
        // Nodes whose text is non-empty but only whitespace are spaces that the parser read as
        // operators; their start columns are recorded.
        NodeList nodes = _xmlUtils.getNodes(_editor.getLineXml(line), "//*[string-length(@text) > 0 and normalize-space(@text) = '']");
        for (int i = 0; i < nodes.getLength(); i++)
            spaceOperators.add(Integer.valueOf(_xmlUtils.getAttribute(nodes.item(i), "start")));

        int inlineColumn = 0;
        // Example: in "a + b", column 4 (before b) counts "a" and "+", giving 2, unless one of the
        // spaces is such an operator node. column must not exceed the line length, or charAt
        // throws.
        for (int i = 0; i < column; i++) {
            if (!Character.isWhitespace(text.charAt(i)) || (comment >= 0 && i > comment) || spaceOperators.contains(i))
                inlineColumn++;
        }
        return inlineColumn;
    }

    private void moveCaretTo(Point point) {
        // With no lines the loop never runs and the caret stays where it was.
        int lineCount = _editor.getLines().size();
        int y = 0;
        for (int line = 0; line < lineCount; line++) {
            Inline inline = createLine(line);
            // The last line takes any click below all the lines, so a click under the text lands
            // on it.
            if (point.y < y + inline.getHeight() || line == lineCount - 1) {
                // The hit test writes the found column into this holder and returns whether it
                // found one.
                Ref<Integer> column = new Ref<Integer>(0);
                // A click beside or below the line puts the caret at its end.
                if (inline.getCaretColumn(new Point(point.x, point.y - y), column))
                    _editor.setCaret(line, column.getValue());
                else
                    _editor.setCaret(line, _editor.getLineText(line).length());
                return;
            }
            // y accumulates the heights of the lines above, giving the top of the next line.
            y += inline.getHeight();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D graphics = (Graphics2D) g;
        int y = 0;
        for (int line = 0; line < _editor.getLines().size(); line++) {
            Inline inline = createLine(line);
            graphics.drawImage(inline.getBitmap(), 0, y, null);
            if (line == _editor.getCaretLine()) {
                // The editor's column counts every character but the inline counts only drawn
                // ones, so it is converted first; the caret rectangle is in line coordinates and
                // is shifted down by y.
                Rectangle caret = inline.getCaret(getInlineColumn(line, _editor.getCaretColumn()));
                caret.translate(0, y);
                inline.drawCaret(graphics, caret);
            }
            y += inline.getHeight();
        }
    }

    @Override
    public Dimension getPreferredSize() {
        // Width is the widest line and height the sum of all lines; every call rebuilds and
        // renders each line's inline.
        Dimension size = new Dimension(0, 0);
        for (int line = 0; line < _editor.getLines().size(); line++) {
            Inline inline = createLine(line);
            size.width = Math.max(size.width, inline.getWidth());
            size.height += inline.getHeight();
        }
        return size;
    }
}
