package Cyrizo.WinUI.Editor.RibbonTask;

/**
 * Told by the model task after its interpret command has run.
 */
public interface IEditorTaskListener {
	void interpretButtonPressed();
}
