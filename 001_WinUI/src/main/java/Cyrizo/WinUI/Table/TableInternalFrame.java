/*
 * Wraps a TableUI in an internal frame bound to one model and builds the ribbon task shown for it.
 * The constructor places the table in the frame and hands it the model. createRibbonTasks gives
 * the options, rows and clipboard bands this same frame and model, and getPersister returns a
 * TablePersister over this frame.
 */
package Cyrizo.WinUI.Table;

import Cyrizo.WinUI.InternalFrames.CyrizoInternalFrame;
import Cyrizo.WinUI.LocaleInformation;
import Cyrizo.WinUI.Table.RibbonTask.TableClipboardBand;
import Cyrizo.WinUI.Table.RibbonTask.TableOptionsBand;
import Cyrizo.WinUI.Table.RibbonTask.TableRowsBand;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedRibbonTask;
import Cyrizo.WinUI.Utils.UI.Ribbon.IExtendedRibbonTask;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;

import cyrizo.core.PersisterBase;
import cyrizo.core.model.IModel;

/**
 * Table view
 */
public class TableInternalFrame extends CyrizoInternalFrame implements ITableInternalFrame {
    
    protected TableUI _table = new TableUI();
    protected IModel _model;
    BufferedImage _bufferedImage;
    Graphics2D _bufferedImageGraphics;
    int _lastW, _lastH;
    /**
     * Static, so the title is read from the locale bundle once, when the class is first
     * initialized, and later locale changes do not affect it.
     */
    final static String TASK_TITLE = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Table");
    static ResourceBundle TableTaskBundle = LocaleInformation.instance().getBundle("Cyrizo/WinUI/tableTask");
      
    /**
     * Creates a new instance of Table
     */
    public TableInternalFrame(IModel model) {
        super(LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles").getString("Table_Window"), TASK_TITLE, true);
                  
        JInternalFrame internalFrame = (JInternalFrame)componentRepresentation;
        internalFrame.add(_table);
        // A one-by-one grid makes the table fill the whole frame.
        internalFrame.setLayout(new GridLayout(1, 1));
        
        _model = model;
        _table.setBorder(BorderFactory.createLineBorder(Color.black));
        _table.setModel(_model);
        this.setLayer(1);
    }
    
    @Override
    public PersisterBase getPersister() {
        // Each call creates a new persister, named "Table", for this frame.
        return new TablePersister(this, "Table");
    }

    @Override
    public void clear() {
        _table.clear();
    }

    /**
     * Always reports no changes, and setChanged below ignores its argument.
     */
    public boolean getChanged() {
        return false;
    }

    @Override
    public void setChanged(boolean changed) {
    }

    @Override
    public TableUI getTableUI() {
        return _table;
    } 

    @Override
    protected IExtendedRibbonTask createRibbonTasks() {
        IExtendedRibbonTask tableTask = new ExtendedRibbonTask(TASK_TITLE);
        TableOptionsBand options = new TableOptionsBand(this, _model);
        TableClipboardBand clipboard = new TableClipboardBand(this, _model);
        TableRowsBand rows = new TableRowsBand(this, _model);
        
        tableTask.init(options, rows, clipboard);
        
        return tableTask;
    }
}
