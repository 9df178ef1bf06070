/*
 * A narrow, non-editable combo box bound to one property's name, listing an empty entry followed
 * by the model's terms. A user pick sets the property's name and notifies every registered
 * ISimplePropertyPickerListener. Model changes rebuild the list and reselect the name, and
 * property changes reselect it later on the Swing event thread. The _isInitializing flag
 * suppresses action events during these programmatic updates, so they neither write back nor
 * notify. init must precede setProperty, which throws without a model.
 */
package Cyrizo.WinUI.Animator.Controls;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import cyrizo.core.animator.IPropertyListener;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;

public class SimplePropertyPicker 
			extends JComboBox 
			implements IPropertyListener
{
	IModel _model;
	IPropertyProxy _property;
	/**
	 * A plain flag rather than a counter; each update sets it and clears it again.
	 */
	boolean _isInitializing = false;
	Vector<ISimplePropertyPickerListener> _listeners;
	
	public SimplePropertyPicker()
	{
		_listeners = new Vector<ISimplePropertyPickerListener>();
		addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
				{
					if ( !_isInitializing )
					{
						String selectedItem = (String)getSelectedItem();
						// Picking the empty entry sets an empty name.
						_property.setName(selectedItem);
						onPropertyChanged();
					}
				}
		});
			
		// Narrow combo box
		int preferredHeight = getPreferredSize().height;
		int maximumHeight = getMaximumSize().height;
		setPreferredSize(new Dimension(70, preferredHeight));
		setMaximumSize(new Dimension(70, maximumHeight));
	}
	
	public void init(IModel model, IPropertyProxy property) 
	{
		this._model = model;
		
		// Each init call registers another model listener.
		this._model.addListener(new ModelListenerAdapter()
		{
			@Override
			public void modelChanged() 
			{
				refreshComboBoxContent();
				refreshSelectedItem();
			}
		});
		
		// Moves the property listener from any previous property to the new one.
		if (this._property != null)
			this._property.removeListener(this);

		this._property = property;
		this._property.addListener(this);
		
		refreshComboBoxContent();
		refreshSelectedItem();
	}

	/**
	 * Like init, this moves the property listener to the new property.
	 */
	public void setProperty(IPropertyProxy property)
	{
		if (this._property != null)
			this._property.removeListener(this);

		this._property = property;
		this._property.addListener(this);
		
		if (_model == null)
			throw new RuntimeException("Model is null while setting Property");
		
		refreshSelectedItem();
	}

	private void refreshSelectedItem() 
	{
		_isInitializing = true;
		setSelectedItem(_property.getName());
		_isInitializing = false;
	}

	private void onPropertyChanged() 
	{
		for (ISimplePropertyPickerListener listener : _listeners)
		{
			listener.propertyChanged(this);
		}
	}

	public void addTermPickerListener(ISimplePropertyPickerListener listener)
	{
		_listeners.add(listener);
	}

	public void removeTermPickerListener(ISimplePropertyPickerListener listener)
	{
		_listeners.remove(listener);
	}
	
	private void refreshComboBoxContent() 
	{
		beginUpdating();
		Vector<String> terms = new Vector<String>(_model.getCalculationEngine().getModelDefinition().getTerms());
		removeAllItems();
		// The leading empty entry lets no term be selected.
		addItem("");
		for (String term : terms) 
			addItem(term);
		
		endUpdating();
	}

	public IPropertyProxy getProperty() {
		return _property;
	}

	/**
	 * Blocks events at their source, so neither the internal listener nor outside action listeners
	 * see programmatic changes.
	 */
	@Override
	protected void fireActionEvent() 
	{
		if (! _isInitializing )
			super.fireActionEvent();
	}
	
	private void beginUpdating() 
	{
		_isInitializing = true;
	}
	
	private void endUpdating()
	{
		_isInitializing = false;
	}

	public void propertyChanged() 
	{
		// Reselection is deferred to the event thread, and the flag keeps it from writing the name
		// back.
		SwingUtilities.invokeLater(new Runnable()
		{
            public void run() 
            {
            	_isInitializing = true;
            	setSelectedItem(_property.getName());
                _isInitializing = false;
            }
        });
		
	}

	/**
	 * Name and fixed-state notifications are ignored; propertyChanged alone reselects.
	 */
	public void propertyNameChanged() {}

	public void fixedChanged() {}
}
