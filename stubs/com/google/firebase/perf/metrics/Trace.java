// Stand-in for a Firebase Performance trace (com.google.firebase.perf.metrics.Trace): it measures the
// time between start() and stop() and keeps it in memory.
package com.google.firebase.perf.metrics;

public class Trace {

    public final String name;
    private long startNanos = -1;
    /** -1 until the trace has been started and stopped. */
    public long durationNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        if (startNanos >= 0) durationNanos = System.nanoTime() - startNanos;
    }
}
