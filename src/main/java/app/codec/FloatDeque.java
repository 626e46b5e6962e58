/*
 * Holds a growable array of floats in which head and tail are inclusive indices of the live range,
 * so size is tail - head + 1 and an empty deque has tail one below head. add appends at tail and
 * calls compact once the last slot is used. compact slides the live range to index 0 and grows the
 * array when needed. get indexes relative to head.
 */
package app.codec;

import java.util.Arrays;

public class FloatDeque implements Cloneable {
    static {
        char[] buffer = toCharBuffer("");
        for (int i = 0; buffer.length > i; i++) {
            int i2 = i % 5;
            buffer[i] = (char) (buffer[i] ^ (i2 != 0 ? i2 != 1 ? i2 != 2 ? i2 != 3 ? 47 : 69 : 126 : 57 : 31));
        }
        new String(buffer).intern();
    }

    public float fillValue;
    public float[] data;
    public int head;
    public int tail;

    public FloatDeque(int capacity) {
        this.head = 0;
        this.tail = -1;
        this.fillValue = 0.0f;
        this.data = new float[Math.max(4, capacity)];
        this.fillValue = 0.0f;
        if (this.fillValue != 0.0f) {
            Arrays.fill(this.data, 0, this.data.length, this.fillValue);
        }
    }

    public int size() {
        return (this.tail - this.head) + 1;
    }

    public void add(float value) {
        if (this.tail == this.data.length - 1) {
            // With length 4, head 0 and tail 3, compact builds a 6-slot array; with head 2 and
            // tail 3 the target of 3 fits, so the two values just move to slots 0 and 1.
            compact(0);
        }
        this.tail++;
        this.data[this.tail] = value;
    }

    /**
     * A capacity of 0 asks for 1.5 times the current size. Any target not larger than the array
     * keeps the array and only shifts the values, so the array never shrinks.
     */
    public final void compact(int capacity) {
        int size = capacity;
        if (size == 0) {
            size = size() + (size() / 2);
        }
        if (size > this.data.length) {
            float[] dst = new float[size];
            System.arraycopy(this.data, this.head, dst, 0, size());
            this.data = dst;
        } else {
            System.arraycopy(this.data, this.head, this.data, 0, size());
        }
        this.tail -= this.head;
        this.head = 0;
        if (this.fillValue != 0.0f) {
            Arrays.fill(this.data, this.tail + 1, this.data.length, this.fillValue);
        }
    }

    public float get(int index) {
        if (index < 0 || index >= size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.data[index + this.head];
    }

    private static char[] toCharBuffer(String buffer) {
        char[] buffer2 = buffer.toCharArray();
        if (buffer2.length == 1) {
            buffer2[0] = (char) (buffer2[0] ^ '/');
        }
        return buffer2;
    }
}
