/*
 * Drives a chart window end to end on a small model whose terms are x = cos(t), y = sin(t) and the
 * constant c. setUp builds that model definition, creates the frame and sizes its chart to 400 by
 * 300 before reading the plot area. Tests choose terms through the ribbon pickers, advance the
 * engine with run, and press ribbon buttons by band and component position. They then read back
 * the curve path, the visible range or the persisted state.
 */
package Cyrizo.WinUI.Chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Cyrizo.WinUI.Animator.Controls.SimplePropertyPicker;
import Cyrizo.WinUI.InternalFrames.ChartInternalFrame;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;

import cyrizo.core.PersistanceContext;
import cyrizo.core.editor.MathEditor;
import cyrizo.core.model.Model;
import cyrizo.core.model.XmlUtils;
import cyrizo.core.model.engine.ICalculationEngine;

import org.junit.Before;
import org.junit.Test;
import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ChartControlTest {

	Model _model;
	ICalculationEngine _engine;
	ChartInternalFrame _frame;
	ChartControl _chart;
	/**
	 * Plot rectangle in pixels. It is passed with the visible range to getCurve and to the static
	 * pixel mappings, so expected and drawn coordinates share one frame.
	 */
	Rectangle _area;

	@Before
	public void setUp() {
		_model = new Model();
		_engine = _model.getCalculationEngine();
		// Interpreted as the editor does: its expressions under /cyrizo/model.
		MathEditor editor = new MathEditor();
		// c is 2 for every t, which gives the flat curve the second test relies on.
		editor.insert("x = cos(t)\ny = sin(t)\nc = 2 + 0*t");
		Document document = new XmlUtils().getEmptyDocument();
		// The definition receives a whole document, so the editor's expression element is copied
		// in under the two wrapper elements. A deep importNode is needed because that element
		// belongs to another DOM document and cannot be appended directly.
		Node model = document.appendChild(document.createElement("cyrizo")).appendChild(document.createElement("model"));
		model.appendChild(document.importNode(editor.getXml().getDocumentElement(), true));
		_engine.getModelDefinition().setDefinition(document);

		_frame = new ChartInternalFrame(_model);
		_chart = _frame.getChartControl();
		_chart.setSize(400, 300);
		_area = _chart.getPlotArea();
	}

	/**
	 * Returns one control by position in a band's control panel. In these tests band 0 holds the
	 * horizontal picker, band 1 the vertical one, band 2 auto scale then equal scales, band 3 the
	 * mouse modes and band 4 copy image, so a reordered ribbon breaks these indexes.
	 */
	private Component getBand(int band, int component) {
		return _frame.getMainRibbonTask().getRibbonTask().getBand(band).getControlPanel().getComponent(component);
	}

	/**
	 * Selects a term by name; an empty name clears the choice, as the second test shows for the
	 * horizontal axis.
	 */
	private void pick(int band, int picker, String term) {
		((SimplePropertyPicker) ((JRibbonComponent) getBand(band, picker)).getMainComponent()).setSelectedItem(term);
	}

	/**
	 * Each calculate call adds one iteration; in these tests ten calls advance t by 1.
	 */
	private void run(int iterations) {
		for (int i = 0; i < iterations; i++)
			_engine.calculate();
	}

	/**
	 * Walks every segment of the current curve, adding one to count[0] per segment, and returns
	 * the coordinates of the last one. For move-to and line-to segments these are elements 0 and
	 * 1. count is an array so the caller can read the total back.
	 */
	private double[] lastPoint(int[] count) {
		Path2D curve = _chart.getCurve(_area, _chart.getVisibleRange());
		double[] point = new double[6];
		for (PathIterator i = curve.getPathIterator(null); !i.isDone(); i.next(), count[0]++)
			i.currentSegment(point);
		return point;
	}

	/**
	 * Sends press, drag and release straight to the chart, so its mouse handling runs
	 * synchronously without the event queue; the drag carries a click count of 0.
	 */
	private void drag(int x0, int y0, int x1, int y1) {
		_chart.dispatchEvent(new MouseEvent(_chart, MouseEvent.MOUSE_PRESSED, 0, 0, x0, y0, 1, false, MouseEvent.BUTTON1));
		_chart.dispatchEvent(new MouseEvent(_chart, MouseEvent.MOUSE_DRAGGED, 0, 0, x1, y1, 0, false, MouseEvent.BUTTON1));
		_chart.dispatchEvent(new MouseEvent(_chart, MouseEvent.MOUSE_RELEASED, 0, 0, x1, y1, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void curveOfTheChosenTermGrowsWithTheRunAndIsFittedToIt() {
		// Only the vertical term is set; the horizontal one stays on its default, t.
		pick(1, 0, "x");
		run(10);
		int[] count = { 0 };
		double[] last = lastPoint(count);
		// Ten iterations plus the starting value give eleven points: one move-to and ten line-tos.
		assertEquals(11, count[0]);
		// Auto scale fits t from 0 to 1 and x from cos(1) to 1, so x(1) is the bottom right corner.
		assertEquals(1.0, _chart.getXMax(), 1e-9);
		assertEquals(Math.cos(1.0), _chart.getYMin(), 1e-9);
		assertEquals(_area.x + _area.width, last[0], 1e-6);
		assertEquals(_area.y + _area.height, last[1], 1e-6);

		// Ten more iterations take t to 2, and auto scale widens the horizontal range with it.
		run(10);
		assertEquals(2.0, _chart.getXMax(), 1e-9);
	}

	@Test
	public void withoutTermsNothingIsDrawnAndAFlatCurveGetsARange() {
		// With no vertical term there is no curve, so getCurve returns null, yet the vertical
		// range still has a default whose top is 1.
		run(5);
		assertNull(_chart.getCurve(_area, _chart.getVisibleRange()));
		assertEquals(1.0, _chart.getYMax(), 1e-9);

		pick(1, 0, "c");
		// A flat curve at 2 gets one unit either side, 1 to 3, so its points lie on the vertical
		// middle of the plot.
		assertEquals(1.0, _chart.getYMin(), 1e-9);
		assertEquals(3.0, _chart.getYMax(), 1e-9);
		assertEquals(_area.y + _area.height / 2.0, lastPoint(new int[1])[1], 1e-6);

		// Clearing the horizontal term is enough to remove the curve again.
		pick(0, 0, "");
		assertNull(_chart.getCurve(_area, _chart.getVisibleRange()));
	}

	@Test
	public void equalScalesDrawARoundCircle() {
		pick(0, 0, "x");
		pick(1, 0, "y");
		// Sixteen steps take t to 1.6; the click on band 2, component 1 then turns equal scales
		// on.
		run(16);
		((AbstractCommandButton) getBand(2, 1)).doActionClick();
		assertTrue(_chart.getEqualScales());

		double[] range = _chart.getVisibleRange();
		// range holds x minimum, x maximum, y minimum and y maximum in that order; equal scales
		// means the data units per pixel match on both axes.
		assertEquals((range[1] - range[0]) / _area.width, (range[3] - range[2]) / _area.height, 1e-9);
		// x = cos(1.6) is near 0 and y = sin(1.6) near 1, one radius from the centre either way.
		double[] top = lastPoint(new int[1]);
		// radius is one data unit in horizontal pixels, and with equal scales one vertical unit
		// too. Pixel y grows downward, so the last point sits radius times sin(1.6) above the row
		// of y = 0.
		double radius = ChartControl.toPixelX(1, _area, range) - ChartControl.toPixelX(0, _area, range);
		assertEquals(ChartControl.toPixelY(0, _area, range) - radius * Math.sin(1.6), top[1], 1e-6);
	}

	@Test
	public void zoomRectangleAndPanChangeTheViewAndAutoScaleRefits() {
		pick(1, 0, "x");
		run(20);
		// Dragging from the plot's top left corner to its centre zooms to that quarter: with t
		// from 0 to 2 this is x from 0 to 1, and the top stays at cos(0) = 1.
		drag(_area.x, _area.y, _area.x + _area.width / 2, _area.y + _area.height / 2);
		// A manual zoom turns auto scale off, and the band 2 toggle follows.
		assertFalse(_chart.getAutoScale());
		assertFalse(((AbstractCommandButton) getBand(2, 0)).getActionModel().isSelected());
		assertEquals(0.0, _chart.getXMin(), 1e-9);
		assertEquals(1.0, _chart.getXMax(), 1e-9);
		assertEquals(1.0, _chart.getYMax(), 1e-9);

		((AbstractCommandButton) getBand(3, 1)).doActionClick();
		// The click on band 3, component 1 switched the mouse mode to pan.
		assertEquals(ChartControl.MouseMode.PAN, _chart.getMouseMode());
		// Dragging right by half the plot width moves the view left by half of its one-unit span,
		// so x runs from -0.5 to 0.5.
		drag(100, 100, 100 + _area.width / 2, 100);
		assertEquals(-0.5, _chart.getXMin(), 1e-9);
		assertEquals(0.5, _chart.getXMax(), 1e-9);

		((AbstractCommandButton) getBand(2, 0)).doActionClick();
		// Clicking auto scale again refits to the whole run, t from 0 to 2.
		assertEquals(0.0, _chart.getXMin(), 1e-9);
		assertEquals(2.0, _chart.getXMax(), 1e-9);
	}

	@Test
	public void copyImagePutsAPictureOfTheGraphOnTheClipboard() throws Exception {
		((AbstractCommandButton) getBand(4, 0)).doActionClick();
		// The clipboard image is as wide as the 400-pixel chart; getSystemClipboard needs a
		// display and throws HeadlessException without one.
		BufferedImage image = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		assertEquals(400, image.getWidth());
	}

	@Test
	public void savedTermsOptionsAndViewComeBackAfterNew() {
		pick(0, 0, "x");
		pick(1, 0, "y");
		run(10);
		_chart.setEqualScales(true);
		// With auto scale off, the view set next is what gets saved, not a refitted range.
		_chart.setAutoScale(false);
		_chart.setViewRange(-2, 2, -1, 1);
		Document document = new XmlUtils().getEmptyDocument();
		Node root = document.appendChild(document.createElement("cyrizo"));
		// The persister writes its state under the given root, and the same node is read back
		// below.
		_frame.getPersister().save(root);

		// clear resets the horizontal term to t, the vertical one to none and auto scale to on, so
		// each restored value below proves the load.
		_frame.clear();
		assertEquals("t", _chart.getHorizontalProperty().getName());
		assertEquals("", _chart.getVerticalProperty().getName());
		assertTrue(_chart.getAutoScale());

		_frame.getPersister().load(root, new PersistanceContext());
		assertEquals("x", _chart.getHorizontalProperty().getName());
		assertEquals("y", _chart.getVerticalProperty().getName());
		assertTrue(_chart.getEqualScales());
		assertFalse(_chart.getAutoScale());
		assertEquals(-2.0, _chart.getXMin(), 1e-9);
		assertEquals(1.0, _chart.getYMax(), 1e-9);
	}
}
