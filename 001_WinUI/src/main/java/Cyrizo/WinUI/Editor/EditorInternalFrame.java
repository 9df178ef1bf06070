/*
 * Builds a vertical split with the scrolled EditorUI on top and a scrolled
 * VariableSituationComponent grid below, the grid sized to the engine's situation count. The grid
 * is rebuilt from the model definition on each modelChanged event and on each press of the
 * ribbon's interpret button, filtered by _visibleVariablesType. The changed flag and clearing are
 * handed on to the EditorUI and the model. A new persister is built on each request.
 */
package Cyrizo.WinUI.Editor;

import Cyrizo.WinUI.Cases.VariableSituationComponent;
import Cyrizo.WinUI.Editor.RibbonTask.EditorRibbonTask;
import Cyrizo.WinUI.Editor.RibbonTask.IEditorTaskListener;
import Cyrizo.WinUI.InternalFrames.CyrizoInternalFrame;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;
import cyrizo.core.model.IModelDefinition;
import cyrizo.core.model.ModelListenerAdapter;

/**
 * Model editor window: the equations on top and, below them, the parameters and initial
 * conditions of every case, listed again each time the model is interpreted.
 */
public class EditorInternalFrame extends CyrizoInternalFrame implements IEditorInternalFrame {
	/**
	 * The three filter values for the grid; ALL_VARIABLES shows parameters and initial conditions
	 * together.
	 */
	public static final String ALL_VARIABLES = "All";
	public static final String PARAMETERS = "Parameters";
	public static final String INITIAL_CONDITIONS = "InitialConditions";
	static final String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Model");

	protected EditorUI _editorUI;
	protected IModel _model;
	private JSplitPane _splitPane;
	private VariableSituationComponent _variableSituationComponent;
	private String _visibleVariablesType = ALL_VARIABLES;

	public EditorInternalFrame(IModel model) {
		super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Model_Window"), TASK_TITLE, true);
		_model = model;
		_editorUI = new EditorUI(model);
		// The situation count is read once here, so the grid keeps this number of cases.
		_variableSituationComponent = new VariableSituationComponent(model.getCalculationEngine().getSituationCount(), this);

		_splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(_editorUI),
				new JScrollPane(_variableSituationComponent.getJComponentRepresentation()));
		// A larger window gives its extra height to the equations.
		_splitPane.setResizeWeight(1);
		componentRepresentation.add(_splitPane);

		model.addListener(new ModelListenerAdapter() {
			@Override
			public void modelChanged() {
				updateVariables();
			}
		});
		// Fills the grid once at construction, before any model event arrives.
		updateVariables();
		setLayer(1);
	}

	/**
	 * Lists the terms of the visible type in the grid, hiding the grid when there is none.
	 */
	private void updateVariables() {
		IModelDefinition definition = _model.getCalculationEngine().getModelDefinition();
		Vector<String> terms = new Vector<String>();
		// PARAMETERS keeps only parameter terms and INITIAL_CONDITIONS keeps only
		// initial-condition terms; any other value, ALL_VARIABLES included, keeps both, with the
		// parameters first.
		if (!_visibleVariablesType.equals(INITIAL_CONDITIONS))
			terms.addAll(definition.getParameterTerms());
		if (!_visibleVariablesType.equals(PARAMETERS))
			terms.addAll(definition.getInitialConditionTerms());

		// The grid is emptied before terms are added, so rebuilding never duplicates a row.
		_variableSituationComponent.removeAllVariables();
		for (String term : terms)
			_variableSituationComponent.addVariable(term, _model);

		// An empty list hides the grid; it is shown again only when it was hidden, with the
		// divider placed at 60% of the height, so a divider the user has moved stays where it is.
		if (terms.isEmpty())
			hideBottomComponent();
		else if (!_splitPane.getBottomComponent().isVisible()) {
			_splitPane.getBottomComponent().setVisible(true);
			_splitPane.setDividerLocation(0.6);
		}
		// Rows were added and removed, so the split is laid out and painted again.
		_splitPane.revalidate();
		_splitPane.repaint();
	}

	public IModel getModel() {
		return _model;
	}

	public IEditorUI getEditorUI() {
		return _editorUI;
	}

	public String getVisibleVariablesType() {
		return _visibleVariablesType;
	}

	public void setVisibleVariablesType(String visibleVariables) {
		_visibleVariablesType = visibleVariables;
		// The new filter takes effect at once, because the grid is rebuilt here.
		updateVariables();
	}

	public void hideBottomComponent() {
		_splitPane.getBottomComponent().setVisible(false);
	}

	public void setDividerLocation(int location) {
		_splitPane.setDividerLocation(location);
	}

	public int getDividerLocation() {
		return _splitPane.getDividerLocation();
	}

	/**
	 * Empties the equations and the model they defined.
	 */
	public void clear() {
		_editorUI.clear();
		// The editor is emptied before the model is cleared.
		_model.clear();
		// A cleared editor counts as unchanged, so clearing alone does not prompt a save.
		setChanged(false);
	}

	public boolean getChanged() {
		return _editorUI.getChanged();
	}

	public void setChanged(boolean changed) {
		_editorUI.setChanged(changed);
	}

	@Override
	protected IExtendedRibbonTask createRibbonTasks() {
		EditorRibbonTask editorTask = new EditorRibbonTask(_editorUI);
		editorTask.addListener(new IEditorTaskListener() {
			public void interpretButtonPressed() {
				updateVariables();
			}
		});
		return editorTask;
	}

	@Override
	public PersisterBase getPersister() {
		// Each call builds a new persister for this frame, of type "Editor".
		return new EditorPersister(this, "Editor");
	}
}
