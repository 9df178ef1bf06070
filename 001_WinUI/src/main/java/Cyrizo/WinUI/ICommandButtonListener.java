package Cyrizo.WinUI;

/**
 * Notified after a command button has run its command.
 */
public interface ICommandButtonListener {
    void commandExecuted();
}
