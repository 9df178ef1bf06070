/*
 * Hosts a ChartControl inside the JInternalFrame created by CyrizoInternalFrame and builds the
 * chart's ribbon task from five bands. The two axis bands receive this frame, while the clipboard,
 * options and mode bands receive the chart control directly; every band except the clipboard band
 * also gets the model. Clearing goes to the chart control, persistence uses a ChartPersister built
 * on each call, and change tracking never reports a change.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Chart.ChartControl;
import Cyrizo.WinUI.Chart.ChartPersister;
import Cyrizo.WinUI.Chart.RibbonTask.ClipboardBand;
import Cyrizo.WinUI.Chart.RibbonTask.HorizontalAxisBand;
import Cyrizo.WinUI.Chart.RibbonTask.ModeBand;
import Cyrizo.WinUI.Chart.RibbonTask.OptionsBand;
import Cyrizo.WinUI.Chart.RibbonTask.VerticalAxisBand;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JInternalFrame;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

public class ChartInternalFrame extends CyrizoInternalFrame implements IChartInternalFrame {
    protected ChartControl _chartControl;
    protected IModel _model;
    static final String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Graph");
	static ResourceBundle ChartTaskBundle  = LocaleInformation.instance().getBundle("Cyrizo/WinUI/graphTask");

    public ChartInternalFrame(IModel model) {
    	super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Graph_Window"), TASK_TITLE, true);

        _model = model;

        _chartControl = new ChartControl(_model);
        // Safe cast: the CyrizoInternalFrame constructor always assigns a JInternalFrame here.
        JInternalFrame internalFrame = (JInternalFrame) componentRepresentation;

        internalFrame.add(_chartControl);
        _chartControl.setSize(300, 300);
        // With a 1x1 GridLayout the single chart control fills the whole frame content, so the
        // 300x300 size only holds until the layout runs.
        internalFrame.setLayout(new GridLayout(1, 1));
        setLayer(1);//must be called after componentRepresentation is assigned
    }

    @Override
	protected IExtendedRibbonTask createRibbonTasks() {
        IExtendedRibbonTask chartTask = new ExtendedRibbonTask(TASK_TITLE);
		ClipboardBand clipboardBand = new ClipboardBand(getChartControl());
		HorizontalAxisBand horizontalAxisBand = new HorizontalAxisBand(this, _model);
		OptionsBand optionsBand = new OptionsBand(getChartControl(), _model);
		VerticalAxisBand verticalAxisBand = new VerticalAxisBand(this, _model);
		ModeBand modeBand = new ModeBand(getChartControl(), _model);
		chartTask.init(horizontalAxisBand, verticalAxisBand, optionsBand, modeBand, clipboardBand);
		return chartTask;
    }

    @Override
    public PersisterBase getPersister() {
        // A new persister is created on every call, given this frame and the name "Chart".
        return new ChartPersister(this, "Chart"); 
    }

    @Override
    public void clear() {
        _chartControl.clear();
    }

    public boolean getChanged() {
        // Always false, so the chart frame never reports unsaved changes; setChanged below ignores
        // its argument to match.
        return false;
    }

    @Override
    public void setChanged(boolean changed) {
    }

    @Override
    public ChartControl getChartControl() {
        return _chartControl;
    }
}
