// Stand-in for Huawei's HMS class Task, used so the project runs without HMS.
// A stand-in task is complete from the start: listeners run at once when added.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final boolean successful;
    private final T result;
    private final Exception exception;

    private Task(boolean successful, T result, Exception exception) {
        this.successful = successful;
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> success(T result) {
        return new Task<>(true, result, null);
    }

    public static <T> Task<T> failure(Exception exception) {
        return new Task<>(false, null, exception);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (successful) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!successful) {
            listener.onFailure(exception);
        }
        return this;
    }
}
