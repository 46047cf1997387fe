// Stand-in for Play services' task (obfuscated name i_2, not served here): completed only by its
// j_2 source. This stand-in has no failing path, so a complete task is a successful one.
package j2;

import java.util.ArrayList;
import java.util.List;

public final class i_2<T> {
    private final List<d_2<T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    i_2() {
    }

    /** Successful (here: complete). */
    public synchronized boolean o() {
        return complete;
    }

    public synchronized T k() {
        return result;
    }

    /** The failure; always null here. */
    public Exception j() {
        return null;
    }

    /** Calls the listener once complete: at once if already complete. */
    public i_2<T> b(d_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.a(this);
        return this;
    }

    void complete(T value) {
        List<d_2<T>> waiting;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (d_2<T> listener : waiting) {
            listener.a(this);
        }
    }
}
