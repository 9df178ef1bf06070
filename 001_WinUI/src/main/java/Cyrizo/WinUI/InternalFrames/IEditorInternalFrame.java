/*
 * Contract for editor frames: exposes the model and editor UI, which variable type is visible, and
 * the divider and bottom component of a split layout.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Editor.IEditorUI;

import cyrizo.core.IStatefull;
import cyrizo.core.model.IModel;

public interface IEditorInternalFrame extends ICyrizoInternalFrame, IStatefull {
	IModel getModel();

	IEditorUI getEditorUI();

    String getVisibleVariablesType();

    void setVisibleVariablesType(String visibleVariables);

    void hideBottomComponent();

    void setDividerLocation(int location);

    int getDividerLocation();

}
