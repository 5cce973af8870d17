/*
 * Receives one successful value through onSuccess; it declares no error callback.
 */
package rx;

public interface SingleEmitter<T> {
    void onSuccess(T value);
}
