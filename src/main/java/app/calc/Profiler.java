/*
 * Records nested timing sections: push opens a labelled section on a stack, and pop closes the top
 * one and appends a record to parallel arrays. Both do nothing unless enabled and recording are
 * set. The arrays, which reset leaves null, must be allocated and large enough beforehand.
 */
package app.calc;

public class Profiler extends ResettableBase {
    public boolean enabled;
    public boolean recording;
    public int depth;
    public long startTime;
    public String[] labels;
    public long[] stamps;
    public int top;
    public int[] ids;
    public String[] names;
    public int[] parents;
    public long[] starts;
    public long[] durations;
    public int count;

    @Override
    public void reset() {
        this.enabled = false;
        this.recording = false;
        this.depth = 0;
        this.startTime = 0;
        this.labels = null;
        this.stamps = null;
        this.top = 0;
        this.ids = null;
        this.names = null;
        this.parents = null;
        this.starts = null;
        this.durations = null;
        this.count = 0;
    }

    public void push(String str) {
        if (this.enabled && this.recording) {
            // Pre-increments, so after reset the first label goes to index 1 and index 0 stays
            // unused.
            int i = this.top + 1;
            this.top = i;
            this.labels[i] = str;
            this.stamps[i] = now() - this.startTime;
        }
    }

    public void pop() {
        if (this.enabled && this.recording) {
            int top = this.top;
            String label = this.labels[top];
            long start = this.stamps[top];
            // parent is the stack position left after popping, not a record index. Example: a push
            // at 100 µs and a pop at 250 µs record starts 100 and durations 250, both offsets from
            // startTime.
            int parent = this.top = top - 1;
            int index = this.count;
            this.ids[index] = this.depth;
            this.names[index] = label;
            this.parents[index] = parent;
            this.starts[index] = start;
            this.durations[index] = now() - this.startTime;
            this.count++;
        }
    }

    public long now() {
        return System.nanoTime() / 1000;
    }
}
