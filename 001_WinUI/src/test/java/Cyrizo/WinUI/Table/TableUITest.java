/*
 * Exercises the table frame against a real model whose definition holds x = t + 1 and v = 100*t.
 * The tests pick terms into columns, run the engine, and then check the rows, the pixels of the
 * bar renderer, copying to the clipboard, the ribbon buttons, and saving and loading. A rule runs
 * every test on the event thread, setUp builds a fresh model for each test, and the helpers reach
 * the table's package fields and the ribbon bands by index.
 */
package Cyrizo.WinUI.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;

import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import cyrizo.core.PersistanceContext;
import cyrizo.core.editor.MathEditor;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;
import cyrizo.core.model.engine.ICalculationEngine;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TableUITest {

	Model _model;
	ICalculationEngine _engine;
	TableInternalFrame _frame;
	TableUI _table;
	JTable _jTable;

	// The pickers reselect on the event thread, so every test runs there, as the program does.
	@Rule
	public TestRule _onEventThread = (base, description) -> new Statement() {
		@Override
		public void evaluate() throws Throwable {
			// The array carries a failure out of the lambda and rethrows it unchanged, because
			// invokeAndWait would otherwise wrap it in an InvocationTargetException.
			Throwable[] thrown = new Throwable[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					base.evaluate();
				} catch (Throwable t) {
					thrown[0] = t;
				}
			});
			if (thrown[0] != null)
				throw thrown[0];
		}
	};

	@Before
	public void setUp() {
		_model = new Model();
		_engine = _model.getCalculationEngine();
		// Interpreted as the editor does: its expressions under /cyrizo/model.
		MathEditor editor = new MathEditor();
		editor.insert("x = t + 1\nv = 100*t");
		Document document = new XmlUtils().getEmptyDocument();
		// The editor's root element is deep-copied beneath cyrizo/model, the place where the
		// definition is read from.
		Node model = document.appendChild(document.createElement("cyrizo")).appendChild(document.createElement("model"));
		model.appendChild(document.importNode(editor.getXml().getDocumentElement(), true));
		_engine.getModelDefinition().setDefinition(document);

		_frame = new TableInternalFrame(_model);
		_table = _frame.getTableUI();
		_jTable = _table._table;
	}

	private void pick(int column, String term) {
		_table._pickers.get(column).setSelectedItem(term);
	}

	private void run(int iterations) {
		for (int i = 0; i < iterations; i++)
			_engine.calculate();
	}

	private Component getBand(int band, int component) {
		RibbonTask task = _frame.getMainRibbonTask().getRibbonTask();
		return task.getBand(band).getControlPanel().getComponent(component);
	}

	private boolean isBarAt(int row, int column, int x) {
		// prepareRenderer sets up the renderer for this cell as JTable does before painting. The
		// image starts white, so only the renderer's own fill can turn the sampled pixel blue.
		Component renderer = _jTable.prepareRenderer(_jTable.getCellRenderer(row, column), row, column);
		renderer.setSize(100, 16);
		BufferedImage image = new BufferedImage(100, 16, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(Color.WHITE);
		graphics.fillRect(0, 0, 100, 16);
		renderer.paint(graphics);
		return image.getRGB(x, 8) == CyrizoColorPallete.BLUE.getRGB();
	}

	@Test
	public void pickedColumnsShowTheCalculatedIterations() {
		pick(1, "x");
		pick(2, "v");
		run(2);

		// The initial iteration plus two calculations give three rows. t steps by 0.1, so row 2
		// holds t = 0.2, x = 1.2 and v = 20.
		assertEquals(3, _jTable.getRowCount());
		assertEquals("t", _jTable.getColumnName(0));
		assertEquals("v", _jTable.getColumnName(2));
		assertEquals(0.2, (Double) _jTable.getValueAt(2, 0), 1e-9);
		assertEquals(1.2, (Double) _jTable.getValueAt(2, 1), 1e-9);
		assertEquals(20.0, (Double) _jTable.getValueAt(2, 2), 1e-9);

		_engine.reset();
		assertEquals(1, _jTable.getRowCount());
	}

	@Test
	public void barsStartAtTheLeftEdgeForPositiveValuesAndShareOneScaleWhenEqual() {
		pick(1, "x");
		pick(2, "v");
		run(3);
		// Bars are off by default, so even the largest value draws no blue.
		assertFalse(isBarAt(3, 1, 5));

		_table.setShowBars(true);
		// x runs from 1 to 1.3, so its largest value fills the cell from the left edge.
		assertTrue(isBarAt(3, 1, 5));
		assertTrue(isBarAt(3, 1, 60));

		// On v's scale, 0 to 30, x's 1.3 is a sliver.
		_table.setEqualScales(true);
		// With equal scales, x's 1.3 against v's 30 fills about 4 of the 100 pixels, so pixel 3 is
		// blue and pixel 60 is not.
		assertTrue(isBarAt(3, 1, 3));
		assertFalse(isBarAt(3, 1, 60));
		assertTrue(isBarAt(3, 2, 60));
	}

	@Test
	public void copyPutsTheShownRowsOfTheTermColumnsOnTheClipboard() throws Exception {
		pick(1, "x");
		_table.getColumnProperties().get(3).setName("zz");
		run(25);
		((JSpinner) ((JRibbonComponent) getBand(1, 0)).getMainComponent()).setValue(10);

		assertEquals(3, _jTable.getRowCount());
		// Column 3 has a name but no picked term, so its cells are empty and drawn without bars,
		// and the copy leaves the column out.
		assertEquals("", _jTable.getValueAt(1, 3));
		assertFalse(_jTable.getCellRenderer(1, 3) instanceof BarCellRenderer);

		((AbstractCommandButton) getBand(2, 0)).doActionClick();
		String text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		// Values are written with two decimal places and separated by tabs, and every row ends in
		// a newline.
		assertEquals("t\tx\n0.00\t1.00\n1.00\t2.00\n2.00\t3.00\n", text);
	}

	@Test
	public void optionButtonsFollowTheTableBothWays() {
		AbstractCommandButton showBars = (AbstractCommandButton) getBand(0, 0);
		showBars.doActionClick();
		assertTrue(_table.getShowBars());

		_table.setEqualScales(true);
		// The ribbon buttons follow setters called on the table itself, and clear turns them off
		// again.
		assertTrue(((AbstractCommandButton) getBand(0, 1)).getActionModel().isSelected());
		_table.clear();
		assertFalse(showBars.getActionModel().isSelected());
	}

	@Test
	public void savedColumnsAndOptionsComeBackAfterNew() {
		pick(1, "x");
		pick(2, "v");
		_table.setEqualScales(true);
		_table.setRowStep(5);
		run(3);
		Document document = new XmlUtils().getEmptyDocument();
		Node root = document.appendChild(document.createElement("cyrizo"));
		_frame.getPersister().save(root);

		_frame.clear();
		assertEquals("", _jTable.getColumnName(1));
		assertFalse(_table.getEqualScales());

		// A document without a table section leaves the table as it is.
		_table.setRowStep(2);
		_frame.getPersister().load(document.createElement("cyrizo"), new PersistanceContext());
		assertEquals(2, _table.getRowStep());

		// Resetting first puts x at iteration 0 back to its calculated 1.0 before the load.
		_engine.reset();
		_frame.getPersister().load(root, new PersistanceContext());
		assertEquals("x", _jTable.getColumnName(1));
		assertEquals("v", _jTable.getColumnName(2));
		assertEquals("x", _table._pickers.get(1).getSelectedItem());
		assertTrue(_table.getEqualScales());
		assertFalse(_table.getShowBars());
		assertEquals(5, _table.getRowStep());
		// The saved values of the run are not written back into it.
		assertEquals(1.0, _engine.get(0, "x", 0), 1e-9);
	}
}
