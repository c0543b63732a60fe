/*
 * Wraps a Play services Task so that reading its result raises the app's GoogleApiException in
 * place of ApiException, with the status code and message kept.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * The finished Google sign-in task.
 */
public class GoogleSignInTask<T> {

    private final Task<T> task;

    GoogleSignInTask(Task<T> task) {
        this.task = task;
    }

    public T getResult(Class<GoogleApiException> type) throws GoogleApiException {
        try {
            // The task must already be complete, or getResult throws IllegalStateException. An
            // ApiException failure is converted below, while other failures surface as runtime
            // exceptions.
            return task.getResult(ApiException.class);
        } catch (ApiException e) {
            throw new GoogleApiException(e);
        }
    }
}
