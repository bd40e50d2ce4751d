package nd.sdp.android.im.sdk.psp;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.core.OAComFactory;
import nd.sdp.android.im.contact.psp.enumConst.OfficialAccountType;

/**
 * The user's public accounts in memory, by uri: filled from the IM database at the start of the
 * data sync (init) and replaced by the list the server sends (cacheAllPsp).
 */
public final class PspCacheManager {
    private static final PspCacheManager INSTANCE = new PspCacheManager();

    private final Map<Long, OfficialAccountDetail> byUri = new ConcurrentHashMap<>();

    private PspCacheManager() {
    }

    public static PspCacheManager getInstance() {
        return INSTANCE;
    }

    /** Fills the cache with the accounts kept in the database for the current user. */
    public void init() {
        cacheAllPsp(OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri())
                .dbGetMyAllOfficialAccount());
    }

    /** Replaces the cached accounts with the given ones. */
    public void cacheAllPsp(List<OfficialAccountDetail> list) {
        byUri.clear();
        if (list != null) {
            for (OfficialAccountDetail detail : list) {
                byUri.put(detail.getUri(), detail);
            }
        }
    }

    public OfficialAccountDetail getByUri(long uri) {
        return byUri.get(uri);
    }

    /** The cached accounts of a kind (all of them for OfficialAccountAll). */
    public List<OfficialAccountDetail> getPspByTag(OfficialAccountType type) {
        List<OfficialAccountDetail> result = new ArrayList<>();
        for (OfficialAccountDetail detail : byUri.values()) {
            if (type.getValue() == null || type.getValue().equalsIgnoreCase(detail.getType())) {
                result.add(detail);
            }
        }
        return result;
    }

    public void clear() {
        byUri.clear();
    }
}
