/*
 * One presenter can take answers from several models and branch on the type argument to tell them
 * apart.
 */
package unnamed;

/** Where a model reports its answer, tagged with the model's request type. */
public interface PresenterCallback<T> {
    void onRequestSuccess(T data, int type);

    void onRequestFailed(String message, int type);
}
