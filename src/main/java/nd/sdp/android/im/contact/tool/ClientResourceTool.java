package nd.sdp.android.im.contact.tool;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;

/**
 * Headers that the contact and group servers expect on every request.
 */
public final class ClientResourceTool {

    private ClientResourceTool() {
    }

    /** Adds the app's accept-language to the request. */
    public static void addContactHeader(ClientResource pResource) {
        if (pResource == null) {
            return;
        }
        String language = ClientResourceUtils.getAppMafAcceptLanguage();
        if (!TextUtils.isEmpty(language)) {
            pResource.addHeader("Accept-Language", language);
        }
    }
}
