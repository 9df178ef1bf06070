package Cyrizo.WinUI.Editor;

import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InternalFrames.IEditorInternalFrame;

import java.util.Vector;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModelDefinition;
import cyrizo.core.model.engine.ICalculationEngine;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Persists the editor window: on top of the frame data it stores the model text, the grid's
 * settings and the grid's values in each case, and interprets the model once it is loaded.
 */
public class EditorPersister extends FramePersister {
    static final String TERM_NODE = "Term";
    static final String CASE_NODE = "Case";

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
        saveValues();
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
        loadValues();
        _editorInternalFrame.setVisibleVariablesType(_persistableHelper.loadString(headerNode, "VisibleVariablesType"));
        _editorInternalFrame.setDividerLocation(_persistableHelper.loadInteger(headerNode, "DividerLocation", -1));
        _editorInternalFrame.setChanged(false);
    }

    /**
     * One node per parameter and initial condition, holding the term's starting value in each
     * case, read as the grid's fields read it.
     */
    private void saveValues() {
        ICalculationEngine calculationEngine = _editorInternalFrame.getModel().getCalculationEngine();
        IModelDefinition definition = calculationEngine.getModelDefinition();
        Vector<String> terms = new Vector<String>(definition.getParameterTerms());
        terms.addAll(definition.getInitialConditionTerms());

        for (String term : terms) {
            Node termNode = _persistableHelper.saveHeader(headerNode, TERM_NODE);
            PropertyProxy property = createStartingValueProperty(term, calculationEngine);
            for (int situation = 0; situation < calculationEngine.getSituationCount(); situation++) {
                property.setSituation(situation);
                _persistableHelper.saveProperty(termNode, CASE_NODE + (situation + 1), property);
            }
            calculationEngine.removeIterationChangedListener(property);
        }
    }

    /**
     * Sets the saved starting values again, recalculating once at the end; a file saved without
     * them leaves the model's.
     */
    private void loadValues() {
        ICalculationEngine calculationEngine = _editorInternalFrame.getModel().getCalculationEngine();
        NodeList termNodes = _persistableHelper.loadChildren(headerNode);

        calculationEngine.beginNoCalculate();
        for (int i = 0; i < termNodes.getLength(); i++) {
            NodeList caseNodes = _persistableHelper.loadChildren(termNodes.item(i));
            for (int j = 0; j < caseNodes.getLength(); j++) {
                Node caseNode = caseNodes.item(j);
                if (caseNode.getNodeType() != Node.ELEMENT_NODE)
                    continue;
                PropertyProxy property = createStartingValueProperty(null, calculationEngine);
                _persistableHelper.loadProperty(termNodes.item(i), caseNode.getNodeName(), property);
                property.setValue(_persistableHelper.loadDouble(caseNode, "Value"));
                calculationEngine.removeIterationChangedListener(property);
            }
        }
        calculationEngine.endNoCalculate();
    }

    private PropertyProxy createStartingValueProperty(String term, ICalculationEngine calculationEngine) {
        PropertyProxy property = new PropertyProxy(term, calculationEngine);
        // Iteration 0 is the value a run starts from, as in the grid's fields.
        property.setIteration(0);
        return property;
    }
}
