/*
 * Growable array of longs whose live elements sit at indices head through tail. It is empty when
 * tail equals head - 1, which is its state at construction. push appends at tail. When the tail
 * reaches the array end, push calls grow(0), which moves the elements to index 0 and enlarges the
 * array if needed.
 */
package app.codec;

import java.util.Arrays;

public class LongDeque implements Cloneable {
    public int head = 0;
    public int tail = -1;
    public long fillValue = 0;
    public long[] elements;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length == 1) {
            chars[0] ^= 0x66;
        }
        for (; length > index; index++) {
            char ch = chars[index];
            int slot = index % 5;
            chars[index] = (char) (ch ^ (slot == 0 ? 5 : slot == 1 ? 118 : slot == 2 ? 4 : slot == 3 ? 9 : 102));
        }
        new String(chars).intern();
    }

    // moves the elements to the front, growing the array when capacity exceeds its length (0: grow by half)
    public final void grow(int capacity) {
        if (capacity == 0) {
            int n = size();
            // For example, length 4 with head 2 and tail 3 gives size 2 and capacity 3. That is
            // not above 4, so the elements are only moved down, leaving head 0 and tail 1.
            capacity = n + (n / 2);
        }
        if (capacity > this.elements.length) {
            long[] newElements = new long[capacity];
            System.arraycopy(this.elements, this.head, newElements, 0, size());
            this.elements = newElements;
        } else {
            System.arraycopy(this.elements, this.head, this.elements, 0, size());
        }
        // tail is shifted by the old head before head is reset, so size() stays the same.
        this.tail -= this.head;
        this.head = 0;
        // Slots after the new tail are set to fillValue. When fillValue is 0, they keep whatever
        // the copy left there.
        if (this.fillValue != 0) {
            Arrays.fill(this.elements, this.tail + 1, this.elements.length, this.fillValue);
        }
    }

    public void push(long e) {
        if (this.tail == this.elements.length - 1) {
            grow(0);
        }
        this.tail++;
        this.elements[this.tail] = e;
    }

    public int size() {
        return (this.tail - this.head) + 1;
    }

    public LongDeque(int initialCapacity) {
        // The minimum of 4 means that when grow(0) runs from a completely full array, size / 2 is
        // at least 2, so the array always grows.
        this.elements = new long[Math.max(4, initialCapacity)];
        this.fillValue = 0L;
    }

}
