/*
 * Extends the base frame persistence with the table's state, all stored under headerNode. save
 * writes the show bars, equal scales and row step options and each column's property as "Column0",
 * "Column1" and so on. internalLoad reads them back in the same order, then calls refresh so the
 * pickers and the table structure show the loaded columns.
 */
package Cyrizo.WinUI.Table;

import Cyrizo.WinUI.FramePersister;

import java.util.Vector;

import cyrizo.core.PersistableHelper;
import cyrizo.core.PersistanceContext;
import cyrizo.core.animator.IPropertyProxy;

import org.w3c.dom.Node;

/**
 * Persists a table frame: on top of the base frame data it stores the options and each column's
 * term under the header node.
 */
public class TablePersister extends FramePersister
{
    PersistableHelper _persistableHelper = new PersistableHelper();
    ITableInternalFrame _tableInternalFrame;

    public TablePersister(ITableInternalFrame tableInternalFrame, String type)
    {
        super(tableInternalFrame, type);
        _tableInternalFrame = tableInternalFrame;
    }

    public void save(Node parentNode)
    {
        // The base save runs first; headerNode is only used after it.
        super.save(parentNode);

        TableUI tableUI = _tableInternalFrame.getTableUI();
        // These keys must match the ones internalLoad reads.
        _persistableHelper.saveBoolean(headerNode, "ShowBars", tableUI.getShowBars());
        _persistableHelper.saveBoolean(headerNode, "EqualScales", tableUI.getEqualScales());
        _persistableHelper.saveInteger(headerNode, "RowStep", tableUI.getRowStep());

        Vector<IPropertyProxy> columns = tableUI.getColumnProperties();
        for (int i = 0; i < columns.size(); i++)
            _persistableHelper.saveProperty(headerNode, "Column" + i, columns.get(i));
    }

    protected void internalLoad(Node parentNode, PersistanceContext context)
    {
        // The base load runs first, since headerNode is read from what it leaves behind.
        super.internalLoad(parentNode, context);

        // Without a saved header the table keeps its columns and options.
        if (headerNode == null)
        {
            return;
        }

        TableUI tableUI = _tableInternalFrame.getTableUI();
        tableUI.setShowBars(_persistableHelper.loadBoolean(headerNode, "ShowBars"));
        tableUI.setEqualScales(_persistableHelper.loadBoolean(headerNode, "EqualScales"));
        // A missing RowStep loads as 1, which shows every iteration; setRowStep would also raise
        // any value below 1 to 1.
        tableUI.setRowStep(_persistableHelper.loadInteger(headerNode, "RowStep", 1));

        Vector<IPropertyProxy> columns = tableUI.getColumnProperties();
        // Columns are matched by position, so column i is read from the "Column" + i entry in the
        // table's current column list.
        for (int i = 0; i < columns.size(); i++)
            _persistableHelper.loadProperty(headerNode, "Column" + i, columns.get(i));
        // Without refresh, the pickers would keep showing the column names from before loading.
        tableUI.refresh();
    }
}
