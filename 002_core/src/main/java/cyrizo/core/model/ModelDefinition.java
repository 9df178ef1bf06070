/*
 * Builds and caches the analysis of a model document and tells listeners when it changes.
 * setDefinition runs fixed steps: reset the cached members, rewrite differentiations against the
 * independent term's name, add a terms element and record each term's type, then read expressions,
 * terms, types and orderings back into fields and notify listeners. Later queries read those
 * fields or run XPath on the stored document, and the getters hand out the stored vectors
 * themselves. Renaming the independent term reruns the whole pipeline on the current document.
 */
package cyrizo.core.model;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Vector;

import cyrizo.core.editor.TermsInterpreter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ModelDefinition implements IModelDefinition {

	ModelDefinitionHelper _modelDefinitionHelper = new ModelDefinitionHelper();
	Document _definition;
	Vector<Node> _expressions;
	Vector<Node> _differenciationsExpressions;
	Vector<Node> _termsExpressions;
	Vector<Node> _functionsDependencyOrder;
	Vector<Node> _expandedFunctions;
	Vector<Node> _orderedExpressions;

	Vector<String> _variables;
	Vector<String> _terms;
    Vector<IModelDefinitionListener> _listeners = new Vector<IModelDefinitionListener>();
    Dictionary<String, TermTypes> _termTypes;
    /**
     * Per-term flags set through setTermSituationFree; initializeMembers replaces this map, so
     * each setDefinition clears them.
     */
    Dictionary<String, Boolean> _situationFreeTerms = new Hashtable<String, Boolean>();

	XmlUtils _xmlUtils = new XmlUtils();
	private String _independentName = "t";

	TermsInterpreter _termsInterpreter = new TermsInterpreter();

	/**
	 * Leaves _termTypes, _orderedExpressions and _expandedFunctions null, so getTermType throws
	 * NullPointerException and getOrderedExpressions returns null until setDefinition runs.
	 */
	public ModelDefinition() {
		initializeMembers();
	}

	public ModelDefinition(Document definition)
	{
        setDefinition(definition);
    }

    public void setDefinition(Document definition) {
        initializeMembers();
        _modelDefinitionHelper.convertDifferenciations(definition, getIndependentName());
        // Term types must be written before buildMembers, which reads them back through
        // getTermTypes.
        setTerms(definition);
        buildMembers(definition);
        onDefinitionChanged();
    }

    public void setTerms(Document definition) {
    	setTermsRoot(definition);
    	setTermsNodes(definition, _termsInterpreter.getVariables(definition), "variable");
    	setTermsNodes(definition, _termsInterpreter.getDifferenciations(definition), "differenciation");
    	setTermsNodes(definition, _termsInterpreter.getFunctions(definition), "function");
    	setTermsNodes(definition, _termsInterpreter.getLasts(definition), "last");
	}

	void setTermsNodes(Document modelDefinition, Vector<String> terms, String nodesType) {
		for(String term : terms) {
			_modelDefinitionHelper.setTermType(modelDefinition, term, nodesType);
		}
	}

	/**
	 * Adds a new terms element each call; it needs a /cyrizo/model node or a
	 * NullPointerException follows.
	 */
	void setTermsRoot(Document modelDefinition) {
		Element terms = modelDefinition.createElement("terms");
		Element model = (Element) _xmlUtils.getNode(modelDefinition, "/cyrizo/model");
		model.appendChild(terms);
	}

    private void onDefinitionChanged()
	{
		for(int listenerIndex = 0; listenerIndex < _listeners.size(); listenerIndex++)
			_listeners.get(listenerIndex).definitionChanged();
	}

    private void onTermTypeChanged()
    {
        for(int listenerIndex = 0; listenerIndex < _listeners.size(); listenerIndex++)
            _listeners.get(listenerIndex).termTypeChanged();
    }

    private void buildMembers(Document definition) {
		_definition = definition;
		// Typed before getTermTypes is read, so the independent term's type is included in
		// _termTypes.
		_modelDefinitionHelper.setTermType(definition, getIndependentName(), TermTypes.Independent.toString());
		_expressions = _modelDefinitionHelper.getExpressions(definition);
		_differenciationsExpressions = _modelDefinitionHelper
				.getDifferenciations(definition);
		_terms = _modelDefinitionHelper.getTerms(definition);
		_termTypes = _modelDefinitionHelper.getTermTypes(definition);
		// calculateVariables assigns _variables itself and filters _terms by the types just
		// loaded, so it must follow those two lines.
		_variables = calculateVariables();
		_termsExpressions = _modelDefinitionHelper.getTermsExpressions(definition);
		_functionsDependencyOrder = _modelDefinitionHelper
				.getFunctionsDependencyOrder(definition);
		_expandedFunctions = _modelDefinitionHelper.expandFunctions(definition);
        // Functions in dependency order first, then differentiation expressions, in a new vector
        // so neither source vector changes.
        _orderedExpressions = new Vector<Node>(_functionsDependencyOrder);
        _orderedExpressions.addAll(_differenciationsExpressions);
    }

	void initializeMembers() {
		_definition = _xmlUtils.getEmptyDocument();
		_expressions = new Vector<Node>();
		_differenciationsExpressions = new Vector<Node>();
		_variables = new Vector<String>();
		_termsExpressions = new Vector<Node>();
		_terms = new Vector<String>();
		_functionsDependencyOrder = new Vector<Node>();
        _situationFreeTerms = new Hashtable<String, Boolean>();
	}

	public Document getXml() {
		return _definition;
	}

	public Vector<Node> getExpressions() {
		return _expressions;
	}

	public Vector<Node> getDifferenciationsExpressions() {
		return _differenciationsExpressions;
	}

	public Vector<Node> getFunctionsDependencyOrder()
	{
		return _functionsDependencyOrder;
	}

	public Vector<String> getTerms() {
		return _terms;
	}

	public Vector<String> getParameterTerms() {
		Vector<String> terms = new Vector<String>();

		for (String term : _terms) {
            TermTypes termType = getTermType(term);

            // Compares with ==, so a term with no recorded type is skipped instead of throwing.
            if(termType == TermTypes.Variable) {
                // A variable counts as a parameter only while no equality has an indexed form of
                // it as its left operand.
                if (!isTermInitialized(term))
                    terms.add(term);
            }
		}

		return terms;
	}

    public boolean hasParameters() {
        for (String term : _terms) {
            TermTypes termType = getTermType(term);

            if(termType.equals(TermTypes.Variable)) {
                if(!isTermInitialized(term))
                    return true;
            }
        }

        return false;
    }

    public Vector<String> getInitialConditionTerms() {
		Vector<String> terms = new Vector<String>();

		for (String term : _terms) {
            TermTypes termType = getTermType(term);

            // Each differentiation term needs an initial condition; a last term needs one only
            // while it isn't initialized.
            if(termType.equals(TermTypes.Differenciation) || (termType.equals(TermTypes.Last) && !isTermInitialized(term)))
                terms.add(term);
		}

		return terms;
	}

    public boolean hasInitialConditions() {
        for (String term : _terms) {
            TermTypes termType = getTermType(term);

            if(termType.equals(TermTypes.Differenciation) || (termType.equals(TermTypes.Last) && !isTermInitialized(term)))
                return true;
        }

        return false;
    }

    public Vector<Node> getTermsExpressions() {
        return _termsExpressions;
    }

    public Vector<String> getVariables() {
        return _variables;
    }

    /**
     * Gives null for an unknown name; hasParameters and the initial-condition methods would then throw.
     */
    public TermTypes getTermType(String name) {
        return _termTypes.get(name);
    }

    public boolean isTermInitialized(String name) {
        // Looks for an equality whose left operand is an indexing operator with this variable
        // literal as its first child; the name is placed in the query between single quotes.
        Node initialization = _xmlUtils.getNode(_definition, ".//binary_operator[@type='equality']/binary_operator[@position='0'and @type='indexing']/literal[position()=1 and @type='variable' and @text='" + name + "']");
        return initialization != null;
    }

	public Node getExpression(String term) {
		return _modelDefinitionHelper.getExpression(_definition, term);
	}

    public void addListener(IModelDefinitionListener listener)
    {
        _listeners.add(listener);
    }

    public double getTermValue(Node term) {
        // Reads the node's value attribute; a missing attribute throws NullPointerException and
        // non-numeric text throws NumberFormatException.
        return Double.parseDouble(term.getAttributes().getNamedItem("value").getNodeValue());
    }

    public void setIndependentName(String name) {
        // The old independent term is removed only when no expression uses it, before the rename.
        if(!_modelDefinitionHelper.isTermInExpressions(_definition, _independentName))
            _modelDefinitionHelper.removeTerm(_definition, _independentName);

    	_independentName = name;

        // Rebuilds everything from the stored document under the new name, clearing situation-free
        // flags and notifying definitionChanged listeners.
        setDefinition(_definition);
    }

    public String getIndependentName() {
        return _independentName;
    }

    public void setTermSituationFree(String name, boolean shouldSet) {
        this._situationFreeTerms.put(name, shouldSet);
        // Listeners get termTypeChanged even when the flag's value is unchanged.
        onTermTypeChanged();
    }

    Vector<String> calculateVariables()
    {
        _variables = new Vector<String>();

        for (String term : _terms) {
            if(getTermType(term) == TermTypes.Variable)
                _variables.add(term);
        }
        return _variables;
    }

    public boolean isSituationFree(String term) {
        Boolean isSituationFree = _situationFreeTerms.get(term);
        // Terms never flagged count as not situation-free.
        return isSituationFree == null ? false : isSituationFree;
    }

    public Vector<Node> getOrderedExpressions() {
        return _orderedExpressions;
    }
}
