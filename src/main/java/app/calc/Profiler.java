package app.calc;

/**
 * Nested timing stack; all times are microseconds since startTime.
 */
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
        // Arrays are null after reset and must be allocated before both flags are set.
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
            // Pre-increment leaves slot 0 unused, so labels and stamps need one slot more than the
            // deepest nesting.
            int i = this.top + 1;
            this.top = i;
            this.labels[i] = str;
            this.stamps[i] = now() - this.startTime;
        }
    }

    public void pop() {
        if (this.enabled && this.recording) {
            String[] strArr = this.labels;
            int i2 = this.top;
            String str = strArr[i2];
            long j = this.stamps[i2];
            int i = this.top = i2 - 1;
            int i3 = this.count;
            this.ids[i3] = this.depth;
            this.names[i3] = str;
            // Parent is the stack level after the pop, which is the enclosing push.
            this.parents[i3] = i;
            this.starts[i3] = j;
            // Holds the end time since startTime, on the same base as starts; subtract starts to
            // get elapsed time.
            this.durations[i3] = now() - this.startTime;
            this.count++;
        }
    }

    public long now() {
        return System.nanoTime() / 1000;
    }
}
