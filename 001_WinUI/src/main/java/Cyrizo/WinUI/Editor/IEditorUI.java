package Cyrizo.WinUI.Editor;

/**
 * The model editor, as the ribbon commands and the editor window use it.
 */
public interface IEditorUI {
    /**
     * Inserts the text at the caret, then moves the caret back caretOffset columns from the end of
     * the inserted text.
     */
    void insertText(String text, int caretOffset);

    void setAsComment();

    /**
     * Hands the editor's equations to the model definition.
     */
    void interpret();

    String getText();

    void setText(String text);

    void clear();

    boolean getChanged();

    void setChanged(boolean changed);
}
