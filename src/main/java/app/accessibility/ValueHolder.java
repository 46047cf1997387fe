/*
 * Immutable wrapper around one object reference, which may be null.
 */
package app.accessibility;

public class ValueHolder {
    private final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }
}
