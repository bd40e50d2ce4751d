package nd.sdp.android.im.transmit_sdk.task.interfaces;

/**
 * Work to do with a transferred file before the transfer counts as done (for example, register the
 * uploaded file with a business server).
 *
 * @param <T> what the transfer gave (the uploaded entry)
 */
public interface IDoAfterTransmit<T> {
    /**
     * @return what the work gave (for example the id the server registered), may be null
     * @throws Exception when the work failed; the transfer then fails
     */
    Object doAfterTransmit(T data) throws Exception;
}
