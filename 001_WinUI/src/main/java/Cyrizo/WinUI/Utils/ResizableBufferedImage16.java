package Cyrizo.WinUI.Utils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Ribbon icon for a 16 pixel image: it is never enlarged, only centred in the space it is given
 * and shrunk when that space is smaller.
 */
public class ResizableBufferedImage16 extends ResizableBufferedImage {

    public ResizableBufferedImage16(BufferedImage image) {
        super(image);
        _width = SMALL_SIZE;
        _height = SMALL_SIZE;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (_image == null)
            return;
        int width = Math.min(SMALL_SIZE, _width);
        int height = Math.min(SMALL_SIZE, _height);
        g.drawImage(_image, x + (_width - width) / 2, y + (_height - height) / 2, width, height, null);
    }
}
