/*
 * Implements Flamingo's ResizableIcon with nothing but a width and a height. The constructor
 * stores the start size, setDimension replaces it, the getters report it, and paintIcon draws a
 * gray outline of that size at the given point.
 */
package Cyrizo.WinUI.Utils.UI.Ribbon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

/**
 * Placeholder icon for collapsed bands: keeps the size it is given and paints a plain outline,
 * whatever the priority.
 */
public class SimpleResizableIcon implements ResizableIcon {
    int _width;
    int _height;

    public SimpleResizableIcon(RibbonElementPriority priority, int startWidth, int startHeight) {
        _width = startWidth;
        _height = startHeight;
    }

    @Override
    public void setDimension(Dimension newDimension) {
        // The new size is not checked: zero or negative values are stored as given.
        _width = newDimension.width;
        _height = newDimension.height;
    }

    @Override
    public int getIconWidth() {
        return _width;
    }

    @Override
    public int getIconHeight() {
        return _height;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.setColor(Color.GRAY);
        // Passing width-1 and height-1 keeps the outline inside the icon's pixels. For a 16 by 16
        // icon the rectangle spans x to x+15.
        g.drawRect(x, y, _width - 1, _height - 1);
    }
}
