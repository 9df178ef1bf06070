package Cyrizo.WinUI.Editor;

import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

/**
 * Persists the editor window: on top of the frame data it stores the model text and the grid's
 * settings, and interprets the model once it is loaded.
 */
public class EditorPersister extends FramePersister {
    PersistableHelper _persistableHelper = new PersistableHelper();
    IEditorInternalFrame _editorInternalFrame;

    public EditorPersister(IEditorInternalFrame editorInternalFrame, String type) {
        super(editorInternalFrame, type);
        _editorInternalFrame = editorInternalFrame;
    }

    public void save(Node parentNode) {
        super.save(parentNode);

        _persistableHelper.saveString(headerNode, "Text", _editorInternalFrame.getEditorUI().getText());
        _persistableHelper.saveString(headerNode, "VisibleVariablesType", _editorInternalFrame.getVisibleVariablesType());
        _persistableHelper.saveInteger(headerNode, "DividerLocation", _editorInternalFrame.getDividerLocation());
        _editorInternalFrame.setChanged(false);
    }

    protected void internalLoad(Node parentNode, PersistanceContext context) {
        super.internalLoad(parentNode, context);

        // Without a saved section the editor keeps its model.
        if (headerNode == null) {
            return;
        }

        IEditorUI editorUI = _editorInternalFrame.getEditorUI();
        editorUI.setText(_persistableHelper.loadString(headerNode, "Text"));
        editorUI.interpret();
        _editorInternalFrame.setVisibleVariablesType(_persistableHelper.loadString(headerNode, "VisibleVariablesType"));
        _editorInternalFrame.setDividerLocation(_persistableHelper.loadInteger(headerNode, "DividerLocation", -1));
        _editorInternalFrame.setChanged(false);
    }
}
