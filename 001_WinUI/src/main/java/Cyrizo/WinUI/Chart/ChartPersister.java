package Cyrizo.WinUI.Chart;

import Cyrizo.WinUI.FramePersister;
import Cyrizo.WinUI.InternalFrames.IChartInternalFrame;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;

import org.w3c.dom.Node;

/**
 * Persists a graph frame: on top of the base frame data it stores the axes' terms, the options and
 * the view range under the header node. The mouse mode is not stored.
 */
public class ChartPersister extends FramePersister {
    PersistableHelper _persistableHelper = new PersistableHelper();
    IChartInternalFrame _chartInternalFrame;

    public ChartPersister(IChartInternalFrame chartInternalFrame, String type) {
        super(chartInternalFrame, type);
        _chartInternalFrame = chartInternalFrame;
    }

    @Override
    public void save(Node parentNode) {
        super.save(parentNode);

        ChartControl chartControl = _chartInternalFrame.getChartControl();
        _persistableHelper.saveProperty(headerNode, "HorizontalAxis", chartControl.getHorizontalProperty());
        _persistableHelper.saveProperty(headerNode, "VerticalAxis", chartControl.getVerticalProperty());

        _persistableHelper.saveBoolean(headerNode, "AutoScale", chartControl.getAutoScale());
        _persistableHelper.saveBoolean(headerNode, "EqualScales", chartControl.getEqualScales());
        _persistableHelper.saveDouble(headerNode, "XMin", chartControl.getXMin());
        _persistableHelper.saveDouble(headerNode, "XMax", chartControl.getXMax());
        _persistableHelper.saveDouble(headerNode, "YMin", chartControl.getYMin());
        _persistableHelper.saveDouble(headerNode, "YMax", chartControl.getYMax());
    }

    @Override
    protected void internalLoad(Node parentNode, PersistanceContext context) {
        super.internalLoad(parentNode, context);

        // Without a saved header the graph keeps its terms and options.
        if (headerNode == null)
            return;

        ChartControl chartControl = _chartInternalFrame.getChartControl();
        _persistableHelper.loadProperty(headerNode, "HorizontalAxis", chartControl.getHorizontalProperty());
        _persistableHelper.loadProperty(headerNode, "VerticalAxis", chartControl.getVerticalProperty());

        chartControl.setEqualScales(_persistableHelper.loadBoolean(headerNode, "EqualScales"));
        // The view range is set before auto scale, which refits it when on.
        chartControl.setViewRange(_persistableHelper.loadDouble(headerNode, "XMin"), _persistableHelper.loadDouble(headerNode, "XMax"),
                _persistableHelper.loadDouble(headerNode, "YMin"), _persistableHelper.loadDouble(headerNode, "YMax"));
        chartControl.setAutoScale(_persistableHelper.loadBoolean(headerNode, "AutoScale"));
    }
}
