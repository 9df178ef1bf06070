/*
 * Hosts a NotesUI for the model inside the JInternalFrame from CyrizoInternalFrame, packed to its
 * preferred size and placed on layer 1. Clearing and the changed flag delegate to the notes UI,
 * and persistence uses a NotesPersister created on each call with the name "Notes". The ribbon
 * task holds one band whose bold, italic and underline buttons are each wired to a toggle command
 * on the same notes UI.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Commands.ToggleBoldCommand;
import Cyrizo.WinUI.Commands.ToggleItalicCommand;
import Cyrizo.WinUI.Commands.ToggleUnderlineCommand;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Notes.INotesUI;
import Cyrizo.WinUI.Notes.NotesPersister;
import Cyrizo.WinUI.Notes.NotesUI;
import Cyrizo.WinUI.Resource.Notes.NotesResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.SimpleResizableIcon;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JInternalFrame;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

public class NotesInternalFrame extends CyrizoInternalFrame implements INotesInternalFrame{
	protected INotesUI _notesUI;
	protected IModel _model;
	static final String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Notes");
	static ResourceBundle NotesTaskBundle  = LocaleInformation.instance().getBundle("Cyrizo/WinUI/notesTask");

	public NotesInternalFrame(IModel model){
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Notes_Window"), TASK_TITLE, true);

		_notesUI = new NotesUI(model);
		_model = model;
		addNotes();
		// setLayer runs after the content is added; both depend on the frame that the superclass
		// constructor created.
		setLayer(1);
	}

	private void addNotes(){
		JInternalFrame internalFrame = (JInternalFrame) componentRepresentation;
		// The cast means any INotesUI used here must also be a Swing Component.
		internalFrame.add((Component)_notesUI);
		internalFrame.pack();
	}

	@Override
	public INotesUI getNotesUI() {
		return _notesUI;
	}

	@Override
	public void clear() {
		_notesUI.clear();
		// Resetting the flag after clearing keeps a cleared note from being reported as unsaved.
		setChanged(false);
	}

	public boolean getChanged() {
		return _notesUI.getChanged();
	}

	@Override
	public void setChanged(boolean changed) {
		_notesUI.setChanged(changed);
	}

	@Override
	protected IExtendedRibbonTask createRibbonTasks() {
		IExtendedRibbonTask notesTask = new ExtendedRibbonTask(TASK_TITLE);

		//task band
		ResizableIcon simpleResizableIcon = new SimpleResizableIcon(RibbonElementPriority.LOW, 16, 16);
		// The band icon is a 16x16 SimpleResizableIcon built with LOW priority; the band title and
		// button labels come from the notesTask bundle.
		IExtendedRibbonBand elementsRibbonBand = new ExtendedRibbonBand(new JRibbonBand(NotesTaskBundle.getString("Elements_Band_Title"), simpleResizableIcon));
		// Each button gets its own ResizableBufferedImage wrapped around an image from the
		// NotesResource singleton; the variable is reused for all three buttons.
		ResizableBufferedImage resizableImage =  new ResizableBufferedImage(NotesResource.instance().getBoldImage());
		elementsRibbonBand.addJRibbonCommandButton(resizableImage, NotesTaskBundle.getString("Bold_Button_Label"), new ToggleBoldCommand(_notesUI));

		resizableImage =  new ResizableBufferedImage(NotesResource.instance().getItalicImage());
		elementsRibbonBand.addJRibbonCommandButton(resizableImage, NotesTaskBundle.getString("Italic_Button_Label"), new ToggleItalicCommand(_notesUI));

		resizableImage =  new ResizableBufferedImage(NotesResource.instance().getUnderlineImage());
		elementsRibbonBand.addJRibbonCommandButton(resizableImage, NotesTaskBundle.getString("Underline_Button_Label"), new ToggleUnderlineCommand(_notesUI));

		List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
		// Flamingo applies these policies from widest to narrowest: Mirror shows the buttons at
		// their assigned priorities, and Mid2Low then drops medium-priority content to low when
		// space runs short.
		resizePolicies.add(new CoreRibbonResizePolicies.Mirror(elementsRibbonBand.getControlPanel()));
		resizePolicies.add(new CoreRibbonResizePolicies.Mid2Low(elementsRibbonBand.getControlPanel()));
		elementsRibbonBand.setResizePolicies(resizePolicies);

		notesTask.init(elementsRibbonBand);
		return notesTask;
	}

	@Override
	public PersisterBase getPersister() {
		return new NotesPersister(this, "Notes"); 
	}
}
