package Cyrizo.WinUI.Editor;

/**
 * A mutable holder, used as an out-parameter by the caret and hit-testing methods of the inlines.
 */
public class Ref<T> {
    private T _value;

    public Ref(T value) {
        _value = value;
    }

    public T getValue() {
        return _value;
    }

    public void setValue(T value) {
        _value = value;
    }
}
