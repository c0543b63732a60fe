/*
 * Callback that receives one result of type T when work completes.
 */
package unnamed;

/**
 * Single method, so lambdas fit; the services pass null on failure.
 */
public interface ResultCallback<T> {

    void onCompleted(T result);
}
