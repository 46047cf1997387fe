// Stand-in for Play services' task completion source (obfuscated name j_2, not served here).
package j2;

public class j_2<T> {
    private final i_2<T> task = new i_2<>();

    public i_2<T> a() {
        return task;
    }

    /** Sets the result and completes the task. */
    public void c(T result) {
        task.complete(result);
    }
}
