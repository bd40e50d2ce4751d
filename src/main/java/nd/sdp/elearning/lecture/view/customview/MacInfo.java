package nd.sdp.elearning.lecture.view.customview;

/**
 * The MAC signature of a URL as the security delegate gives it (JSON: access_token, nonce, mac),
 * from which the lecturer web page's __mac parameter is built.
 */
public class MacInfo {

    private String access_token;
    private String nonce;
    private String mac;

    public String getAccess_token() {
        return access_token;
    }

    public String getNonce() {
        return nonce;
    }

    public String getMac() {
        return mac;
    }
}
