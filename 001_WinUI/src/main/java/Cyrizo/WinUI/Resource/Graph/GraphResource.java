/*
 * Loads named image files that sit beside this class on the classpath and hands them out as
 * BufferedImage objects through one shared instance. Each public getter passes a fixed file name
 * to getBufferedImage, which decodes the file on first request and keeps the result in a map, so
 * later calls return the same object.
 */
package Cyrizo.WinUI.Resource.Graph;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Resource manager created to isolate all calls to image files without compromising
 * the flexibility and performance of having an folder and image analogy.
 */
public class GraphResource { 
    
    private static final String EQUAL_SCALES_ICON = "equalScales16.png";
    private static final String ZOOM_CURSOR= "zoomCursor4.gif";
    private static final String PAN_CURSOR="PanCursor.png";
    private static final String GRAB_CURSOR="grabCursor.png";

    private static GraphResource graphResource = new GraphResource();
    /**
     * Cache keyed by resource file name; entries are added on first read and never removed.
     */
    private HashMap<String, BufferedImage> _bufferedImages;

    private GraphResource() {
        _bufferedImages = new HashMap<String, BufferedImage>();
    }

    public static GraphResource instance() {
        return graphResource;
    }
    
    public BufferedImage getEqualScalesImage16Image() {
        return getBufferedImage(EQUAL_SCALES_ICON);
    }
    
     public BufferedImage getZoomCursorImage() {
        return getBufferedImage(ZOOM_CURSOR);
    }
     
    public BufferedImage getPanCursorImage() {
        return getBufferedImage(PAN_CURSOR);
    }
    
     public BufferedImage getPanningCursorImage() {
        return getBufferedImage(GRAB_CURSOR);
    }
    

    /**
     * A cache hit skips ImageIO entirely; an IOException while decoding is rethrown as an
     * unchecked exception, so callers need no try block, and nothing is stored for that key.
     */
    private BufferedImage getBufferedImage(String key) {
        URL fileURL = getClass().getResource(key);

        BufferedImage bufferedImage = _bufferedImages.get(key);

        if (bufferedImage == null) {
            try {
                bufferedImage = ImageIO.read(fileURL);
            } catch (IOException e) {
                throw new RuntimeException("Cannot find image");
            }

            _bufferedImages.put(key, bufferedImage);
        }

        return bufferedImage;
    }    
}
