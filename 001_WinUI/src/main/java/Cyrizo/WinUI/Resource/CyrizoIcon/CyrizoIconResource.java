package Cyrizo.WinUI.Resource.CyrizoIcon;

import java.net.URL;

/**
 * Resource manager created to isolate all calls to image files without compromising
 * the flexibility and performance of having an folder and image analogy.
 */
public class CyrizoIconResource {
    /**
     * Created once when the class loads; instance() always returns this same object.
     */
    static CyrizoIconResource _cyrizoIconResource = new CyrizoIconResource();

    private CyrizoIconResource() {
    }

    public static CyrizoIconResource instance() {
        return _cyrizoIconResource;
    }

    /**
     * Gets the Cyrizo earth icon
     * @return URL - URL of image
     */
    public URL getCyrizoEarthIcon() {
        return getClass().getResource("CyrizoIcon16.png");
    }
    
     /**
     * Gets the Cyrizo Splash Screen
     * @return URL - URL of image
     */
    public URL getCyrizoSplashScreen() {
        // The space in the file name is part of the resource name.
        return getClass().getResource("CyrizoX splash.png");
    }
    
     /**
     * Gets the Cyrizo icon "M"
     * @return URL - URL of image
     */
    public URL getCyrizoMIcon() {
        return getClass().getResource("CyrizoFavicon.png");
    }
}
