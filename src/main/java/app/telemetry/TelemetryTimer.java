/*
 * Nestable stopwatch: start and stop calls are counted, so only the outermost pair times a run,
 * and that run's milliseconds are added to accumulatedMs. A timer may belong to one TelemetryGroup
 * until detach.
 */
package app.telemetry;

import app.debug.DebugAssert;

import app.strings.StringDecoder;

public class TelemetryTimer {

    public static final String logTag;
    public long runStart = 0L;
    public long accumulatedMs = 0L;
    public int depth = 0;
    public TelemetryGroup parent = null;
    public long createdNanos = System.nanoTime();

    static {
        // XOR-decodes an embedded constant
        char[] chars = "".toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x46;
        }
        for (int i = 0; chars.length > i; i++) {
            int k = i % 5;
            chars[i] = (char) (chars[i] ^ (k == 0 ? 31 : k == 1 ? 102 : k == 2 ? 79 : k == 3 ? 61 : 70));
        }
        logTag = StringDecoder.decode(chars);
    }

    public final long getElapsedMs() {
        long sinceCreatedMs = (System.nanoTime() - createdNanos) / 1000000L;
        // Returns time since construction minus finished run time; a timer created 5000 ms ago
        // with 1200 ms accumulated gives 3800.
        return sinceCreatedMs - accumulatedMs;
    }

    public void detach() {
        if (parent != null) {
            parent.removeChild(this);
            parent = null;
        }
    }

    public void setParent(TelemetryGroup group) {
        parent = group;
        group.children.add(this);
    }

    public void start() {
        if (runStart == 0L) {
            DebugAssert.checkEquals(depth, 0L, logTag);
            runStart = System.nanoTime();
        }
        depth = (1 + depth);
    }

    public void stop() {
        // An unmatched stop is ignored, so depth never goes negative.
        if (depth == 0) {
            return;
        }
        depth = (-1 + depth);
        // Only the stop that brings depth to 0 closes the run: with start, start, stop, stop, the
        // second stop adds the time since the first start.
        if (depth == 0) {
            accumulatedMs += (System.nanoTime() - runStart) / 1000000L;
            runStart = 0L;
        }
    }
}
