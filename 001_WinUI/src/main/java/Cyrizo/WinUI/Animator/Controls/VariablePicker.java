/*
 * A combo box listing an empty entry and the model's terms, rebuilt whenever the model changes
 * while keeping the current selection. The public beginUpdating and endUpdating set the same flag
 * the rebuild uses, letting callers silence events around their own programmatic changes.
 */
package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.event.ItemEvent;
import java.util.Vector;

import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

public class VariablePicker extends JCyrizoComboBox 
{
	IModel _model;
	boolean _isInitializing;
	
	public VariablePicker(IModel model)
	{
		_model = model;
		_model.addListener(new ModelListenerAdapter()
		{
			@Override
			public void modelChanged() 
			{
				refreshComboBoxContent();
			}
		});
		
		refreshComboBoxContent();
	}
	
	public void beginUpdating()
	{
		_isInitializing = true;
	}

	public void endUpdating()
	{
		_isInitializing = false;
	}
	
	/**
	 * Both action and item events are held back, so neither kind of listener sees rebuild changes.
	 */
	@Override
	protected void fireActionEvent() 
	{
		if (! _isInitializing )
			super.fireActionEvent();
	}
	
	@Override
	protected void fireItemStateChanged(ItemEvent e) 
	{
		if ( !_isInitializing )
			super.fireItemStateChanged(e);
	}
	
	/**
	 * The selected term stays selected while it is still in the model.
	 */
	private void refreshComboBoxContent() 
	{
		beginUpdating();
		Object selectedItem = getSelectedItem();
		Vector<String> terms = new Vector<String>(_model.getCalculationEngine().getModelDefinition().getTerms());
		removeAllItems();
		addItem("");
		for (String term : terms) 
			addItem(term);
		
		// The selection is null on the first build from the constructor, so nothing is reselected
		// then; a term no longer in the model is simply not matched.
		if (selectedItem != null)
			setSelectedItem(selectedItem);
		endUpdating();
	}
}
