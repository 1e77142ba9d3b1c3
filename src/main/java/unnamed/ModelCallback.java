/*
 * Result callback with a typed value on success and a message string on failure.
 */
package unnamed;

public interface ModelCallback<T> {
    void onResult(T data);

    void onFailed(String message);
}
