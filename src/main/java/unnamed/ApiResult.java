/*
 * Holds one typed result and one message; both are set only by the constructor and afterwards only
 * read.
 */
package unnamed;

public class ApiResult<T> {

    private T result;
    private String message;

    public ApiResult(T result, String message) {
        this.result = result;
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
