/*
 * A callback pair that receives each emitted result or the converted error message.
 */
package nd.sdp.common.leaf.core.base;

public interface ResultResponse<T> {

    void onSuccess(T result);

    void onError(ErrorMessage message);
}
