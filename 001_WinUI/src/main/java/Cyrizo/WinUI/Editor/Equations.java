package Cyrizo.WinUI.Editor;

/**
 * The cases of a condition, "\ value , condition : value ...": a backslash before the first case
 * and a colon between cases, each one column.
 */
public class Equations extends Expression {
    @Override
    protected String getSeparator(int child) {
        return child == 0 ? "\\" : ":";
    }
}
