/*
 * Eager singleton; most images come in pairs, a full-size file and a smaller one whose name ends
 * in 16. Interpret has only the full-size image and NaN only the small one.
 */
package Cyrizo.WinUI.Resource.Editor;

import java.net.URL;

/**
 * Resource manager for the images of the model task. Each getter resolves its file name relative
 * to this package and returns null if the file is absent.
 */
public class EditorResource {
    /**
     * Created during class initialization; the field is package-private and not final, so code in
     * this package can reach or replace it directly.
     */
    static EditorResource _editorResource = new EditorResource();

    /**
     * The private constructor leaves getInstance as the only way to get the object from outside
     * the class.
     */
    private EditorResource() {
    }

    public static EditorResource getInstance() {
        return _editorResource;
    }

    /**
     * The file names are lowercase, so the lookup depends on their exact case wherever resources
     * are resolved case-sensitively, as inside a jar.
     */
    public URL getInterpretImage() {
        return getClass().getResource("interpret.png");
    }

    public URL getNANImage16() {
        return getClass().getResource("nan16.png");
    }

    public URL getPowerImage() {
        return getClass().getResource("power.png");
    }

    public URL getPowerImage16() {
        return getClass().getResource("power16.png");
    }

    public URL getSquareRootImage() {
        return getClass().getResource("squareRoot.png");
    }

    public URL getSquareRootImage16() {
        return getClass().getResource("squareRoot16.png");
    }

    public URL getDeltaImage() {
        return getClass().getResource("delta.png");
    }

    public URL getDeltaImage16() {
        return getClass().getResource("delta16.png");
    }

    public URL getRateOfChangeImage() {
        return getClass().getResource("rateOfChange.png");
    }

    public URL getRateOfChangeImage16() {
        return getClass().getResource("rateOfChange16.png");
    }

    public URL getXIndexImage() {
        return getClass().getResource("xIndex.png");
    }

    public URL getXIndexImage16() {
        return getClass().getResource("xIndex16.png");
    }

    public URL getLastImage() {
        return getClass().getResource("last.png");
    }

    public URL getLastImage16() {
        return getClass().getResource("last16.png");
    }

    public URL getAddCommentImage() {
        return getClass().getResource("addComment.png");
    }

    public URL getAddCommentImage16() {
        return getClass().getResource("addComment16.png");
    }

    public URL getConditionImage() {
        return getClass().getResource("condition.png");
    }

    public URL getConditionImage16() {
        return getClass().getResource("condition16.png");
    }

    public URL getPIImage() {
        return getClass().getResource("pi.png");
    }

    public URL getPIImage16() {
        return getClass().getResource("pi16.png");
    }

    public URL getNeperImage() {
        return getClass().getResource("neper.png");
    }

    public URL getNeperImage16() {
        return getClass().getResource("neper16.png");
    }
}
