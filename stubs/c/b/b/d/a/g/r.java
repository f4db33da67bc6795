// Stand-in for Play Core's Task: completes once with a result (f) or an exception (e); listeners (a) hear it then, or at once if it is done.
package c.b.b.d.a.g;

import java.util.ArrayList;
import java.util.List;

public final class r {
    private final List<a_2> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public r a(a_2 listener) {
        boolean done;
        synchronized (this) {
            done = this.complete;
            if (!done) {
                this.listeners.add(listener);
            }
        }
        if (done) {
            listener.a(this);
        }
        return this;
    }

    public synchronized Exception b() {
        return this.exception;
    }

    public synchronized Object c() {
        return this.result;
    }

    public synchronized boolean d() {
        return this.complete && this.exception == null;
    }

    public void e(Exception error) {
        complete(null, error);
    }

    public void f(Object value) {
        complete(value, null);
    }

    private void complete(Object value, Exception error) {
        List<a_2> waiting;
        synchronized (this) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            this.complete = true;
            this.result = value;
            this.exception = error;
            waiting = new ArrayList<>(this.listeners);
            this.listeners.clear();
        }
        for (a_2 listener : waiting) {
            listener.a(this);
        }
    }
}
