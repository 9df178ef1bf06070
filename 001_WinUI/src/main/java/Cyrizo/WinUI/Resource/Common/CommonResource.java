/*
 * A single shared instance serves common toolbar icons, cursors and help-page images in two ways.
 * The URL getters return whatever Class.getResource finds, without decoding or caching. The
 * BufferedImage getters decode a file once with ImageIO and keep it in a map keyed by file name.
 * All names resolve relative to this class's package.
 */
package Cyrizo.WinUI.Resource.Common;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class CommonResource
{
    private static final String AUTO_SCALE_ICON = "autoscale16.png";
    private static final String ZOOM_ICON = "zoom16.png";
    private static final String PAN_ICON = "pan16.png";
    private static final String DUPLICATE_ICON = "duplicate16.png";
    private static final String LOCK_ICON = "constant.gif";
    private static final String IMAGE_ICON = "image.gif";
    /**
     * Created when the class loads. The private constructor keeps it the only instance, so the
     * image cache is shared by all callers.
     */
    private static CommonResource _commonResource = new CommonResource();
    /**
     * Filled lazily by getBufferedImage and never cleared.
     */
    private HashMap<String, BufferedImage> _bufferedImages =
        new HashMap<String, BufferedImage>();

    private CommonResource(){}

    public static CommonResource instance()
    {
        return _commonResource;
    }

    /**
     * getLockImageURL and getLockImage read the same file. Only getLockImage decodes it and caches
     * the result.
     */
    public URL getLockImageURL()
    {
        return getClass().getResource(LOCK_ICON);
    }

    /**
     * The file name is written inline instead of through a constant, but it still resolves
     * relative to this class's package.
     */
    public URL getUnlockImageURL()
    {
        return getClass().getResource("GrayUnlocked.gif");
    }

    public BufferedImage getLockImage()
    {
        return getBufferedImage(LOCK_ICON);
    }

    public URL getImageImageURL()
    {
        return getClass().getResource(IMAGE_ICON);
    }

    /**
     * Like every URL getter here, this returns null when the file is absent, and it stores
     * nothing.
     */
    public URL getCopyImage()
{
    return getClass().getResource("copy.png");
}

   public URL getCopy16Image()
{
    return getClass().getResource("copy16.png");
}

   public URL getCut16Image()
{
    return getClass().getResource("cut16.png");
}


    public URL getPasteImage()
{
    return getClass().getResource("paste.png");
}

    public URL getPaste16Image()
{
    return getClass().getResource("paste16.png");
}

    public BufferedImage getDuplicate16Image()
{
    return getBufferedImage(DUPLICATE_ICON);
}

    public URL getHelpIconImage()
{
    return getClass().getResource("helpIcon.png");
}

    public URL getRotateCursorImage()
{
    return getClass().getResource("rotateCursor.gif");
}

    public URL getNextBlackImage()
{
    return getClass().getResource("next2.png");
}

    public URL getPreviousBlackImage()
{
    return getClass().getResource("previous3.png");
}

    public URL getCommonHelpImage()
{
    return getClass().getResource("commonHelp.png");
}

    public URL getHomeImage()
{
    return getClass().getResource("home2.png");
}

    public URL getInfo16Icon()
{
    return getClass().getResource("info16.png");
}

/**
 * Seven help pages, A to G, each its own file, and the names differ only in the final letter.
 */
public URL getHelpImageA()
{
    return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2a.png");
}

public URL getHelpImageB()
{
    return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2b.png");
}

public URL getHelpImageC()
{
    return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2c.png");
}

public URL getHelpImageD()
{
    return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2d.png");
}

public URL getHelpImageE()
{
    return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2e.png");
}

public URL getHelpImageF()
{
    return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2f.png");
}

public URL getHelpImageG()
{
    return getClass().getResource("4.5-help-screen,-muitiple-pages-version-2g.png");
}



   public URL getHandCursor()
   {
       return getClass().getResource("handCursor.png");
   }
   public URL getGrabCursor()
   {
       return getClass().getResource("grabCursor.png");
   }
   public URL getAddCursor()
   {
       return getClass().getResource("addCursor.png");
   }

    /**
     * Decoded and cached like the constant-backed images. The cache key is this literal file name.
     */
    public BufferedImage getOpenFromFile16Image()
   {
        return getBufferedImage("openFromFile.png");
   }

   public BufferedImage getAutoScale16Image()
   {
       return getBufferedImage(AUTO_SCALE_ICON);
   }

   public BufferedImage getZoom16Image()
   {
       return getBufferedImage(ZOOM_ICON);
   }


   public BufferedImage getPan16Image()
   {
       return getBufferedImage(PAN_ICON);
   }

    /**
     * Returns the cached image for the file name if there is one. Otherwise it decodes the file
     * with ImageIO, stores the result and returns it. For example, two getZoom16Image calls read
     * zoom16.png once and return the same object.
     */
    private BufferedImage getBufferedImage(String key)
    {
        URL fileURL = getClass().getResource(key);
        BufferedImage bufferedImage = _bufferedImages.get(key);

        if(bufferedImage == null)
        {
            try
            {
                bufferedImage = ImageIO.read(fileURL);

            } catch(IOException e)
            {
                // Wrapped as an unchecked exception so that the image getters declare none.
                throw new RuntimeException("Cannot find image");
            }

            // Skipped when the read throws, so a failed file is retried on the next request.
            _bufferedImages.put(key, bufferedImage);
        }

        return bufferedImage;
    }
}
