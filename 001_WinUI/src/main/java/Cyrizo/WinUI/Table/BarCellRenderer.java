/*
 * Draws a numeric table cell as an optional horizontal bar measured from zero, with the formatted
 * number right-aligned over it. JTable calls getTableCellRendererComponent for each cell, which
 * stores the cell's value, and then paint, which draws from that stored value, so the two calls
 * must happen in that order for the same cell. The bar ends come from getPosition and
 * getZeroPosition, scaled between getMinimum and getMaximum. These use this variable's own range,
 * or the widest range over the term variables when equal scales are on.
 */
package Cyrizo.WinUI.Table;

import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.engine.Value;

public class BarCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer {

    /**
     * Value of the cell being painted; it is overwritten on every getTableCellRendererComponent
     * call.
     */
    double _value = 0.0;
    JTable _table;
    Color _color;
    private boolean _showBars = false;
    private boolean _equalScales = false;
    private IPropertyProxy _variable;
    Font _valueFont = new Font("Tahoma", Font.PLAIN, 10);
    private Vector<IPropertyProxy> _variables;

    public BarCellRenderer(IPropertyProxy variable, Vector<IPropertyProxy> variables) {
        _variable = variable;
        _variables = variables;
        this.setOpaque(true);
        _color = CyrizoColorPallete.BLUE;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        _table = table;
        // Reads the cell straight from the table rather than from the value argument; the cell
        // must hold a Double or the cast throws.
        _value = (Double)_table.getValueAt(row, column);
        return this;
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        
        if (_showBars) {
            g2d.setColor(_color);

            // start and end are pixel x-positions, and the bar width is end minus start. With min
            // -10, max 30 and width 100, zero sits at 25. A value of 10 gives x 25 and width 25; a
            // value of -5 gives x 12 and width 13.
            int start = (int)getFillStart();
            int width = (int)getFillEnd() - start;
            
            g2d.fillRoundRect(start + 2, 2, width, getHeight(), 2, 2);
        }

        g2d.setFont(_valueFont);
        g2d.setColor(Color.black);
        String textValue = Value.format(_value, _variable.getDecimalPlaces(), _variable.getExponentialThreshold());
        // Right-aligns the text: x is the cell width minus the string's pixel width, and the
        // baseline is fixed at 12 pixels.
        g2d.drawString(textValue, getWidth() - g2d.getFontMetrics().getStringBounds(textValue, g2d).getBounds().getSize().width, 12);
    }

    public void setColor(Color color) {
        _color = color;
    }

    /**
     * For a negative value the bar runs from the value's pixel up to zero; otherwise it runs from
     * zero to the value.
     */
    private double getFillStart() {
        if (_value < 0)
            return getPosition(_value);
        return getZeroPosition() * getWidth();
    }

    private double getFillEnd() {
        if (_value < 0)
            return getZeroPosition() * getWidth();
        return getPosition(_value);
    }

    private double getZeroPosition() {
        double minimum = getMinimum();
        double maximum = getMaximum();
        // Returns zero's position as a fraction of the width, negative when every value is
        // positive, so the bars then start at the left edge. Equal bounds return 0 to avoid
        // dividing by zero.
        return maximum == minimum ? 0 : -minimum / (maximum - minimum);
    }

    private double getPosition(double value) {
        double minimum = getMinimum();
        double maximum = getMaximum();
        return maximum == minimum ? 0 : (value - minimum) * getWidth() / (maximum - minimum);
    }

    private double getMinimum() {
        double minimum = _variable.getMinimum();

        if (!_equalScales) return minimum;

        // Lowers the bound to the smallest minimum among the term variables; with an own minimum
        // of 0 and terms at -10 and 5, the result is -10.
        for (IPropertyProxy var : _variables)
            if (var.isTerm())
               minimum = minimum > var.getMinimum() ? var.getMinimum() : minimum;

        return minimum;
    }

    private double getMaximum() {
        double maximum = _variable.getMaximum();

        if (!_equalScales) return maximum;

        for (IPropertyProxy var : _variables)
            if (var.isTerm())
                maximum = maximum < var.getMaximum() ? var.getMaximum() : maximum;

        return maximum;
    }

    public void setShowBars(boolean showBars) {
        _showBars = showBars;
    }
    
    public void setEqualScales(boolean equalScales) {
        _equalScales = equalScales;
    }
}
