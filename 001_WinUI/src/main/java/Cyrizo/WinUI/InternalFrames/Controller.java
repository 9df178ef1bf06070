/*
 * Shows a ControllerUI for the given model in a plain JInternalFrame, packed to its preferred
 * size.
 */
package Cyrizo.WinUI.InternalFrames;

import Cyrizo.WinUI.Controller.ControllerUI;

import javax.swing.JInternalFrame;

import cyrizo.core.model.IModel;

public class Controller extends JInternalFrame {
    protected ControllerUI _controller;

    public Controller(IModel model) {
        _controller = new ControllerUI(model);
        add(_controller);
        pack();
    }
}
