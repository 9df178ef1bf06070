package Cyrizo.WinUI;

import Cyrizo.WinUI.Animator.Controls.ColorIcon;
import Cyrizo.WinUI.Cases.VariableSituationComponent;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Chooses a case (situation), counted from 0 and shown as "Case n+1" with the case's colour.
 */
@SuppressWarnings("serial")
public class SituationPickerComboBox extends JComboBox<Integer> {
	/**
	 * The colour of each case, indexed by situation number; the same order as the cases grid.
	 */
	public static final List<Color> SITUATION_NUMBER_TO_COLOR = Arrays.asList(VariableSituationComponent.SITUATION_COLORS);

	static ResourceBundle ParametersAndInConditionsBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/parametersAndInConditionsTask");

	private boolean _isInitializing = false;

	public SituationPickerComboBox() {
		for (int situation = 0; situation < SITUATION_NUMBER_TO_COLOR.size(); situation++)
			addItem(situation);

		setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				int situation = (Integer) value;
				setText(ParametersAndInConditionsBundle.getString("Case") + (situation + 1));
				setIcon(new ColorIcon(SITUATION_NUMBER_TO_COLOR.get(situation)));
				return this;
			}
		});
	}

	public int getSelectedSituation() {
		return (Integer) getSelectedItem();
	}

	/**
	 * Shows the situation of the object being edited without telling the action listeners, which
	 * would write it back to the object.
	 */
	public void init(int situation) {
		_isInitializing = true;
		setSelectedItem(situation);
		_isInitializing = false;
	}

	@Override
	protected void fireActionEvent() {
		if (!_isInitializing)
			super.fireActionEvent();
	}
}
