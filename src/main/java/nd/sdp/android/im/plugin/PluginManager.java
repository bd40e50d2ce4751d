package nd.sdp.android.im.plugin;

import android.content.Context;

import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;

/**
 * The IM SDK's plugins, started with the IM manager. The app registers none (no class of the
 * tree is an IM SDK plugin), so starting keeps only the application context for later ones.
 */
public class PluginManager implements SingleInstantiatable {

    private Context mContext;

    public PluginManager() {
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
