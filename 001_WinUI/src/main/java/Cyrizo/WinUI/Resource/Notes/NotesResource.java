package Cyrizo.WinUI.Resource.Notes;

import java.net.URL;

/**
 * Resource manager created to isolate all calls to image files without compromising
 * the flexibility and performance of having an folder and image analogy.
 */
public class NotesResource {
    static NotesResource _notesResource = new NotesResource();

    private NotesResource() {
    }

    public static NotesResource instance() {
        return _notesResource;
    }

    public URL getBoldImage() {
        return getClass().getResource("bold.png");
    }

    public URL getItalicImage() {
        return getClass().getResource("italic.png");
    }

    public URL getUnderlineImage() {
        return getClass().getResource("underline.png");
    }
}
