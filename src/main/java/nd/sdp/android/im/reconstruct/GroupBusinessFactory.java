package nd.sdp.android.im.reconstruct;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.reconstruct.interfaces.IGroupBusiness;

/**
 * Holds the group businesses (invitation, join policy, level ...) found through the service loader.
 */
public final class GroupBusinessFactory {

    private static final GroupBusinessFactory INSTANCE = new GroupBusinessFactory();

    private List<IGroupBusiness> mBusinesses;

    private GroupBusinessFactory() {
    }

    public static GroupBusinessFactory getInstance() {
        return INSTANCE;
    }

    /** The businesses, loaded on first use. */
    public synchronized List<IGroupBusiness> getGroupBusinesses() {
        if (mBusinesses == null) {
            mBusinesses = Collections.unmodifiableList(
                    new ArrayList<>(ServiceLoaderUtils.getFromServiceLoader(IGroupBusiness.class)));
        }
        return mBusinesses;
    }
}
