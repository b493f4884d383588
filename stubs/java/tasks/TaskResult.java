package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the task library's Task: a task that is already done, with a result when it
 * succeeded. Listeners are called on the main thread.
 */
public class TaskResult<T> {
    private final T result;

    public TaskResult(T result) {
        this.result = result;
    }

    public TaskResult<T> addCompletionListener(final CompletionListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        return result;
    }
}
