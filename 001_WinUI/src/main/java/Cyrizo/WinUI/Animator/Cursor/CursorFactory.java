/*
 * Builds the rotate cursor from the common resource image on first request and returns that same
 * cursor afterwards.
 */
package Cyrizo.WinUI.Animator.Cursor;

import Cyrizo.WinUI.Resource.Common.CommonResource;

import javafx.scene.Cursor;
import javafx.scene.ImageCursor;
import javafx.scene.image.Image;

/**
 * Cursors of the animation scene, built once.
 */
public class CursorFactory {
    private static Cursor RotateCursor;

    public static Cursor getRotateCursor() {
        if (RotateCursor == null) {
            Image image = new Image(CommonResource.instance().getRotateCursorImage().toExternalForm());
            // The hotspot sits at the image centre: a 32 by 32 image puts it at (16, 16).
            RotateCursor = new ImageCursor(image, image.getWidth() / 2, image.getHeight() / 2);
        }
        return RotateCursor;
    }
}
