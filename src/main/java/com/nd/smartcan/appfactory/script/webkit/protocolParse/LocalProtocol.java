package com.nd.smartcan.appfactory.script.webkit.protocolParse;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;

import java.io.File;
import java.net.URI;

/**
 * A page of a light app stored with the app: "local://&lt;component id&gt;/&lt;path&gt;" is the file
 * &lt;app storage&gt;/app_factory/h5_app/&lt;component id&gt;/&lt;path&gt;.
 */
public class LocalProtocol {
    private final URI mUri;

    public LocalProtocol(Context context, URI localUri) {
        mUri = toFileUri(context, localUri);
    }

    /**
     * @return the file uri of the page (with the query and fragment of the local url), or null
     * when the url is not a local url or there is no storage
     */
    public URI getUri() {
        return mUri;
    }

    public String getUrl() {
        return mUri == null ? null : mUri.toString();
    }

    /**
     * @return the file of a local url, or null
     */
    public static File getFile(Context context, URI localUri) {
        if (localUri == null || !"local".equals(localUri.getScheme()) || localUri.getHost() == null) {
            return null;
        }
        String root = AppFactory.instance().getAppRootSdCardDir(context);
        if (root == null) {
            return null;
        }
        String path = localUri.getPath() == null ? "" : localUri.getPath();
        return new File(root + File.separator + WebViewConst.FILE_STORAGE_RELATIVE_PATH
                + File.separator + localUri.getHost() + path);
    }

    private static URI toFileUri(Context context, URI localUri) {
        File file = getFile(context, localUri);
        if (file == null) {
            return null;
        }
        try {
            StringBuilder url = new StringBuilder(new URI("file", "", file.getAbsolutePath(), null, null).toString());
            if (localUri.getRawQuery() != null) {
                url.append('?').append(localUri.getRawQuery());
            }
            if (localUri.getRawFragment() != null) {
                url.append('#').append(localUri.getRawFragment());
            }
            return new URI(url.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
