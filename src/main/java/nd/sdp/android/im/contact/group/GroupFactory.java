/*
 * Hands out group operators: a lazily created default GroupOperatorImpl, or a per-group operator
 * built by the first service-loaded creator that accepts the group and cached by gid. It also
 * exposes URLs from GroupDaoConfig and relays avatar-change notices to one registered listener.
 */
package nd.sdp.android.im.contact.group;

import android.support.annotation.NonNull;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupDaoConfig;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;

/**
 * 群组信息操作工厂
 */
public final class GroupFactory {
    /**
     * Filled as service, group id, group id, e.g. service s and id 7 give /s/7/avatar/7.jpg.
     */
    private final static String GROUP_AVATAR = "/%s/%s/avatar/%s.jpg";
    private static GroupOperatorImpl mGroupOperator;

    private static final List<IGroupOperatorCreator> mGroupOperatorCreators = new ArrayList<IGroupOperatorCreator>();

    /**
     * Only creator-built operators are cached here; the default operator is never stored.
     */
    private static final Map<Long, GroupOperator> mOperatorMap = new ConcurrentHashMap<Long, GroupOperator>();
    //群头像监听器
    private static OnGroupIconChangeListener mIconChangeListener;

    static {
        mGroupOperatorCreators.addAll(ServiceLoaderUtils.getFromServiceLoader(IGroupOperatorCreator.class));
    }


    public GroupFactory() {
    }


    public static String getBaseUrl() {
        return GroupDaoConfig.getGroupUrl();
    }

    public static String getRoleSystemH5BaseUrl(){
        return GroupDaoConfig.getGroupRoleSystemH5BaseUrl();
    }

    public static String getLevelH5BaseUrl(){
        return GroupDaoConfig.getGroupLevelH5BaseUrl();
    }

    public static String getRecommendBaseUrl(){
        return GroupDaoConfig.getGroupRecommendUrl();
    }

    @NonNull
    public static GroupOperator getGroupOperator(long gid) {
        // Zero is treated as no group and gets the default operator.
        if (gid == 0) {
            return getDefaultOperator();
        }
        GroupOperator operator = mOperatorMap.get(gid);
        if (operator == null) {
            // The local cache is tried first; a miss falls back to a remote search, whose failure
            // is only printed.
            Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
            if (group == null) {
                try {
                    group = getDefaultOperator().searchGroup(gid);
                } catch (GroupException e) {
                    e.printStackTrace();

                }
            }

            if (group != null) {
                // Creators are asked in load order; the first non-null result is cached and
                // returned.
                for (IGroupOperatorCreator creator : mGroupOperatorCreators) {
                    operator = creator.create(group);
                    if (operator != null) {
                        mOperatorMap.put(gid, operator);
                        return operator;
                    }
                }
            }
        }
        // Unknown groups and groups no creator accepts are not cached, so later calls repeat the
        // lookup and get the default.
        return operator == null ? getDefaultOperator() : operator;
    }

    public static GroupOperator getDefaultOperator() {
        if (mGroupOperator == null) {
            // Re-checks under the class lock so a thread that waited does not create a second
            // instance.
            synchronized (GroupFactory.class) {
                if (mGroupOperator == null) {
                    mGroupOperator = new GroupOperatorImpl();
                } else {
                    return mGroupOperator;
                }
            }
        }
        return mGroupOperator;
    }

    public static String getMainGroupBaseUrl() {
        return GroupDaoConfig.getEntityGroupUrl();
    }

    public static String getGroupAvatarPath(String groupId) {
        return String.format(GROUP_AVATAR, GroupDaoConfig.getGroupAvatarService(), groupId, groupId);
    }

    /**
     * 当群头像有修改时，供外部调用
     */
    public static void removeGroupIconCache(String groupId) {
        // Without a registered listener the notice is dropped.
        if (mIconChangeListener != null) {
            mIconChangeListener.onGroupIconChanged(groupId);
        }
    }

    /**
     * 为GroupFactory设置群头像监听器
     */
    public static void setmIconChangeListener(OnGroupIconChangeListener iconChangeListener) {
        // Replaces any previous listener; passing null turns notices off.
        GroupFactory.mIconChangeListener = iconChangeListener;
    }

    //群头像监听器
    public interface OnGroupIconChangeListener {
        void onGroupIconChanged(String groupId);
    }
}
