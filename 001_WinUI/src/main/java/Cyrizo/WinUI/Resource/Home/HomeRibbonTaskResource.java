/*
 * Supplies the icons used by the home ribbon task, looked up by file name next to this class. Most
 * getters return the resource URL directly and leave loading to the caller, often in pairs of a
 * large and a 16-pixel variant. The last three decode their image through getBufferedImage, which
 * keeps each decoded image in a map so it is read only once. All access goes through the single
 * instance returned by getInstance.
 */
package Cyrizo.WinUI.Resource.Home;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Resource manager created to isolate all calls to image files without compromising
 * the flexibility and performance of having an folder and image analogy.
 */

public class HomeRibbonTaskResource {
    static HomeRibbonTaskResource _homeRibbonTaskResource = new HomeRibbonTaskResource();
    /**
     * Holds decoded images by file name; only the three BufferedImage getters fill it, so it never
     * holds more than their three entries.
     */
    private HashMap<String, BufferedImage> _bufferedImages;

    private HomeRibbonTaskResource() {
        _bufferedImages = new HashMap<String, BufferedImage>();
    }

    public static HomeRibbonTaskResource getInstance() {
        return _homeRibbonTaskResource;
    }

    /**
     * The URL getters repeat the classpath lookup on every call; nothing is cached for them.
     */
    public URL getOpenFileImage() {
        return getClass().getResource("Open32.png");
    }
    
    public URL getOpenFile16Image() {
        return getClass().getResource("open16.png");
    }
    
    public URL getSaveFileImage() {
        return getClass().getResource("Save32.png");
    }
    
    public URL getSaveFile16Image() {
        return getClass().getResource("save16.png");
    }
    
    public URL getSaveAsFileImage() {
        return getClass().getResource("SaveAs32.png");
    }
    
    public URL getSaveAsFile16Image() {
        return getClass().getResource("saveAs16.png");
    }
    
    public URL getNewImage() {
        return getClass().getResource("New32.png");
    }
    
    public URL getNew16Image() {
        return getClass().getResource("new16.png");
    }
    
    public URL getAboutImage() {
        return getClass().getResource("about.png");
    }
    
    public URL getAboutImage16() {
        return getClass().getResource("about16.png");
    }
    
    public URL getCyrizoSiteImage() {
        return getClass().getResource("cyrizoSiteIcon2.png");
    }
    
    public URL getHelpThroughNetImage16() {
        return getClass().getResource("agt_web16.png");
    }
    
    public URL getHelpThroughNetImage() {
        return getClass().getResource("agt_web32.png");
    }
    
    public URL getHelpImage() {
        return getClass().getResource("help.png");
    }
    
    public URL getHelp16Image() {
        return getClass().getResource("help16.png");
    }
    
    public URL getSkinImage() {
        return getClass().getResource("skins.png");
    }
   
    public BufferedImage getDecimalPlaces16Image() {
        return getBufferedImage("decimal places.png");
    }
    
    public BufferedImage getExponentialThreshold16Image() {
        return getBufferedImage("ExponentialThreshold.png");
    }
    
   
    
    public BufferedImage getAngles16Image() {
        return getBufferedImage("AnglesIcon16.png");
    }
    
    /**
     * The map is checked before reading, so a second request for the same key returns the
     * identical image object. An IOException while decoding is rethrown unchecked and leaves the
     * map unchanged.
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
