package Cyrizo.WinUI.Notes;

/**
 * The notes editor: formatted text with a changed flag.
 */
public interface INotesUI {
    String getText();

    void setText(String text);

    void clear();

    boolean getChanged();

    void setChanged(boolean changed);

    void toggleBold();

    void toggleItalic();

    void toggleUnderline();

    void setFocus();
}
