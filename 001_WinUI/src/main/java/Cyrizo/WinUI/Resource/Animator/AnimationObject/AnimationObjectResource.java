/*
 * A single shared instance hands out the animation object and toolbar images by file name. Each
 * image is decoded with ImageIO on first request and kept in a map for later calls. The getters
 * differ only in which file-name constant they pass to one private lookup. The exception is
 * getPencilImageURL, which returns the resource URL itself. File names resolve against this
 * class's package through Class.getResource, so the image files must sit beside this class on the
 * classpath.
 */
package Cyrizo.WinUI.Resource.Animator.AnimationObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class AnimationObjectResource
{
    /**
     * Created eagerly when the class loads. The private constructor keeps it the only instance, so
     * every caller shares one image cache.
     */
    private static AnimationObjectResource _animationObjectResource = new
        AnimationObjectResource();
    /**
     * Keys are resource file names. Entries are added on first successful read and never removed,
     * so each file is decoded at most once, and later calls return the same BufferedImage object.
     */
    private HashMap<String, BufferedImage> _bufferedImages = new
        HashMap<String, BufferedImage>();
    private static final String ELLIPSE = "particle5.png";
    private static final String RECTANGLE = "rectangle.png";
    /**
     * PENCIL and PENCIL_ICON name different files. PENCIL backs getPencilImage and
     * getPencilImageURL, and PENCIL_ICON backs getPencilIcon16Image.
     */
    private static final String PENCIL = "pencil3.png";
    private static final String APPLE = "apple32.png";
    private static final String BASKETBALL = "basketball.png";
    private static final String EARTH_ICON = "earth32.png";
    private static final String MOON = "moon32.png";
    private static final String IMAGE_OBJECT = "imageObject.png";
    private static final String DINOSAUR_ICON = "dinosaurIcon32.png";
    private static final String DOG_ICON = "dogIconImage.png";
    private static final String CAR_LEFT = "car_left.png";
    private static final String CAR_RIGHT = "car_right32.png";
    private static final String BUNGEE_JUMPER_ICON = "bungee-jumperIcon32.png";
    private static final String RUNNER_GIRL_ICON = "runner_girlIcon32.png";
    private static final String AIRPLANE_ICON = "airplane_right32.png";
    private static final String AIRPLANE_TOPVIEW_ICON = "airplane_topview.png";
    private static final String SOCCERBALL_ICON = "soccerBall.png";
    private static final String SPACESHIP_ICON = "rocket32.png";
    private static final String BOATUP_ICON = "boatUpIcon.png";
    private static final String CAR_TOPVIEW = "car_topViewIcon.png";
    private static final String NEGATIVE_CHARGE_ICON = "negativeCharge.png";
    private static final String POSITIVE_CHARGE_ICON = "positiveCharge.png";
    private static final String GIRAFFE_ICON = "giraffeIcon32.png";
    private static final String BIRD_ICON = "birdIcon32.png";
    private static final String CAT_ICON = "catIcon32.png";
    /**
     * ROCKET_ICON and SPACESHIP_ICON name the same file. Because the cache keys on the file name,
     * getRocketIconImage and getSpaceshipImage share one entry, and whichever runs second gets the
     * object the first one stored.
     */
    private static final String ROCKET_ICON = "rocket32.png";
    private static final String EYE_ICON = "eye.png";
    private static final String TRAJECTORY_ICON = "trajectory2.png";
    private static final String VALUE_ICON = "value.png";
    private static final String VARIABLE_NAME_ICON = "variableName2.png";
    private static final String PROJECTION_LINES_ICON = "projectionLines.png";
    private static final String AXES_ICON = "axes.png";
    private static final String NAME_ICON = "name2.png";
    private static final String LIMITS_ICON = "limit.png";
    private static final String PENCIL_ICON = "pencil.png";
    private static final String PENCIL_WRITTING_ICON =
        "pencilWritting16.png";
    private static final String STROBOSCOPY_ICON = "stroboscopy16.png";
    private static final String FLIP_HORIZONTAL_ICON =
        "flipHorizontally16.png";
    private static final String FLIP_VERTICAL_ICON = "flipVertically16.png";
    private static final String GET_IMAGE_FROM_FILE_ICON =
        "getImageFromFile16.png";
    private static final String EDIT_ICON = "edit.png";

    /**
     * Private so that instance() is the only way to reach the cache.
     */
    private AnimationObjectResource(){}

    public static AnimationObjectResource instance()
    {
        return _animationObjectResource;
    }

    /**
     * Each BufferedImage getter maps to exactly one file constant and goes through
     * getBufferedImage. Adding an image means adding a constant and a getter of the same shape.
     */
    public BufferedImage getImageObjectImage()
    {
        return getBufferedImage(IMAGE_OBJECT);
    }

    public BufferedImage getPencilImage()
    {
        return getBufferedImage(PENCIL);
    }

    /**
     * Returns the URL as Class.getResource finds it, with no decoding or caching, or null if the
     * file is not on the classpath.
     */
    public URL getPencilImageURL()
    {
        return getClass().getResource(PENCIL);
    }

    public BufferedImage getAirplaneTopViewImage()
    {
        return getBufferedImage(AIRPLANE_TOPVIEW_ICON);
    }

    public BufferedImage getParticleIconImage()
    {
        return getBufferedImage(ELLIPSE);
    }

    public BufferedImage getRectangleIconImage()
    {
        return getBufferedImage(RECTANGLE);
    }

    public BufferedImage getAppleIconImage()
    {
        return getBufferedImage(APPLE);
    }

    public BufferedImage getBasketballIconImage()
    {
        return getBufferedImage(BASKETBALL);
    }

    public BufferedImage getEarthIconImage()
    {
        return getBufferedImage(EARTH_ICON);
    }

    public BufferedImage getMoonIconImage()
    {
        return getBufferedImage(MOON);
    }

    public BufferedImage getDinosaurIconImage()
    {
        return getBufferedImage(DINOSAUR_ICON);
    }

    public BufferedImage getDogIconImage()
    {
        return getBufferedImage(DOG_ICON);
    }

    public BufferedImage getCarLeftIconImage()
    {
        return getBufferedImage(CAR_LEFT);
    }

    public BufferedImage getCarRightIconImage()
    {
        return getBufferedImage(CAR_RIGHT);
    }

    public BufferedImage getCarTopViewIconImage()
    {
        return getBufferedImage(CAR_TOPVIEW);
    }

    public BufferedImage getBungeeJumperIconImage()
    {
        return getBufferedImage(BUNGEE_JUMPER_ICON);
    }

    public BufferedImage getRunnerGirlIconImage()
    {
        return getBufferedImage(RUNNER_GIRL_ICON);
    }

    public BufferedImage getAirplaneImage()
    {
        return getBufferedImage(AIRPLANE_ICON);
    }

    public BufferedImage getSoccerBallIconImage()
    {
        return getBufferedImage(SOCCERBALL_ICON);
    }

    public BufferedImage getSpaceshipImage()
    {
        return getBufferedImage(SPACESHIP_ICON);
    }

    public BufferedImage getBoatUpIconImage()
    {
        return getBufferedImage(BOATUP_ICON);
    }

    public BufferedImage getPositiveChargeIconImage()
    {
        return getBufferedImage(POSITIVE_CHARGE_ICON);
    }

    public BufferedImage getNegativeChargeIconImage()
    {
        return getBufferedImage(NEGATIVE_CHARGE_ICON);
    }

    public BufferedImage getGiraffeIconImage()
    {
        return getBufferedImage(GIRAFFE_ICON);
    }

    public BufferedImage getBirdIconImage()
    {
        return getBufferedImage(BIRD_ICON);
    }

    public BufferedImage getCatIconImage()
    {
        return getBufferedImage(CAT_ICON);
    }

    public BufferedImage getRocketIconImage()
    {
        return getBufferedImage(ROCKET_ICON);
    }

    public BufferedImage getEyeIconImage()
    {
        return getBufferedImage(EYE_ICON);
    }

    public BufferedImage getTrajectoryIconImage()
    {
        return getBufferedImage(TRAJECTORY_ICON);
    }

    public BufferedImage getValueIconImage()
    {
        return getBufferedImage(VALUE_ICON);
    }

    public BufferedImage getVariableNameIconImage()
    {
        return getBufferedImage(VARIABLE_NAME_ICON);
    }

    public BufferedImage getProjectionLinesIconImage()
    {
        return getBufferedImage(PROJECTION_LINES_ICON);
    }

    public BufferedImage getAxesIconImage()
    {
        return getBufferedImage(AXES_ICON);
    }

    public BufferedImage getNameIconImage()
    {
        return getBufferedImage(NAME_ICON);
    }

    public BufferedImage getLimitsIconImage()
    {
        return getBufferedImage(LIMITS_ICON);
    }

    public BufferedImage getPencilIcon16Image()
    {
        return getBufferedImage(PENCIL_ICON);
    }

    public BufferedImage getPencilWriting16Image()
    {
        return getBufferedImage(PENCIL_WRITTING_ICON);
    }

    public BufferedImage getStrobocopy16Image()
    {
        return getBufferedImage(STROBOSCOPY_ICON);
    }

    public BufferedImage getFlipVertical16Image()
    {
        return getBufferedImage(FLIP_VERTICAL_ICON);
    }

    public BufferedImage getFlipHorizontal16Image()
    {
        return getBufferedImage(FLIP_HORIZONTAL_ICON);
    }

    public BufferedImage getImageFromFile16Image()
    {
        return getBufferedImage(GET_IMAGE_FROM_FILE_ICON);
    }

    public BufferedImage getEdit16Image()
    {
        return getBufferedImage(EDIT_ICON);
    }

    /**
     * Looks in the cache first and only reads the file on a miss. For example, the first
     * getAppleIconImage call decodes apple32.png and stores it under "apple32.png". A second call
     * finds that entry and returns it without touching the file.
     */
    private BufferedImage getBufferedImage(String key)
    {
        // The URL is resolved before the cache check. A missing file gives a null URL, which
        // ImageIO.read rejects with IllegalArgumentException rather than reaching the catch below.
        URL fileURL = getClass().getResource(key);
        BufferedImage bufferedImage = _bufferedImages.get(key);

        if(bufferedImage == null)
        {
            try
            {
                bufferedImage = ImageIO.read(fileURL);

            } catch(IOException e)
            {
                // An I/O failure is rethrown unchecked, so the public getters declare no checked
                // exceptions.
                throw new RuntimeException("Cannot find image");
            }

            // Reached only after a read returns without throwing, so a failed read leaves no entry
            // and the next call for that file tries again.
            _bufferedImages.put(key, bufferedImage);
        }

        return bufferedImage;
    }
}
