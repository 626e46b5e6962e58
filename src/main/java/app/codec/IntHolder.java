/*
 * A mutable int box, so one value can be read and changed through a shared reference.
 */
package app.codec;

public class IntHolder {
    public int value = 0;

    public IntHolder(int value) {
        this.value = value;
    }
}
