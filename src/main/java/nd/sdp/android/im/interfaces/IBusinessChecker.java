package nd.sdp.android.im.interfaces;

/**
 * Checks whether a group's business (identified by its tag) is valid for a configuration.
 * Implementations are found through the service loader.
 */
public interface IBusinessChecker {

    boolean isBusinessValid(int tag, String config);
}
