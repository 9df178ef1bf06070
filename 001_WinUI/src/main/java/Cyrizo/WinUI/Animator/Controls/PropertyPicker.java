/*
 * Edits one animator property through a lock toggle button and an editable combo box whose entries
 * are "0.0" followed by the model's terms. Typed or picked text becomes either a numeric value or
 * a term name on the property, and an invalid result turns the text red. The button flips the
 * property's fixed flag. The picker listens to the model, rebuilding the list, and to the
 * property, re-showing numeric values. An updatingDepth counter marks programmatic refreshes so
 * they are not written back into the property. init must run before setProperty.
 */
package Cyrizo.WinUI.Animator.Controls;

import Cyrizo.WinUI.Resource.Common.CommonResource;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import cyrizo.core.animator.IPropertyListener;
import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.model.IModel;
import cyrizo.core.model.IModelListener;
import cyrizo.core.model.engine.Value;

public class PropertyPicker extends JComponent implements
		IModelListener
{
	/**
	 * Last fixed state pushed by the lock button; seeded from the property in init.
	 */
	private boolean isLockActive;
	private JPanel topPanel;
	private JButton termButton;
	private JCyrizoComboBox termComboBox;
	private IModel model;
	/**
	 * Shared by all instances and reassigned by each constructor.
	 */
	static ImageIcon LockedIcon;
	static ImageIcon UnlockedIcon;
	IPropertyProxy property;
	/**
	 * Nesting count of programmatic updates; while above zero, combo box action events are
	 * ignored, so refreshing the list or shown value never writes back into the property.
	 */
	private int updatingDepth;
	private TermPickerPropertyListener propertyListener;
	private Color originalTextColorOfComboBox;
	
	/**
	 * Builds the panel holding the lock button and the term combo box.
	 */
	private void setupUI() 
	{
		this.propertyListener = new TermPickerPropertyListener();
		
		topPanel = new JPanel();
		topPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0 , 0));
		topPanel.setOpaque(false);
		
		termButton = new JButton();
		termButton.setEnabled(true);
		termButton.setText("");
		topPanel.add(termButton);

		termComboBox = new JCyrizoComboBox();
		topPanel.add(termComboBox);
	}
	
	public JComponent $$$getRootComponent$$$()
	{
		return topPanel;
	}
	
	/**
	 * Reacts only to value changes of a numeric property by re-showing its formatted value; name
	 * and fixed-state notifications do nothing here.
	 */
	private class TermPickerPropertyListener implements IPropertyListener
	{
		public void fixedChanged() 
		{
		}
		
		public void propertyNameChanged() 
		{
		}

		public void propertyChanged() 
		{
			if (property.isNumber())
			{
				// Marks the refresh as programmatic so the resulting selection event does not set
				// the value again.
				beginUpdating();
				refreshComboBoxValue();
				endUpdating();
			}
		}
	}
	
	public PropertyPicker() {
		setupUI();
		LockedIcon = new ImageIcon(CommonResource.instance().getLockImageURL());
		UnlockedIcon = new ImageIcon(CommonResource.instance().getUnlockImageURL());
		
		setOpaque(true);
		setLayout(new GridLayout(1,1));
		add(topPanel);
		
		termButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The property's lock state is flipped and pushed back to it; the button icon is
				// then read back from the property.
				isLockActive = ! property.isFixed();
				
				property.setIsFixed(isLockActive);
				updateTermPickerUI();
			}
		});
		
		termComboBox.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// Events raised while a refresh is in progress are skipped.
				if ( !isUpdating() )
				{
					// Text that parses as a double makes the property a number, e.g. typing 2.5
					// sets value 2.5; any other text, such as a term, becomes the property's name.
					boolean isSelectedComboBoxValueADouble = termComboBox.isSelectedValueADouble();
					if ( isSelectedComboBoxValueADouble )
					{
						double selectedComboBoxValue = Double.parseDouble((String)termComboBox.getSelectedItem());
						property.setIsNumber(true);
						property.setValue(selectedComboBoxValue, true);
					}
					else
					{
						property.setIsNumber(false);
						property.setName((String)termComboBox.getSelectedItem());
					}
					
					// Validity is checked after either branch, so the red text tracks whatever was
					// just entered.
					if (! property.isValid() )
					{
						showErrorIndication();
					}
					else
					{
						removeErrorIndication();
					}
						
				}
			}
		});

		((JTextField)termComboBox.getEditor().getEditorComponent()).setColumns(3);
		
		// No property until init; the listeners above expect one before the user interacts.
		property = null;
		termComboBox.setEditable(true);
		// Saved so removeErrorIndication can restore the normal text color.
		originalTextColorOfComboBox = termComboBox.getForeground();
		
		// Narrow combo box and small lock button
		int preferredHeight = termComboBox.getPreferredSize().height;
		// Width is fixed at 70 while the look and feel's height is kept.
		int maximumHeight = termComboBox.getMaximumSize().height;
		termComboBox.setPreferredSize(new Dimension(70, preferredHeight));
		termComboBox.setMaximumSize(new Dimension(70, maximumHeight));
		termButton.setPreferredSize(new Dimension(20, 21));
		termButton.setMaximumSize(new Dimension(20, 21));
	}

	/**
	 * Registers for model changes before setProperty, which throws when no model is set.
	 */
	public void init(IModel model, IPropertyProxy property) 
	{
		this.model = model;
		this.model.addListener(this);
		this.isLockActive = property.isFixed();
		
		setProperty(property);

	}

	private void refreshComboBoxValue() 
	{
		// Formats with the model's decimal places and exponential threshold so the shown number
		// matches the rest of the model's display.
		termComboBox.setSelectedItem(Value.format(property.getValue(),
					model.getDecimalPlaces(), model.getExponentialThreshold()));
	}

	private void showErrorIndication() {
		JTextField comboBoxEditor = (JTextField)termComboBox.getEditor().getEditorComponent();
		comboBoxEditor.setForeground(CyrizoColorPallete.RED.brighter());
	}
	
	private void removeErrorIndication() {
		JTextField comboBoxEditor = (JTextField)termComboBox.getEditor().getEditorComponent();
		comboBoxEditor.setForeground(originalTextColorOfComboBox);
	}

	/**
	 * The term list is rebuilt first; a property left invalid by the new model is reset to an
	 * unfixed 0.0, and a number is shown again.
	 */
	public void modelChanged() 
	{
		refreshComboBoxContent();

		if (! property.isValid())
		{
			property.setValue(0.0);
			property.setIsFixed(false);
			refreshLockButton();
		}
		else if (!property.isNumber())
		{
			// Not wrapped in an update, so any action event this fires runs the combo listener,
			// which re-applies the name and refreshes the error color.
			termComboBox.setSelectedItem(property.getName());
		}
		else
		{
			beginUpdating();
			refreshComboBoxValue();
			endUpdating();
		}
	}

	public void modelCleared() {}
	public void decimalPlacesChanged() {}
	public void exponentialThresholdChanged() {}
	public void useDegreesChanged() {}
	public void situationActiveChanged() {}
	public void isProtectedChanged() {}

	private static ImageIcon getImageIcon(String fileName) 
	{
		URL url = PropertyPicker.class.getResource(fileName);
		return new ImageIcon(url);
	}

	public IModel getModel() {
		return this.model;
	}

	/**
	 * The listener is detached from the previous property first, so only the current property
	 * drives this picker.
	 */
	public void setProperty(IPropertyProxy property)
	{
		if (this.property != null)
			this.property.removeListener(this.propertyListener);
		
		if (model == null)
			throw new RuntimeException("Model is null while setting Property");
		
		this.property = property;
		this.property.addListener(propertyListener);
		updateTermPickerUI();
	}

	/**
	 * Returns early when no property is set yet. Otherwise the list becomes "0.0" followed by the
	 * model's terms in their given order, rebuilt under an update so the removals and additions
	 * fire no writes.
	 */
	private void refreshComboBoxContent() 
	{
		if (property == null)
			return;
		
		beginUpdating();
		
		Vector<String> terms = new Vector<String>(model.getCalculationEngine().getModelDefinition().getTerms());
		termComboBox.removeAllItems();
		termComboBox.addItem("0.0");
		for (String term : terms) {
			termComboBox.addItem(term);
		}
		
		
		endUpdating();
	}

	private void endUpdating() {
		// Every endUpdating must pair with an earlier beginUpdating; an extra call throws instead
		// of letting the count go negative.
		if (updatingDepth == 0)
			throw new RuntimeException(
					"Term Picker : endInitializing called more times than endInitializing");
		--updatingDepth;
	}

	private void beginUpdating() {
		++updatingDepth;
	}

	private boolean isUpdating() {
		return updatingDepth != 0;
	}


	private void refreshLockButton() 
	{
		if (property.isFixed()) {
			termButton.setIcon(LockedIcon);
			termButton.setPressedIcon(LockedIcon);
		} else {
			termButton.setIcon(UnlockedIcon);
			termButton.setPressedIcon(UnlockedIcon);
		}
	}
	
	public IPropertyProxy getProperty() {
		return property;
	}
	
	/**
	 * Also passes the enabled state to both child controls, which the base call alone does not
	 * reach.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		termComboBox.setEnabled(enabled);
		termButton.setEnabled(enabled);
		
	}

	/**
	 * The list, lock icon and shown value or name are refreshed inside one update, so none of
	 * these steps triggers the combo listener.
	 */
	private void updateTermPickerUI() {
		beginUpdating();
		refreshComboBoxContent();
		refreshLockButton();
		
		if ( property.isNumber() )
			refreshComboBoxValue();
		else
			termComboBox.setSelectedItem(property.getName());

		endUpdating();
	}

}
