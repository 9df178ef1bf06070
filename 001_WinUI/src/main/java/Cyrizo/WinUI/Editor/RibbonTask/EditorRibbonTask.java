/*
 * Builds the editor's Model ribbon task: three bands whose command buttons act on the given editor
 * UI. Most buttons insert a fixed piece of text, with labels taken from the modelTask bundle and
 * icons from EditorResource. The constructor fills the bands, sets how the model and values bands
 * shrink, hands the bands to init, and only then wires the interpret button. Each press of that
 * button, besides running its InterpretCommand, is relayed to every IEditorTaskListener registered
 * through addListener, which is how other editor code learns that interpretation was requested.
 */
package Cyrizo.WinUI.Editor.RibbonTask;

import Cyrizo.WinUI.Commands.CopyImageCommand;
import Cyrizo.WinUI.Commands.InsertDiferentiationCommand;
import Cyrizo.WinUI.Commands.InsertTextCommand;
import Cyrizo.WinUI.Commands.InterpretCommand;
import Cyrizo.WinUI.Commands.SetAsCommentCommand;
import Cyrizo.WinUI.Editor.IEditorUI;
import Cyrizo.WinUI.ICommandButtonListener;
import Cyrizo.WinUI.IRibbonCommandButton;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Resource.Editor.EditorResource;
import Cyrizo.WinUI.Utils.ResizableBufferedImage;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.SimpleResizableIcon;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

public class EditorRibbonTask extends ExtendedRibbonTask {
	/**
	 * Resolved once when the class loads, so the task title stays in whatever locale was active at
	 * that moment.
	 */
	private static String TASK_TITLE = LocaleInformation.instance()
			.getBundle("Cyrizo/WinUI/titles").getString("Model");
	static ResourceBundle ModelTask = LocaleInformation.instance().getBundle(
			"Cyrizo/WinUI/modelTask");
	
	/**
	 * These listeners are told of interpret presses. Vector allows duplicates, so a listener added
	 * twice is notified twice per press.
	 */
	private Vector<IEditorTaskListener> _editorTaskListeners;

	public EditorRibbonTask(IEditorUI editorUI) {
		super(TASK_TITLE);
		_editorTaskListeners =new Vector<IEditorTaskListener>();
		// One icon object is shared as the band icon of every band built in this constructor.
		ResizableIcon simpleResizableIcon = new SimpleResizableIcon(
				RibbonElementPriority.LOW, 32, 32);
		final EditorResource editorResource = EditorResource.getInstance();
		final ExtendedRibbonBand elementsRibbonBand = new ExtendedRibbonBand(
				new JRibbonBand(ModelTask.getString("Elements_Band_Title"),
						simpleResizableIcon));
		final ExtendedRibbonBand valuesRibbonBand = new ExtendedRibbonBand(
				new JRibbonBand(ModelTask.getString("Values_Band_Title"),
						simpleResizableIcon));
		final ExtendedRibbonBand checkModelRibbonBand = new ExtendedRibbonBand(
				new JRibbonBand(ModelTask.getString("Model_Band_Title"),
						simpleResizableIcon));
		new ExtendedRibbonBand(new JRibbonBand(
				ModelTask.getString("Help_Band_Title"), simpleResizableIcon));

		// ///////////////BEGIN Model Band/////////////

		checkModelRibbonBand.addJRibbonCommandButton(new ResizableBufferedImage(
				CommonResource.instance().getCopyImage()), ModelTask
				.getString("Copy_Image_Button_Label"), new CopyImageCommand(
				(JComponent) editorUI));
		// The copy-image command above receives editorUI cast to JComponent, so construction
		// throws ClassCastException unless the editor UI is also a Swing component. The interpret
		// button is kept in a variable because the listener attached at the end of the constructor
		// hangs off it.
		final IRibbonCommandButton interpretCommandButton = checkModelRibbonBand.addJRibbonCommandButton(
				new ResizableBufferedImage(editorResource.getInterpretImage()),
				ModelTask.getString("Interpret_Button_Label"),
				new InterpretCommand(editorUI));

		// ///////////////END Model Band/////////////

		// /////////////////BEGIN Elements Band////////////////
		elementsRibbonBand
				.addJRibbonCommandButton(new ResizableBufferedImage(
						editorResource.getPowerImage(), editorResource
								.getPowerImage16()), ModelTask
						.getString("Power_Button_Label"),
						new InsertTextCommand(editorUI, "^", 1));

		elementsRibbonBand.addJRibbonCommandButton(new ResizableBufferedImage(
				editorResource.getSquareRootImage(), editorResource
						.getSquareRootImage16()), ModelTask
				.getString("Square_Root_Button_Label"),
				new InsertTextCommand(editorUI, "#"));

		elementsRibbonBand.addJRibbonCommandButton(new ResizableBufferedImage(
				editorResource.getDeltaImage(), editorResource.getDeltaImage16()),
				ModelTask.getString("Delta_Button_Label"),
				new InsertTextCommand(editorUI, "%"));


		
		// Unlike its neighbours, this button runs a dedicated command instead of inserting a fixed
		// string.
		elementsRibbonBand.addJRibbonCommandButton(new ResizableBufferedImage(
				editorResource.getRateOfChangeImage(), editorResource
				.getRateOfChangeImage16()), ModelTask.getString("Rate_Of_Change_Button_Label"),
				new InsertDiferentiationCommand(editorUI));

		elementsRibbonBand.addJRibbonCommandButton(new ResizableBufferedImage(
						editorResource.getXIndexImage(), editorResource
								.getXIndexImage16()), ModelTask
				.getString("Index_Button_Label"), new InsertTextCommand(editorUI, "!"));

		elementsRibbonBand.addJRibbonCommandButton(new ResizableBufferedImage(
				editorResource.getLastImage(), editorResource.getLastImage16()),
				ModelTask.getString("Last_Button_Label"),
				new InsertTextCommand(editorUI, "last()",1));

		elementsRibbonBand.addJRibbonCommandButton(new ResizableBufferedImage(
				editorResource.getAddCommentImage(), editorResource.getAddCommentImage16()),
				ModelTask.getString("Comment_Button_Label"),
				new SetAsCommentCommand(editorUI));

		
		// The Java literal holds four characters beginning with a single backslash, because the
		// source doubles it.
		elementsRibbonBand.addJRibbonCommandButton(
				new ResizableBufferedImage(editorResource.getConditionImage(),
						editorResource.getConditionImage16()), ModelTask
						.getString("Condition_Button_Label"),
				new InsertTextCommand(editorUI, "\\,<:", 3));

		// /////////////////END Elements Band////////////////
		
		// /////////////////BEGIN Values Band////////////////
		valuesRibbonBand.addJRibbonCommandButton(
				new ResizableBufferedImage(editorResource.getNANImage16()),
				ModelTask.getString("NotANumber_Button_Label"),
				new InsertTextCommand(editorUI, "NaN"),
				RibbonElementPriority.MEDIUM);

		// Values-band buttons, including the NaN button above that has only a small icon, are
		// added at MEDIUM priority, and the band is then given Flamingo's core None policies.
		valuesRibbonBand.addJRibbonCommandButton(new ResizableBufferedImage(
				editorResource.getPIImage(), editorResource.getPIImage16()),
				ModelTask.getString("PI_Button_Label"),
				new InsertTextCommand(editorUI, "pi"),
				RibbonElementPriority.MEDIUM);

		
		valuesRibbonBand.addJRibbonCommandButton(new ResizableBufferedImage(
				editorResource.getNeperImage(), editorResource.getNeperImage16()),
				ModelTask.getString("e_Button_Label"),
				new InsertTextCommand(editorUI, "e"),
				RibbonElementPriority.MEDIUM);


		// ///////////////END Values Band/////////////
		valuesRibbonBand.setResizePolicies(CoreRibbonResizePolicies
				.getCorePoliciesNone(valuesRibbonBand.getRibbonBand()));

		// The model band first shows its buttons at their own priority (Mirror) and, when space
		// runs short, lowers medium-priority buttons to low (Mid2Low). Flamingo tries the policies
		// in list order, so the widest must come first.
		List<RibbonBandResizePolicy> resizePolicies = new ArrayList<RibbonBandResizePolicy>();
		resizePolicies.add(new CoreRibbonResizePolicies.Mirror(checkModelRibbonBand
				.getControlPanel()));
		resizePolicies.add(new CoreRibbonResizePolicies.Mid2Low(checkModelRibbonBand
				.getControlPanel()));
		checkModelRibbonBand.setResizePolicies(resizePolicies);

		// init receives the bands only after their buttons and resize policies are set.
		init(checkModelRibbonBand, elementsRibbonBand,valuesRibbonBand);
		// Each execution of the interpret button forwards to fireInterpretButtonPressed.
		interpretCommandButton.addCommandButtonListener(new ICommandButtonListener(){
			public void commandExecuted() {
				fireInterpretButtonPressed();
			} 
			});

	}

	private void fireInterpretButtonPressed() {
		// Listeners are called synchronously in registration order. The Vector iterator is
		// fail-fast, so a listener must not add or remove listeners during this loop.
		for (IEditorTaskListener listener : _editorTaskListeners) {
			listener.interpretButtonPressed();
		}
	}
	
	public void addListener(IEditorTaskListener editorTaskListener) {
		_editorTaskListeners.add(editorTaskListener);
	}

	public void removeListener(IEditorTaskListener editorTaskListener) {
		// Removes only the first matching registration, and does nothing if the listener was never
		// added.
		_editorTaskListeners.remove(editorTaskListener);
		
	}	
}
