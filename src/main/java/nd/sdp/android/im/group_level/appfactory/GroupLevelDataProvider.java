/*
 * Serves a group's current level as JSON through the app-factory key-value data center. The key is
 * a group id. getString looks up the local group, asks GroupLevelFunction for its current level,
 * and serializes that level with Jackson. The update methods and the numeric getters are
 * overridden to do nothing or return null, so getString is the only lookup that yields data.
 */
package nd.sdp.android.im.group_level.appfactory;

import android.support.annotation.Keep;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.level.GroupLevelFunction;
import nd.sdp.android.im.sdk.group.level.db.GroupLevelInfo;

@Keep
public class GroupLevelDataProvider extends KvDataProviderBase {

	/**
	 * The same string is both the provider name and its only filter entry, so callers query by
	 * this name.
	 */
	private static final String NAME = "com.nd.sdp.component.grouplevel.GetGroupLevelInfo";
	private static final String TAG = "GroupLevelDataProvider";

	public GroupLevelDataProvider() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

    @Override
    public void upDate(Map<String, String> pMap) {
        // no-op
    }

    @Override
    public void upDate(String pS, String pS2) {
        // no-op
    }

    @Override
	public List<String> getProviderFilter() {
		List<String> list = new ArrayList<String>();
		list.add(NAME);
		return list;
	}

	@Override
	public String getProviderName() {
		return NAME;
	}

	@Override
	public Float getFloat(String key) throws NumberFormatException {
		return null;
	}

	/**
	 * Returns null for a null key, for an unknown group, or when serialization fails.
	 */
	@Override
	public String getString(String key) {
        String result = null;
		if (key != null) {
            // The key is read as a numeric group id, for example "12345" → gid 12345, and only
            // locally cached groups are searched.
            Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(StringUtils.getLong(key));
            if (group == null) {
                Logger.e(TAG, "can't find group:" + key);
                return result;
            }
            GroupLevelFunction function = GroupLevelFunction.getInstance();
            GroupLevelInfo info = function.getCurrentLevel(group);
            // A missing level is only logged; Jackson writes a null value as the string "null", so
            // the caller then receives "null" rather than null.
            if (info == null) {
                Logger.w(TAG, "can't find group level:" + key);
            }
            try {
                ObjectMapper mapper = new ObjectMapper();
                result = mapper.writeValueAsString(info);
            } catch (JsonProcessingException pE) {
                pE.printStackTrace();
                Logger.e(TAG, "can't pack group level:" + key);
            }
        }
        return result;
	}

	@Override
	public Integer getInt(String key) throws NumberFormatException {
		return null;
	}

	@Override
	public Long getLong(String key) throws NumberFormatException {
		return null;
	}
}
