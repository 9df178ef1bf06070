/*
 * Runs the document's lifecycle over the registered statefull windows: new, open, save and save as
 * each walk the same list in the same order. askToSaveChanges guards new and open so that unsaved
 * work is offered for saving first. The file path is kept in PersistanceData, and an empty path
 * means there is no file yet, so save falls back to saveAs. Opening reads the file's version
 * attributes into a PersistanceContext handed to each persister, while saving always writes the
 * current version. Once a save or open completes, every window is marked unchanged and the path is
 * recorded.
 */
package Cyrizo.WinUI;

import java.awt.Component;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import cyrizo.core.CyrizoException;
import cyrizo.core.IStatefull;
import cyrizo.core.PersistanceContext;
import cyrizo.core.PersistanceData;
import cyrizo.core.model.XmlUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The open document: one XML file whose root holds the file version and one section per
 * statefull window, each written and read by the window's persister in the order the windows
 * were added.
 */
public class CyrizoDocument {
    /**
     * Supplies the open and save dialog titles and the question about unsaved changes.
     */
    static ResourceBundle HomeTask = LocaleInformation.instance().getBundle("Cyrizo/WinUI/homeTask");

    static final String ROOT_NODE = "cyrizo";
    static final String VERSION_ATTRIBUTE = "Version";
    static final String MINOR_VERSION_ATTRIBUTE = "MinorVersion";
    static final String FILE_EXTENSION = "cyz";

    /**
     * Holds the statefull windows in the order they were added, the current file path and the last
     * path used.
     */
    PersistanceData _persistanceData;
    XmlUtils _xml;
    Component _parent;

    public CyrizoDocument(Component parent) {
        _parent = parent;
        _xml = new XmlUtils();
        _persistanceData = new PersistanceData();
        // A new document has no file yet; the default folder stays as the last path used.
        _persistanceData.reset();
    }

    public void addStatefull(IStatefull statefull) {
        _persistanceData.statefullList.add(statefull);
    }

    public PersistanceData getPersistanceData() {
        return _persistanceData;
    }

    public void newDocument() {
        if (!askToSaveChanges())
            return;
        // Each window is emptied first, then marked unchanged, and the path is cleared last.
        for (IStatefull statefull : _persistanceData.statefullList)
            statefull.clear();
        setChanged(false);
        _persistanceData.reset();
    }

    public void open() {
        if (!askToSaveChanges())
            return;
        JFileChooser fileChooser = createFileChooser();
        // Cancelling the chooser returns quietly and leaves the current document untouched.
        if (fileChooser.showOpenDialog(_parent) != JFileChooser.APPROVE_OPTION)
            return;
        try {
            open(fileChooser.getSelectedFile());
        } catch (CyrizoException e) {
            JOptionPane.showMessageDialog(_parent, e.getMessage(), HomeTask.getString("Open_Button_Label"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * A window whose section is missing from the file is left as it is.
     */
    public void open(File file) {
        Document document = _xml.loadDocument(file);
        Element root = document.getDocumentElement();
        PersistanceContext context = new PersistanceContext();
        // The file's version travels in the context, so each persister knows which version wrote
        // the section it reads.
        context.setVersion(_xml.getAttribute(root, VERSION_ATTRIBUTE));
        context.setMinorVersion(_xml.getAttribute(root, MINOR_VERSION_ATTRIBUTE));
        // The windows are loaded in the same order save writes them.
        for (IStatefull statefull : _persistanceData.statefullList)
            statefull.getPersister().load(root, context);
        // These two steps run only when every persister loaded without throwing, so a failed open
        // keeps the previous path.
        setChanged(false);
        _persistanceData.setFilePath(file.getPath());
    }

    /**
     * Saves to the document's file, or asks for one when it has none. False when nothing was
     * saved.
     */
    public boolean save() {
        // An empty path means the document was never saved or opened.
        if (_persistanceData.getFilePath().equals(""))
            return saveAs();
        save(new File(_persistanceData.getFilePath()));
        return true;
    }

    public boolean saveAs() {
        JFileChooser fileChooser = createFileChooser();
        if (fileChooser.showSaveDialog(_parent) != JFileChooser.APPROVE_OPTION)
            return false;
        File file = fileChooser.getSelectedFile();
        // The extension is added only when the name has no dot: "model" becomes "model.cyz", while
        // "model.xml" is kept as typed.
        if (!file.getName().contains("."))
            file = new File(file.getPath() + "." + FILE_EXTENSION);
        save(file);
        return true;
    }

    public void save(File file) {
        // A fresh XML document is built on every save, so the whole file is rewritten each time.
        Document document = _xml.getEmptyDocument();
        Element root = _xml.createRootNode(document, ROOT_NODE);
        _xml.addAttribute(root, VERSION_ATTRIBUTE, PersistanceContext.CURRENT_CYRIZO_VERSION);
        _xml.addAttribute(root, MINOR_VERSION_ATTRIBUTE, PersistanceContext.CURRENT_CYRIZO_MINOR_VERSION);
        for (IStatefull statefull : _persistanceData.statefullList)
            statefull.getPersister().save(root);
        // The file is written before the changed flags are cleared, so a write that throws leaves
        // the changes marked as unsaved.
        _xml.saveDocument(document, file);
        setChanged(false);
        _persistanceData.setFilePath(file.getPath());
    }

    /**
     * Offers to save unsaved changes; false when the user cancels, so the caller stops.
     */
    public boolean askToSaveChanges() {
        // With nothing changed there is no question and the caller goes on.
        if (!_persistanceData.getChanged())
            return true;
        int answer = JOptionPane.showConfirmDialog(_parent, HomeTask.getString("Save_Changes_Question"),
                HomeTask.getString("Save_Button_Label"), JOptionPane.YES_NO_CANCEL_OPTION);
        // Yes returns the result of the save, so cancelling the save dialog stops the caller as
        // well.
        if (answer == JOptionPane.YES_OPTION)
            return save();
        // No lets the caller go on, while Cancel or closing the dialog (CLOSED_OPTION) returns
        // false.
        return answer == JOptionPane.NO_OPTION;
    }

    private void setChanged(boolean changed) {
        // Sets the same flag on every registered window.
        for (IStatefull statefull : _persistanceData.statefullList)
            statefull.setChanged(changed);
    }

    private JFileChooser createFileChooser() {
        // Opens in the last folder used, with the "*.cyz" filter selected.
        JFileChooser fileChooser = new JFileChooser(_persistanceData.getLastFilePathUsed());
        fileChooser.setFileFilter(new FileNameExtensionFilter("*." + FILE_EXTENSION, FILE_EXTENSION));
        return fileChooser;
    }
}
