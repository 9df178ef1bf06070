/*
 * Wraps a Flamingo command button so that a press runs one ICommand and, once execute returns,
 * notifies every registered ICommandButtonListener. Callers place the button from getRibbonButton
 * in a ribbon and register listeners to react after the command is done.
 */
package Cyrizo.WinUI;

import Cyrizo.WinUI.Commands.ICommand;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A JCommandButton that executes its command on each press and then tells its listeners.
 */
public class RibbonCommandButton implements IRibbonCommandButton {
    JCommandButton _ribbonButton;
    ICommand _command;
    /**
     * Kept in registration order; the same listener added twice is notified twice per press.
     */
    Vector<ICommandButtonListener> _listeners;

    public RibbonCommandButton(String title, ResizableIcon icon, ICommand command) {
        _command = command;
        _listeners = new Vector<ICommandButtonListener>();
        _ribbonButton = new JCommandButton(title, icon);
        _ribbonButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // If execute throws, fireCommandExecuted is not reached, so listeners hear only of
                // commands that returned.
                _command.execute();
                fireCommandExecuted();
            }
        });
    }

    @Override
    public JCommandButton getRibbonButton() {
        return _ribbonButton;
    }

    @Override
    public void addCommandButtonListener(ICommandButtonListener listener) {
        _listeners.add(listener);
    }

    private void fireCommandExecuted() {
        for (ICommandButtonListener listener : _listeners)
            listener.commandExecuted();
    }
}
