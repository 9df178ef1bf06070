package Cyrizo.WinUI.Table;

import Cyrizo.WinUI.Animator.Controls.ISimplePropertyPickerListener;
import Cyrizo.WinUI.Animator.Controls.SimplePropertyPicker;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;
import cyrizo.core.model.engine.ICalculationEngine;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;
import cyrizo.core.model.engine.Value;

/**
 * Table of the model's terms: one row per shown iteration, one column per term picked in the
 * combo box above it.
 */
public class TableUI extends JPanel {

	static final int COLUMN_COUNT = 4;

	IModel _model;
	ICalculationEngine _engine;
	Vector<IPropertyProxy> _columnProperties = new Vector<IPropertyProxy>();
	Vector<SimplePropertyPicker> _pickers = new Vector<SimplePropertyPicker>();
	Vector<BarCellRenderer> _renderers = new Vector<BarCellRenderer>();
	JPanel _pickersPanel = new JPanel(new GridLayout(1, COLUMN_COUNT));
	TableDataModel _tableModel = new TableDataModel();
	JTable _table;
	private boolean _showBars = false;
	private boolean _equalScales = false;
	private int _rowStep = 1;

	public TableUI() {
		super(new BorderLayout());

		_table = new JTable(_tableModel) {
			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				// Only term columns hold Doubles, which is what BarCellRenderer casts to.
				if (_columnProperties.get(column).isTerm())
					return _renderers.get(column);
				return super.getCellRenderer(row, column);
			}
		};
		_table.getTableHeader().setReorderingAllowed(false);

		add(_pickersPanel, BorderLayout.NORTH);
		add(new JScrollPane(_table), BorderLayout.CENTER);
	}

	/**
	 * Builds the columns over the model's terms; the first column starts on the independent
	 * variable. Called once.
	 */
	public void setModel(IModel model) {
		_model = model;
		_engine = model.getCalculationEngine();

		for (int i = 0; i < COLUMN_COUNT; i++) {
			IPropertyProxy property = new PropertyProxy(i == 0 ? _engine.getIndependentName() : "", _engine);
			_columnProperties.add(property);
			// Every renderer sees the live column list, so equal scales spans all the columns.
			_renderers.add(new BarCellRenderer(property, _columnProperties));

			SimplePropertyPicker picker = new SimplePropertyPicker();
			picker.init(_model, property);
			picker.setProperty(property);
			picker.addTermPickerListener(new ISimplePropertyPickerListener() {
				public void propertyChanged(SimplePropertyPicker simplePropertyPicker) {
					_tableModel.fireTableStructureChanged();
				}
			});
			_pickers.add(picker);
			_pickersPanel.add(picker);
		}

		_model.addListener(new ModelListenerAdapter() {
			@Override
			public void modelChanged() {
				_tableModel.fireTableStructureChanged();
			}

			@Override
			public void decimalPlacesChanged() {
				repaint();
			}

			@Override
			public void exponentialThresholdChanged() {
				repaint();
			}
		});

		_engine.addIterationChangedListener(new ICalculationEngineIterationChangedListener() {
			public void calculationEngineIterationChanged() {
				_tableModel.fireTableDataChanged();
			}
		});

		_tableModel.fireTableStructureChanged();
	}

	/**
	 * Returns to the first state: the independent variable in the first column, the other
	 * columns empty, no bars, no equal scales and every iteration shown.
	 */
	public void clear() {
		for (int i = 0; i < _columnProperties.size(); i++) {
			_columnProperties.get(i).setName(i == 0 ? _engine.getIndependentName() : "");
			_pickers.get(i).setProperty(_columnProperties.get(i));
		}
		setShowBars(false);
		setEqualScales(false);
		setRowStep(1);
		_tableModel.fireTableStructureChanged();
	}

	public Vector<IPropertyProxy> getColumnProperties() {
		return _columnProperties;
	}

	/**
	 * Shows the pickers' selections again after the column names were set from code, as after
	 * loading.
	 */
	public void refresh() {
		for (int i = 0; i < _pickers.size(); i++)
			_pickers.get(i).setProperty(_columnProperties.get(i));
		_tableModel.fireTableStructureChanged();
	}

	public boolean getShowBars() {
		return _showBars;
	}

	public void setShowBars(boolean showBars) {
		boolean oldShowBars = _showBars;
		_showBars = showBars;
		for (BarCellRenderer renderer : _renderers)
			renderer.setShowBars(showBars);
		_table.repaint();
		firePropertyChange("showBars", oldShowBars, showBars);
	}

	public boolean getEqualScales() {
		return _equalScales;
	}

	public void setEqualScales(boolean equalScales) {
		boolean oldEqualScales = _equalScales;
		_equalScales = equalScales;
		for (BarCellRenderer renderer : _renderers)
			renderer.setEqualScales(equalScales);
		_table.repaint();
		firePropertyChange("equalScales", oldEqualScales, equalScales);
	}

	public int getRowStep() {
		return _rowStep;
	}

	/**
	 * Shows only every rowStep-th iteration, starting at iteration 0.
	 */
	public void setRowStep(int rowStep) {
		int oldRowStep = _rowStep;
		_rowStep = Math.max(1, rowStep);
		_tableModel.fireTableDataChanged();
		firePropertyChange("rowStep", oldRowStep, _rowStep);
	}

	/**
	 * Puts the shown rows of the term columns on the clipboard as tab-separated text, under a line
	 * of the term names.
	 */
	public void copyToClipboard() {
		StringBuilder text = new StringBuilder();
		Vector<IPropertyProxy> terms = new Vector<IPropertyProxy>();
		for (IPropertyProxy property : _columnProperties)
			if (property.isTerm())
				terms.add(property);

		for (int i = 0; i < terms.size(); i++)
			text.append(i == 0 ? "" : "\t").append(terms.get(i).getName());
		text.append("\n");

		for (int row = 0; row < _tableModel.getRowCount(); row++) {
			for (int i = 0; i < terms.size(); i++)
				text.append(i == 0 ? "" : "\t").append(Value.format(getValue(terms.get(i), row), _model.getDecimalPlaces(), _model.getExponentialThreshold()));
			text.append("\n");
		}

		StringSelection selection = new StringSelection(text.toString());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}

	private double getValue(IPropertyProxy property, int row) {
		return _engine.get(property.getSituation(), property.getName(), row * _rowStep);
	}

	/**
	 * Rows run from iteration 0 to the engine's current iteration, so a reset leaves one row and a
	 * replay shows the rows as it reaches them.
	 */
	class TableDataModel extends AbstractTableModel {

		public int getRowCount() {
			if (_engine == null)
				return 0;
			return _engine.getIteration() / _rowStep + 1;
		}

		public int getColumnCount() {
			return _columnProperties.size();
		}

		@Override
		public String getColumnName(int column) {
			IPropertyProxy property = _columnProperties.get(column);
			return property.isTerm() ? property.getName() : "";
		}

		public Object getValueAt(int row, int column) {
			IPropertyProxy property = _columnProperties.get(column);
			if (!property.isTerm())
				return "";
			return getValue(property, row);
		}
	}
}
