/*
 * Wraps one or two BufferedImages as a Flamingo ResizableIcon. The ribbon sets a size through
 * setDimension, and paintIcon stretches the chosen image into that box. The small image is chosen
 * when neither side exceeds 16. Before any setDimension call, the icon reports the large image's
 * own size, or 16 by 16 when there is no image.
 */
package Cyrizo.WinUI.Utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Ribbon icon drawn from an image scaled to the size the ribbon asks for. When a small image is
 * given, it is drawn at 16 pixels and below. A missing image paints nothing.
 */
public class ResizableBufferedImage implements ResizableIcon {
    static final int SMALL_SIZE = 16;

    BufferedImage _image;
    BufferedImage _smallImage;
    int _width;
    int _height;

    public ResizableBufferedImage(BufferedImage image) {
        this(image, null);
    }

    public ResizableBufferedImage(BufferedImage image, BufferedImage smallImage) {
        _image = image;
        _smallImage = smallImage;
        // Without an image the icon still reports 16 by 16, so the ribbon reserves room for it
        // even though paintIcon draws nothing.
        _width = image == null ? SMALL_SIZE : image.getWidth();
        _height = image == null ? SMALL_SIZE : image.getHeight();
    }

    public ResizableBufferedImage(URL imageURL) {
        this(read(imageURL));
    }

    public ResizableBufferedImage(URL imageURL, URL smallImageURL) {
        this(read(imageURL), read(smallImageURL));
    }

    /**
     * A null URL, as getResource gives for a missing file, and a failed read both yield null.
     * ImageIO.read also returns null when no reader handles the format.
     */
    static BufferedImage read(URL imageURL) {
        if (imageURL == null)
            return null;
        try {
            return ImageIO.read(imageURL);
        } catch (IOException e) {
            System.out.println("Cannot read image: " + imageURL);
            return null;
        }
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
        // Chosen by the longer side: at 16 by 16 or 12 by 16 the small image is drawn, at 32 by 16
        // the large one, since the maximum of 32 and 16 is above 16.
        BufferedImage image = (_smallImage != null && Math.max(_width, _height) <= SMALL_SIZE) ? _smallImage : _image;
        if (image == null)
            return;
        // Drawing on a copy keeps the interpolation hint off the caller's Graphics, and dispose
        // frees only the copy.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // The image is stretched to exactly the width and height without keeping its aspect ratio.
        g2.drawImage(image, x, y, _width, _height, null);
        g2.dispose();
    }
}
