package Cyrizo.WinUI.Commands;

/**
 * An action run by a ribbon button.
 */
public interface ICommand {
    void execute();
}
