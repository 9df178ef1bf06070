/*
 * Extends the base persister so a text also keeps its words, font family and font size; the base
 * keys are written and read first, then the three text keys, in the same node.
 */
package Cyrizo.WinUI.Animator.Persister;

import Cyrizo.WinUI.Animator.AnimationComponent.Text;

import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

/**
 * Adds a text's words and font to what every component saves.
 */
public class TextPersister extends BaseComponentPersister {
    Text text;

    public TextPersister(Text text) {
        super(text);
        this.text = text;
    }

    @Override
    public void save(Node context) {
        super.save(context);
        persistableHelper.saveString(context, "Text", text.getText());
        persistableHelper.saveString(context, "FontFamily", text.getFontFamily());
        persistableHelper.saveInteger(context, "FontSize", text.getFontSize());
    }

    @Override
    protected void internalLoad(Node context, PersistanceContext versionContext) {
        super.internalLoad(context, versionContext);
        text.setText(persistableHelper.loadString(context, "Text"));
        text.setFontFamily(persistableHelper.loadString(context, "FontFamily"));
        // The text's current font size is passed as the fallback value, so the size it already has
        // is the one offered when none is read.
        text.setFontSize(persistableHelper.loadInteger(context, "FontSize", text.getFontSize()));
    }
}
