/*
 * Plots one term of the calculation engine against another as a line graph, with axes, ticks and
 * the names of both terms. Model changes and new engine iterations both call refresh, which refits
 * the view range while auto scale is on and then repaints. Painting finds the plot area and the
 * visible range, draws the axes and then the curve clipped to the area. The mouse handler reads
 * and writes the same view range and drag fields, and turns auto scale off once it changes the
 * view. The autoScale, equalScales and mouseMode setters fire property changes so that ribbon
 * bands can keep their toggles in step.
 */
package Cyrizo.WinUI.Chart;

import Cyrizo.WinUI.Resource.Graph.GraphResource;
import Cyrizo.WinUI.Utils.CyrizoColorPallete;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;

import javax.swing.JPanel;

import cyrizo.core.animator.IPropertyProxy;
import cyrizo.core.animator.PropertyProxy;
import cyrizo.core.model.IModel;
import cyrizo.core.model.ModelListenerAdapter;
import cyrizo.core.model.engine.ICalculationEngine;
import cyrizo.core.model.engine.ICalculationEngineIterationChangedListener;
import cyrizo.core.model.engine.Value;

/**
 * Graph of the vertical term against the horizontal term over the iterations calculated so far.
 * The view range is fitted to the terms' minimum and maximum while auto scale is on; zooming or
 * panning with the mouse turns auto scale off.
 */
@SuppressWarnings("serial")
public class ChartControl extends JPanel {

    /**
     * The mode decides what a drag does and which of the three cursors is shown.
     */
    public enum MouseMode { ZOOM, PAN }

    static final Color CURVE_COLOR = CyrizoColorPallete.BLUE;
    /**
     * Pixels kept around the plot area for tick labels and term names; the bottom margin holds
     * tick labels 16 px and the horizontal name 32 px below the area.
     */
    static final int LEFT_MARGIN = 60, RIGHT_MARGIN = 20, TOP_MARGIN = 25, BOTTOM_MARGIN = 40;

    IModel _model;
    ICalculationEngine _engine;
    IPropertyProxy _horizontalProperty;
    IPropertyProxy _verticalProperty;
    /**
     * While true, every refresh overwrites the view range with the terms' extent, so any range set
     * by hand lasts only until the next model or iteration change.
     */
    boolean _autoScale = true;
    /**
     * Changes only the range used for drawing; the stored view range stays as it was.
     */
    boolean _equalScales = false;
    MouseMode _mouseMode = MouseMode.ZOOM;
    /**
     * The stored view range, which the getters return for saving; getVisibleRange may widen a copy
     * of it for drawing.
     */
    double _xMin = 0, _xMax = 1, _yMin = 0, _yMax = 1;

    /**
     * Set on press and cleared on release; null means no drag is in progress.
     */
    Point _dragStart;
    Rectangle _zoomRectangle;
    /**
     * The visible range at the press, so pan offsets and zoom corners are measured against a fixed
     * range instead of the view moving under the mouse.
     */
    double[] _dragStartRange;
    Cursor _zoomCursor, _panCursor, _panningCursor;

    public ChartControl(IModel model) {
        _model = model;
        _engine = model.getCalculationEngine();
        // The horizontal axis starts on the independent variable and the vertical one on an empty
        // name.
        _horizontalProperty = new PropertyProxy(_engine.getIndependentName(), _engine);
        _verticalProperty = new PropertyProxy("", _engine);

        setBackground(Color.WHITE);
        createCursors();
        setCursor(_zoomCursor);

        // Changes to the model refit and repaint, while format changes only repaint, because they
        // alter the tick labels but not the range.
        _model.addListener(new ModelListenerAdapter() {
            @Override
            public void modelChanged() {
                refresh();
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
        // Each new iteration adds a point, so the curve grows and, with auto scale on, the range
        // follows it.
        _engine.addIterationChangedListener(new ICalculationEngineIterationChangedListener() {
            public void calculationEngineIterationChanged() {
                refresh();
            }
        });

        // One handler gets both button and motion events, so press, drag and release share the
        // drag fields.
        MouseAdapter mouseHandler = new ChartMouseHandler();
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
    }

    private void createCursors() {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        GraphResource graphResource = GraphResource.instance();
        // The zoom cursor's hot spot is its image's top-left corner; both pan cursors use the
        // point (8, 8).
        _zoomCursor = toolkit.createCustomCursor(graphResource.getZoomCursorImage(), new Point(0, 0), "zoom");
        _panCursor = toolkit.createCustomCursor(graphResource.getPanCursorImage(), new Point(8, 8), "pan");
        _panningCursor = toolkit.createCustomCursor(graphResource.getPanningCursorImage(), new Point(8, 8), "grab");
    }

    public IPropertyProxy getHorizontalProperty() {
        return _horizontalProperty;
    }

    public IPropertyProxy getVerticalProperty() {
        return _verticalProperty;
    }

    /**
     * Refits the view range when auto scale is on, then repaints.
     */
    public void refresh() {
        // With auto scale off this only repaints, so a zoomed or panned view is not disturbed.
        if (_autoScale)
            fitRange();
        repaint();
    }

    /**
     * Empties the vertical term, puts the independent variable back on the horizontal axis and
     * restores the default options.
     */
    public void clear() {
        // The view range is reset before auto scale is turned back on, so an axis without a term
        // keeps 0..1 when setAutoScale refits at the end.
        _horizontalProperty.setName(_engine.getIndependentName());
        _verticalProperty.setName("");
        setViewRange(0, 1, 0, 1);
        setEqualScales(false);
        setMouseMode(MouseMode.ZOOM);
        setAutoScale(true);
    }

    public boolean getAutoScale() {
        return _autoScale;
    }

    public void setAutoScale(boolean autoScale) {
        // Component.firePropertyChange sends nothing when the old and new booleans are equal,
        // while refresh below runs on every call.
        boolean old = _autoScale;
        _autoScale = autoScale;
        firePropertyChange("autoScale", old, autoScale);
        refresh();
    }

    public boolean getEqualScales() {
        return _equalScales;
    }

    /**
     * Only a repaint is needed, since equal scales affects getVisibleRange and not the stored
     * range.
     */
    public void setEqualScales(boolean equalScales) {
        boolean old = _equalScales;
        _equalScales = equalScales;
        firePropertyChange("equalScales", old, equalScales);
        repaint();
    }

    public MouseMode getMouseMode() {
        return _mouseMode;
    }

    public void setMouseMode(MouseMode mouseMode) {
        MouseMode old = _mouseMode;
        _mouseMode = mouseMode;
        // The cursor changes at once; a press in pan mode swaps it for the grabbing cursor until
        // release.
        setCursor(mouseMode == MouseMode.ZOOM ? _zoomCursor : _panCursor);
        firePropertyChange("mouseMode", old, mouseMode);
    }

    public double getXMin() { return _xMin; }

    public double getXMax() { return _xMax; }

    public double getYMin() { return _yMin; }

    public double getYMax() { return _yMax; }

    /**
     * Auto scale is left as it is, so while it is on the next refresh replaces these values.
     */
    public void setViewRange(double xMin, double xMax, double yMin, double yMax) {
        _xMin = xMin;
        _xMax = xMax;
        _yMin = yMin;
        _yMax = yMax;
        repaint();
    }

    /**
     * Takes the horizontal range from the horizontal term and the vertical range from the vertical
     * term. An axis without a term keeps its range; a flat range is widened by one unit on each side.
     */
    private void fitRange() {
        // An axis whose term is not set keeps the range it had, for example the 0..1 that clear
        // sets.
        if (_horizontalProperty.isTerm()) {
            _xMin = _horizontalProperty.getMinimum();
            _xMax = _horizontalProperty.getMaximum();
        }
        if (_verticalProperty.isTerm()) {
            _yMin = _verticalProperty.getMinimum();
            _yMax = _verticalProperty.getMaximum();
        }
        // Example: a term that holds 3 at every iteration gives min = max = 3, which widens to
        // 2..4 so that the pixel mappings do not divide by zero.
        if (_xMax <= _xMin) {
            _xMin -= 1;
            _xMax += 1;
        }
        if (_yMax <= _yMin) {
            _yMin -= 1;
            _yMax += 1;
        }
    }

    Rectangle getPlotArea() {
        // Width and height are at least 1, so the mappings never divide by zero on a tiny panel; a
        // 400 x 300 panel gives the area (60, 25, 320, 235).
        return new Rectangle(LEFT_MARGIN, TOP_MARGIN, Math.max(1, getWidth() - LEFT_MARGIN - RIGHT_MARGIN),
                Math.max(1, getHeight() - TOP_MARGIN - BOTTOM_MARGIN));
    }

    /**
     * The range shown: the view range, widened on one axis with equal scales so that one unit
     * takes as many pixels horizontally as vertically.
     * @return xMin, xMax, yMin, yMax
     */
    double[] getVisibleRange() {
        // A new array on each call, so a caller such as a drag can keep it after the fields
        // change.
        double[] range = { _xMin, _xMax, _yMin, _yMax };
        if (!_equalScales)
            return range;

        Rectangle area = getPlotArea();
        // The coarser of the two scales wins and the other axis is widened around its centre.
        // Example: x 0..10 and y 0..2 on a 320 x 235 area give 0.03125 and about 0.0085 units per
        // pixel; with 0.03125 kept, y becomes 1 ± 3.671875, that is -2.671875..4.671875.
        double unitsPerPixel = Math.max((_xMax - _xMin) / area.width, (_yMax - _yMin) / area.height);
        double xCentre = (_xMin + _xMax) / 2, yCentre = (_yMin + _yMax) / 2;
        range[0] = xCentre - unitsPerPixel * area.width / 2;
        range[1] = xCentre + unitsPerPixel * area.width / 2;
        range[2] = yCentre - unitsPerPixel * area.height / 2;
        range[3] = yCentre + unitsPerPixel * area.height / 2;
        return range;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // A copy of the graphics, so the hint, clip and strokes set below do not reach the
        // caller's graphics; the copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        Rectangle area = getPlotArea();
        double[] range = getVisibleRange();
        // Axes and labels are drawn before the clip, because they lie in the margins outside the
        // plot area.
        drawAxes(g2d, area, range);

        // Clips the curve so points outside the view do not spill into the margins.
        g2d.clip(area);
        g2d.setStroke(new BasicStroke(2f));
        Path2D curve = getCurve(area, range);
        if (curve != null) {
            g2d.setColor(CURVE_COLOR);
            g2d.draw(curve);
        }

        // The zoom rectangle is in panel pixels and is drawn dashed over the curve while a zoom
        // drag is under way.
        if (_zoomRectangle != null) {
            g2d.setColor(Color.DARK_GRAY);
            g2d.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 4f, 4f }, 0f));
            g2d.draw(_zoomRectangle);
        }
        g2d.dispose();
    }

    /**
     * The points of the vertical term against the horizontal term for iterations 0 to the engine's
     * current one, in pixels; a missing value starts a new stroke.
     * @return null when either term is not chosen
     */
    Path2D getCurve(Rectangle area, double[] range) {
        if (!_horizontalProperty.isTerm() || !_verticalProperty.isTerm())
            return null;

        Path2D curve = new Path2D.Double();
        boolean isPenDown = false;
        // Every iteration from 0 to the current one is drawn, so the curve is rebuilt from the
        // start on each paint.
        for (int i = 0; i <= _engine.getIteration(); i++) {
            double x = _engine.get(_horizontalProperty.getSituation(), _horizontalProperty.getName(), i);
            double y = _engine.get(_verticalProperty.getSituation(), _verticalProperty.getName(), i);
            // A NaN or infinite value lifts the pen, so the next finite point starts a new stroke
            // instead of joining across the gap.
            if (Double.isNaN(x) || Double.isNaN(y) || Double.isInfinite(x) || Double.isInfinite(y)) {
                isPenDown = false;
                continue;
            }
            double px = toPixelX(x, area, range), py = toPixelY(y, area, range);
            // The first point of each stroke is a moveTo; only later points join it with lineTo.
            if (isPenDown)
                curve.lineTo(px, py);
            else
                curve.moveTo(px, py);
            isPenDown = true;
        }
        return curve;
    }

    private void drawAxes(Graphics2D g2d, Rectangle area, double[] range) {
        int decimalPlaces = _model.getDecimalPlaces();
        int threshold = _model.getExponentialThreshold();

        // About one tick per 80 px. Example: 320 px and a span of 10 ask for 4 ticks, giving a
        // step of 5 and ticks at 0, 5 and 10. A NaN step from getTickStep turns the loop bound
        // into NaN, so no ticks are drawn.
        double xStep = getTickStep(range[1] - range[0], area.width / 80);
        for (long k = (long) Math.ceil(range[0] / xStep); k <= Math.floor(range[1] / xStep); k++) {
            double x = k * xStep;
            int px = (int) Math.round(toPixelX(x, area, range));
            g2d.setColor(Color.LIGHT_GRAY);
            g2d.drawLine(px, area.y, px, area.y + area.height);
            g2d.setColor(Color.BLACK);
            g2d.drawLine(px, area.y + area.height, px, area.y + area.height + 4);
            String label = Value.format(x, decimalPlaces, threshold);
            g2d.drawString(label, px - g2d.getFontMetrics().stringWidth(label) / 2, area.y + area.height + 16);
        }

        // About one tick per 50 px vertically.
        double yStep = getTickStep(range[3] - range[2], area.height / 50);
        for (long k = (long) Math.ceil(range[2] / yStep); k <= Math.floor(range[3] / yStep); k++) {
            double y = k * yStep;
            int py = (int) Math.round(toPixelY(y, area, range));
            g2d.setColor(Color.LIGHT_GRAY);
            g2d.drawLine(area.x, py, area.x + area.width, py);
            g2d.setColor(Color.BLACK);
            g2d.drawLine(area.x - 4, py, area.x, py);
            String label = Value.format(y, decimalPlaces, threshold);
            // Labels end 6 px left of the area, and the +4 baseline puts each label roughly level
            // with its tick.
            g2d.drawString(label, area.x - 6 - g2d.getFontMetrics().stringWidth(label), py + 4);
        }

        g2d.setColor(Color.BLACK);
        g2d.drawRect(area.x, area.y, area.width, area.height);

        // Term names: the horizontal one under its axis, the vertical one above the graph in its
        // curve's colour, darkened to read on white.
        String horizontalName = _horizontalProperty.getName();
        g2d.drawString(horizontalName, area.x + (area.width - g2d.getFontMetrics().stringWidth(horizontalName)) / 2,
                area.y + area.height + 32);
        g2d.setColor(CURVE_COLOR.darker());
        g2d.drawString(_verticalProperty.getName(), area.x, area.y - 8);
    }

    /**
     * A step of 1, 2 or 5 times a power of ten giving about the wanted number of ticks.
     */
    static double getTickStep(double span, int tickCount) {
        // No ticks on an empty span.
        if (!(span > 0))
            return Double.NaN;
        // At least two ticks are asked for, so a narrow area (width / 80 = 0) still gets a usable
        // step.
        double rawStep = span / Math.max(2, tickCount);
        double power = Math.pow(10, Math.floor(Math.log10(rawStep)));
        double fraction = rawStep / power;
        // The fraction falls between 1 and 10. Example: span 7 with 4 ticks gives a raw step of
        // 1.75, power 1, fraction 1.75, so a step of 2; a raw step of 0.35 gives power 0.1 and
        // fraction 3.5, so a step of 0.5.
        return (fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10) * power;
    }

    static double toPixelX(double x, Rectangle area, double[] range) {
        // Linear map from x in range[0]..range[1] to area.x..area.x + width; with 0..10 over (60,
        // 320 px), x = 5 gives 220.
        return area.x + (x - range[0]) * area.width / (range[1] - range[0]);
    }

    static double toPixelY(double y, Rectangle area, double[] range) {
        // Pixel y grows downward, so range[2] maps to the bottom edge of the area and range[3] to
        // its top.
        return area.y + area.height - (y - range[2]) * area.height / (range[3] - range[2]);
    }

    static double toValueX(int px, Rectangle area, double[] range) {
        // Inverse of toPixelX, used to turn zoom rectangle corners back into values.
        return range[0] + (px - area.x) * (range[1] - range[0]) / area.width;
    }

    static double toValueY(int py, Rectangle area, double[] range) {
        // Inverse of toPixelY, so a larger pixel y gives a smaller value.
        return range[2] + (area.y + area.height - py) * (range[3] - range[2]) / area.height;
    }

    /**
     * Zoom mode drags a rectangle and shows what it holds; pan mode drags the view. Both leave
     * auto scale off.
     */
    private class ChartMouseHandler extends MouseAdapter {
        @Override
        public void mousePressed(MouseEvent e) {
            _dragStart = e.getPoint();
            // The range includes any equal-scales widening, so the result of a pan or zoom is
            // stored as the new view range.
            _dragStartRange = getVisibleRange();
            if (_mouseMode == MouseMode.PAN)
                setCursor(_panningCursor);
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            // Ignores a drag that did not start with a press on this panel.
            if (_dragStart == null)
                return;
            if (_mouseMode == MouseMode.ZOOM) {
                // Min and abs keep the width and height positive whichever way the mouse moves
                // from the start point.
                _zoomRectangle = new Rectangle(Math.min(_dragStart.x, e.getX()), Math.min(_dragStart.y, e.getY()),
                        Math.abs(e.getX() - _dragStart.x), Math.abs(e.getY() - _dragStart.y));
                repaint();
                return;
            }
            Rectangle area = getPlotArea();
            // Pixel offsets are scaled to units by the range at the press. Example: a 10-unit
            // range over 320 px dragged 32 px right gives dx = 1 and turns 0..10 into -1..9, so
            // the curve follows the mouse; dy is added because pixel y is inverted.
            double dx = (e.getX() - _dragStart.x) * (_dragStartRange[1] - _dragStartRange[0]) / area.width;
            double dy = (e.getY() - _dragStart.y) * (_dragStartRange[3] - _dragStartRange[2]) / area.height;
            // Auto scale is switched off only once per drag, not on every motion event; otherwise
            // the next iteration would refit the view away.
            if (_autoScale)
                setAutoScale(false);
            setViewRange(_dragStartRange[0] - dx, _dragStartRange[1] - dx, _dragStartRange[2] + dy, _dragStartRange[3] + dy);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // The rectangle is cleared before the repaint, so the dashed outline disappears on
            // release.
            Rectangle zoomRectangle = _zoomRectangle;
            _zoomRectangle = null;
            _dragStart = null;
            setCursor(_mouseMode == MouseMode.ZOOM ? _zoomCursor : _panCursor);
            // A click or a sliver of a rectangle does not zoom.
            if (_mouseMode != MouseMode.ZOOM || zoomRectangle == null || zoomRectangle.width < 3 || zoomRectangle.height < 3) {
                repaint();
                return;
            }
            Rectangle area = getPlotArea();
            // Auto scale goes off before the range is set, because setAutoScale refreshes, and
            // with auto scale still on that refresh would refit and overwrite the zoomed range.
            setAutoScale(false);
            // The rectangle's bottom edge gives the lower y value, since pixel y is inverted;
            // every corner is mapped through the range at the press.
            setViewRange(toValueX(zoomRectangle.x, area, _dragStartRange),
                    toValueX(zoomRectangle.x + zoomRectangle.width, area, _dragStartRange),
                    toValueY(zoomRectangle.y + zoomRectangle.height, area, _dragStartRange),
                    toValueY(zoomRectangle.y, area, _dragStartRange));
        }
    }
}
