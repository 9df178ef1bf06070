package Cyrizo.WinUI.Utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Ribbon icon for a 16 pixel image: it is never enlarged, only centred in the space it is given
 * and shrunk when that space is smaller.
 */
public class ResizableBufferedImage16 implements ResizableIcon {
    static final int SIZE = 16;

    BufferedImage _image;
    int _width = SIZE;
    int _height = SIZE;

    public ResizableBufferedImage16(BufferedImage image) {
        _image = image;
    }

    @Override
    public void setDimension(Dimension newDimension) {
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
        if (_image == null)
            return;
        int width = Math.min(SIZE, _width);
        int height = Math.min(SIZE, _height);
        g.drawImage(_image, x + (_width - width) / 2, y + (_height - height) / 2, width, height, null);
    }
}
