package Cyrizo.WinUI;

import Cyrizo.WinUI.Editor.EditorInternalFrame;
import Cyrizo.WinUI.HomeRibbonTask.HomeRibbonTask;
import Cyrizo.WinUI.InternalFrames.AnimatorInternalFrame;
import Cyrizo.WinUI.InternalFrames.ChartInternalFrame;
import Cyrizo.WinUI.InternalFrames.Controller;
import Cyrizo.WinUI.InternalFrames.CyrizoWindow;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindow;
import Cyrizo.WinUI.InternalFrames.ICyrizoWindowListener;
import Cyrizo.WinUI.InternalFrames.NotesInternalFrame;
import Cyrizo.WinUI.Table.TableInternalFrame;
import Cyrizo.WinUI.Utils.UI.Ribbon.ExtendedJRibbon;
import Cyrizo.WinUI.Utils.UI.Ribbon.IJRibbonListener;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import cyrizo.core.IStatefull;
import cyrizo.core.model.IModel;
import cyrizo.core.model.Model;

import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;

/**
 * The program's main window: the ribbon over a desktop holding the windows, which all share one
 * model. Activating a window, or pressing the mouse in it, selects its ribbon task.
 */
public class CyrizoMainWindow extends JRibbonFrame implements ICyrizoWindowListener, IJRibbonListener {
	static ResourceBundle Titles = LocaleInformation.instance().getBundle("Cyrizo/WinUI/titles");

	protected IModel _model;
	protected ExtendedJRibbon _ribbon;
	protected JDesktopPane _desktop;
	protected CyrizoDocument _document;
	protected Vector<ICyrizoWindow> _windows;
	protected Controller _controller;

	public CyrizoMainWindow() {
		super(Titles.getString("Main_Window"));
		_model = new Model();
		_windows = new Vector<ICyrizoWindow>();
		_document = new CyrizoDocument(this);
		_desktop = new JDesktopPane();
		getContentPane().add(_desktop, BorderLayout.CENTER);

		_ribbon = new ExtendedJRibbon(getRibbon());
		_ribbon.addTask(new HomeRibbonTask(_document));

		// The windows, in the order of their ribbon tasks. The statefull ones are saved and
		// opened in this order too, so the model editor comes first: the others name its terms.
		addWindow(new EditorInternalFrame(_model), 10, 10, 400, 650);
		addAnimator();
		addWindow(new ChartInternalFrame(_model), 420, 10, 390, 380);
		addWindow(new TableInternalFrame(_model), 420, 400, 390, 260);
		addWindow(new NotesInternalFrame(_model), 820, 400, 360, 260);

		_controller = new Controller(_model);
		_controller.setTitle(Titles.getString("Controller_Window"));
		_controller.setLayer(1);
		_controller.setLocation(820, 10);
		_desktop.add(_controller);
		_controller.setVisible(true);

		_ribbon.addListener(this);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (_document.askToSaveChanges())
					System.exit(0);
			}
		});
		setSize(1280, 860);
		setLocationRelativeTo(null);
	}

	/**
	 * Puts the window on the desktop at the given bounds, adds its ribbon task and, when it is
	 * statefull, adds it to the document.
	 */
	protected void addWindow(ICyrizoWindow window, int x, int y, int width, int height) {
		_windows.add(window);
		_desktop.add(window.getComponentRepresentation());
		window.setLocation(x, y);
		window.setSize(width, height);
		window.setVisible(true);
		window.addCyrizoWindowListener(this);
		_ribbon.addTask(window.getMainRibbonTask());
		if (window instanceof IStatefull)
			_document.addStatefull((IStatefull) window);
	}

	/**
	 * The animation fills the desktop, behind the other windows, and shows the properties of its
	 * selected object in the ribbon.
	 */
	protected void addAnimator() {
		final AnimatorInternalFrame animator = new AnimatorInternalFrame(_model);
		addWindow(animator, 0, 0, _desktop.getWidth(), _desktop.getHeight());
		animator.setRibbon(_ribbon);
		_desktop.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				animator.setSize(_desktop.getSize());
			}
		});
	}

	@Override
	public void windowActivated(CyrizoWindow window) {
		// Only one window is active at a time, the animation background included.
		for (ICyrizoWindow otherWindow : _windows) {
			if (otherWindow != window) {
				try {
					otherWindow.setSelected(false);
				} catch (PropertyVetoException e) {
					e.printStackTrace();
				}
			}
		}
		_ribbon.setSelectedTask(window.getMainRibbonTask());
	}

	@Override
	public void windowDeactivated(CyrizoWindow window) {
	}

	/**
	 * An active window does not activate again, so a press brings its task back after another
	 * task was chosen.
	 */
	@Override
	public void mousePressedInWindow(CyrizoWindow window) {
		if (_ribbon.getSelectedTask() != window.getMainRibbonTask())
			_ribbon.setSelectedTask(window.getMainRibbonTask());
	}

	@Override
	public void selectedTaskChanged(ExtendedJRibbon ribbon) {
	}

	@Override
	public void ribbonMinimizedChanged() {
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new CyrizoMainWindow().setVisible(true);
			}
		});
	}
}
