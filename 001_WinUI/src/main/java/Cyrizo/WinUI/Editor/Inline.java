/*
 * Base node of a rendered formula tree built from XML elements that carry type, text, start and
 * end attributes. create turns a node and its children into matching subclasses, recognising a
 * division of two d-prefixed variables as a derivative. paint lays out the tree and renders each
 * node into its own ARGB bitmap, with parents drawing their children's bitmaps at the offsets
 * their calculateDimensions assigned. Those offsets, together with the start and end columns, let
 * getCaret and getCaretColumn translate between text columns and pixel positions.
 */
package Cyrizo.WinUI.Editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

import cyrizo.core.editor.TextSelection;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Inline {
    /**
     * Child inlines in document order; subclasses reach their operands by index through getChild,
     * so the count must match what the subclass reads.
     */
    Vector<Inline> _inlines = new Vector<Inline>();
    BufferedImage _bitmap;
    Color _color;
    protected Color _caretColor;
    protected Color _backgroundColor;
    protected Color _selectionColor;
    protected Color _errorForegroundColor;
    protected Color _errorBackgroundColor;
    Font _font = new Font("Tahoma", Font.PLAIN, 12);
    Graphics2D _graphics;
    /**
     * _x and _y are this inline's top-left within its parent's bitmap, assigned by the parent's
     * calculateDimensions.
     */
    int _x;
    int _y;
    int _width;
    int _height;
    /**
     * The y inside this bitmap that parents align with; Function and Parentheses copy it from
     * their child.
     */
    int _centerLine;
    /**
     * Text columns covered by this node, read from its start and end attributes.
     */
    int _start;
    int _end;
    protected static final int _imageType = BufferedImage.TYPE_INT_ARGB;
    protected Node _node;
    protected String _text;
    protected TextSelection _textSelection;
    public static String IndependentName = "t";
    /**
     * Prototype registry; createComponent instantiates the class of the prototype found under a
     * key.
     */
    protected static Hashtable<String, Inline> _componentTypes = InlineCollection.getStandard();

    public Inline() {
        _backgroundColor = Color.white;
        _selectionColor = new Color(225, 225, 225);
        _color = Color.black;
        _caretColor = Color.black;
        _errorForegroundColor = Color.white;
        _errorBackgroundColor = new Color(225, 225, 225);

        _text = "";
        _centerLine = 0;
        _x = 0;
        _y = 0;
        // Width and height start at 1 because a BufferedImage needs positive dimensions before any
        // layout has run.
        _width = 1;
        _height = 1;
        initializeBitmap();
    }

    public static Inline create(Node node) {
        Inline component = null;
        if (node != null) {
            // A division qualifies as a derivative only when both operands are variables whose
            // text begins with 'd', such as dy over dx.
            if (isDerivative(node))
                component = createDerivativeComponent(node);
            else
                component = createComponent(node);
        }
        return component;
    }

    private static boolean isDerivative(Node node) {
        String componentType = node.getAttributes().getNamedItem("type").getNodeValue();
        if (componentType.compareToIgnoreCase("division") != 0) return false;

        NodeList nodeList = node.getChildNodes();
        // numerator
        Node operand = nodeList.item(0);
        componentType = operand.getAttributes().getNamedItem("type").getNodeValue();
        if (componentType.compareToIgnoreCase("variable") != 0) return false;
        String text = operand.getAttributes().getNamedItem("text").getNodeValue();
        if (text.charAt(0) != 'd') return false;

        // denominator
        operand = nodeList.item(1);
        componentType = operand.getAttributes().getNamedItem("type").getNodeValue();
        if (componentType.compareToIgnoreCase("variable") != 0) return false;
        text = operand.getAttributes().getNamedItem("text").getNodeValue();
        if (text.charAt(0) != 'd') return false;

        return true;
    }

    private static Inline createDerivativeComponent(Node node) {
        // The derivative keeps the text d/d, and each operand becomes a variable with the leading
        // d dropped, so dy over dx yields children y and x. The operands' own child nodes are not
        // visited.
        Inline component = Inline.createComponent("derivative", "d/d");
        assignComponentFields(node, "d/d", component);

        NodeList nodeList = node.getChildNodes();
        Node child = nodeList.item(0);
        String text = child.getAttributes().getNamedItem("text").getNodeValue();
        Inline childComponent = Inline.createComponent("variable", text.substring(1));
        assignComponentFields(child, text.substring(1), childComponent);
        component._inlines.add(childComponent);

        child = nodeList.item(1);
        text = child.getAttributes().getNamedItem("text").getNodeValue();
        childComponent = Inline.createComponent("variable", text.substring(1));
        assignComponentFields(child, text.substring(1), childComponent);
        component._inlines.add(childComponent);

        return component;
    }

    private static Inline createComponent(Node node) {
        String text = node.getAttributes().getNamedItem("text").getNodeValue();
        String componentType = node.getAttributes().getNamedItem("type").getNodeValue();

        // Children are built through create, so derivatives are detected at every nesting level.
        Inline component = createComponent(componentType, text);
        assignComponentFields(node, text, component);

        NodeList nodeList = node.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node child = nodeList.item(i);
            Inline childComponent = create(child);
            component._inlines.add(childComponent);
        }
        return component;
    }

    private static void assignComponentFields(Node node, String text, Inline component) {
        component._text = text;
        // Attributes are parsed as double and truncated, so a start of 3.0 becomes column 3.
        component._start = Double.valueOf(node.getAttributes().getNamedItem("start").getNodeValue()).intValue();
        component._end = Double.valueOf(node.getAttributes().getNamedItem("end").getNodeValue()).intValue();
        component._node = node;
    }

    public void paint() {
        // Order matters: dimensions first, then a fresh bitmap of that size, the selection
        // background, each child's own bitmap, and finally paintSelf, which copies the child
        // bitmaps just rendered.
        calculateDimensions();
        initializeBitmap();
        if (_textSelection != null) paintSelection();
        for (Inline child : _inlines)
            child.paint();
        paintSelf();
    }

    public void setSelection(TextSelection textSelection) {
        // Every descendant receives the selection first, and each keeps only the part that
        // overlaps its own columns.
        for (Inline child : _inlines)
            child.setSelection(textSelection);

        if (textSelection == null)
            _textSelection = null;
        else {
            TextSelection selection = textSelection.getNormalized();
            // The normalized selection's end column is lowered by one before it is intersected
            // with this node's start and end.
            selection.endColumn--;
            _textSelection = selection.getIntersection(_start, _end);
        }
    }

    Inline getChild(int child) {
        return _inlines.get(child);
    }

    public Vector<Inline> getInlines() {
        return _inlines;
    }

    public int getHeight() {
        return _height;
    }

    public String getText() {
        return _text;
    }

    public int getWidth() {
        return _width;
    }

    public int getCenterLine() {
        return _centerLine;
    }

    public BufferedImage getBitmap() {
        return _bitmap;
    }

    public boolean getCaretColumn(Point location, Ref<Integer> caretColumn) {
        return getCaretColumn(location, caretColumn, _x, _y);
    }

    protected boolean getCaretColumn(Point location, Ref<Integer> caretColumn, int xOffset, int yOffset) {
        // Bounds are in the caller's coordinates; children receive this node's accumulated offset
        // so their rectangles line up.
        Rectangle bounds = new Rectangle(_x + xOffset, _y + yOffset, _width, _height);
        if (!bounds.contains(location)) return false;

        for (Inline child : _inlines) {
            if (child.getCaretColumn(location, caretColumn, _x + xOffset, _y + yOffset))
                return true;
        }

        // A point inside this node but on none of its children maps to the node's first column.
        caretColumn.setValue(_start);
        return true;
    }

    public Rectangle getCaret(int caretColumn) {
        // The default caret height is the bounds height of Wy, which spans both ascender and
        // descender.
        Ref<Rectangle> caret = new Ref<Rectangle>(new Rectangle(0, 0, 0, 
                _graphics.getFontMetrics(_font).getStringBounds("Wy", _graphics).getBounds().getSize().height));
        // The column walk starts at 0; if no inline claims the column, the caret is lifted so its
        // bottom sits on the center line.
        if (!getCaret(new Ref<Integer>(0),
                    caretColumn, caret))
                caret.getValue().y = _centerLine - caret.getValue().height;
        return caret.getValue();
    }

    boolean getCaret(Ref<Integer> currentColumn, int caretColumn, Ref<Rectangle> caret) {
        // Base nodes claim no column and replace the caret with a fixed 14-pixel-high rectangle at
        // the origin.
        caret.setValue(new Rectangle(0, 0, 0, 14));
        return false;
    }

    void calculateDimensions() {
    }

    private static Inline createComponent(String componentType, String text) {
        try {
            // A key made of the type, a space and the text is tried first, so a specific text can
            // pick its own class; otherwise the type alone decides. The registered object serves
            // only for its class, which needs an accessible no-argument constructor.
            if (_componentTypes.containsKey(componentType + " " + text))
                return _componentTypes.get(componentType + " " + text).getClass().newInstance();
            else
                return _componentTypes.get(componentType).getClass().newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // If reflection fails, a plain Inline takes its place so that building can continue.
        return new Inline();
    }

    void initializeBitmap() {
        // Each call allocates a new bitmap and graphics, so _font and _color must be set before it
        // to take effect; subclass constructors call it again after changing them.
        _bitmap = new BufferedImage(_width, _height, BufferedImage.TYPE_INT_ARGB);

        _graphics = _bitmap.createGraphics();
        _graphics.setColor(_backgroundColor);
        _graphics.fillRect(0, 0, _width, _height);

        _graphics.setBackground(_backgroundColor);
        _graphics.setColor(_color);
        _graphics.setFont(_font);

        _graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        _graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    void paintSelf() {
    }

    public void drawCaret(Graphics2D graphics, Rectangle caret) {
        Color c = graphics.getColor();
        graphics.setColor(_caretColor);
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Two adjacent one-pixel lines give a two-pixel-wide caret; the caller's color is restored
        // afterwards.
        graphics.drawLine(caret.x, caret.y, caret.x, caret.y + caret.height);
        graphics.drawLine(caret.x + 1, caret.y, caret.x + 1, caret.y + caret.height);
        graphics.setColor(c);
    }

    void paintSelection() {
        Color color = _graphics.getColor();
        _graphics.setColor(_selectionColor);
        // The whole bitmap is tinted before the children and paintSelf draw over it.
        _graphics.fillRect(0, 0, _width, _height);
        _graphics.setColor(color);
    }
}
