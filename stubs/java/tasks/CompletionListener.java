package tasks;

/** Stand-in for the task library's completion listener (see TaskResult). */
public interface CompletionListener<T> {
    void onComplete(TaskResult<T> task);
}
