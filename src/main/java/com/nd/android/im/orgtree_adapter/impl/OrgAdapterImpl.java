package com.nd.android.im.orgtree_adapter.impl;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.orgtree_adapter.INode;
import com.nd.android.im.orgtree_adapter.IOrgCfgProvider;
import com.nd.android.im.orgtree_adapter.IOrgTreeAdapter;
import com.nd.android.im.orgtree_adapter.INodeItem;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.impl.uc_impl.VOrgIdUtils;
import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The org tree adapter over the user center (UCManager, and VORGManager for the virtual
 * organisation), loaded by name by {@link com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager}.
 * The org tree's own screens (the tree, the user / node / virtual org selectors) are not in the
 * sources: the start methods log that they have none to open.
 */
@Keep
public class OrgAdapterImpl implements IOrgTreeAdapter {

    private static final String TAG = "OrgAdapterImpl";

    private IOrgCfgProvider mCfgProvider;
    private FriendNameProvider mFriendNameProvider;
    private long mSearchOrgId = -1;
    private String mSearchOrgName;

    public OrgAdapterImpl() {
    }

    // ---------------------------------------------------------------- users and nodes

    /** A user of the user center seen as an org tree user. */
    static final class UcOrgUser implements IUser, Serializable {
        final User user;

        UcOrgUser(User user) {
            this.user = user;
        }

        @Override
        public long getUid() {
            return user.getUid();
        }

        @Override
        public String getRealName() {
            return str(getExInfo().get("real_name"));
        }

        @Override
        public String getRealNameFull() {
            return str(getExInfo().get("real_name_full"));
        }

        @Override
        public String getRealNameShort() {
            return str(getExInfo().get("real_name_short"));
        }

        @Override
        public String getNickNameFull() {
            return user.getNickNameFull();
        }

        @Override
        public String getOrgCode() {
            return str(getExInfo().get("org_user_code"));
        }

        @Override
        public int getGender() {
            try {
                return Integer.parseInt(str(getExInfo().get("gender")));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public Map<String, Object> getExInfo() {
            Map<String, Object> ex = user.getOrgExInfo();
            return ex == null ? new HashMap<String, Object>() : ex;
        }

        /** The user center keeps the user's main node in the org information (node_id, node_name). */
        @Override
        public List<? extends INodeItem> getNodeItems() {
            List<UcOrgNode> nodes = new ArrayList<>();
            Map<String, Object> ex = getExInfo();
            if (ex.get("node_name") != null) {
                long nodeId;
                try {
                    nodeId = Long.parseLong(str(ex.get("node_id")));
                } catch (NumberFormatException e) {
                    nodeId = 0;
                }
                nodes.add(new UcOrgNode(nodeId, str(ex.get("node_name")), null));
            }
            return nodes;
        }
    }

    /** An organisation or org node of the user center seen as an org tree node. */
    static final class UcOrgNode implements INode, INodeItem, Serializable {
        final long id;
        final String name;
        final Map<String, Object> exInfo;

        UcOrgNode(long id, String name, Map<String, Object> exInfo) {
            this.id = id;
            this.name = name;
            this.exInfo = exInfo == null ? new HashMap<String, Object>() : exInfo;
        }

        @Override
        public long getNodeId() {
            return id;
        }

        @Override
        public String getNodeName() {
            return name;
        }

        @Override
        public Map<String, Object> getExInfo() {
            return exInfo;
        }
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static INode toNode(Organization org) {
        if (org == null) {
            return null;
        }
        Map<String, Object> ex = new HashMap<>(org.getOrgExinfo());
        if (!ex.containsKey("org_full_name") && org.getOrgName() != null) {
            ex.put("org_full_name", org.getOrgName());
        }
        return new UcOrgNode(org.getOrgId(), org.getOrgName(), ex);
    }

    private static INode toNode(OrgNode node) {
        return node == null ? null : new UcOrgNode(node.getNodeId(), node.getNodeName(), null);
    }

    private static List<IUser> toUsers(List<User> users) {
        List<IUser> list = new ArrayList<>();
        if (users != null) {
            for (User u : users) {
                list.add(new UcOrgUser(u));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- virtual organisation

    @Override
    public boolean isVOrgAvailable() {
        return !TextUtils.isEmpty(VORGManager.getInstance().getVORGName());
    }

    @Override
    public long getVOrgId() {
        return VOrgIdUtils.getVOrgId(false);
    }

    @Override
    public INode getCurOrg() throws Exception {
        if (isVOrgAvailable()) {
            return toNode(VORGManager.getInstance().getVOrganization());
        }
        IUser user = getCurrUser();
        return user == null ? null : toNode(((UcOrgUser) user).user.getOrganization());
    }

    @Override
    public INode getOrganization(long vorgId) throws Exception {
        return toNode(VORGManager.getInstance().getOrganization(vorgId));
    }

    @Override
    public INode getNode(long nodeId) throws Exception {
        IUser user = getCurrUser();
        Organization org = user == null ? null : ((UcOrgUser) user).user.getOrganization();
        if (org == null) {
            return null;
        }
        for (OrgNode node : org.getSubOrgNodes(Integer.MAX_VALUE, 0)) {
            if (node.getNodeId() == nodeId) {
                return toNode(node);
            }
        }
        return null;
    }

    @Override
    public List<INode> searchNode(String name, int offset, int limit) throws Exception {
        List<INode> list = new ArrayList<>();
        IUser user = getCurrUser();
        Organization org = user == null ? null : ((UcOrgUser) user).user.getOrganization();
        if (org != null && limit > 0) {
            for (OrgNode node : org.searchOrgNodes(name, limit, offset / limit)) {
                list.add(toNode(node));
            }
        }
        return list;
    }

    @Override
    public List<INode> getSubNodes(long orgNodeId) throws Exception {
        List<INode> list = new ArrayList<>();
        IUser user = getCurrUser();
        Organization org = user == null ? null : ((UcOrgUser) user).user.getOrganization();
        if (org != null) {
            for (OrgNode node : VORGManager.getInstance().getSubOrgNodes(org.getOrgId(), orgNodeId, Integer.MAX_VALUE, 0)) {
                list.add(toNode(node));
            }
        }
        return list;
    }

    @Override
    public long getFriendPolicyOrgId() throws Exception {
        INode org = getCurOrg();
        return org == null ? 0 : org.getNodeId();
    }

    @Override
    public void resetSearchOrg() {
        mSearchOrgId = -1;
        mSearchOrgName = null;
    }

    @Override
    public void setSearchOrg(long orgId, String orgName) {
        mSearchOrgId = orgId;
        mSearchOrgName = orgName;
    }

    @Override
    public String getOrgName(INode node) {
        if (node == null) {
            return "";
        }
        Object full = node.getExInfo().get("org_full_name");
        return full != null ? String.valueOf(full) : node.getNodeName();
    }

    @Override
    public INode getOrgNodeFromSerial(Serializable serializable) {
        if (serializable instanceof INode) {
            return (INode) serializable;
        }
        if (serializable instanceof Organization) {
            return toNode((Organization) serializable);
        }
        if (serializable instanceof OrgNode) {
            return toNode((OrgNode) serializable);
        }
        return null;
    }

    // ---------------------------------------------------------------- users

    @Override
    public IUser getCurrUser() {
        CurrentUser current = UCManager.getInstance().getCurrentUser();
        User user = current == null ? null : current.getUser();
        return user == null ? null : new UcOrgUser(user);
    }

    @Override
    public IUser getUser(long uid, boolean detail) throws Exception {
        User user = UCManager.getInstance().getUserById(uid, null, detail);
        return user == null ? null : new UcOrgUser(user);
    }

    @Override
    public List<IUser> getUsers(List<Long> uids) throws Exception {
        List<IUser> list = new ArrayList<>();
        if (uids != null) {
            for (Long uid : uids) {
                IUser user = getUser(uid, false);
                if (user != null) {
                    list.add(user);
                }
            }
        }
        return list;
    }

    @Override
    public List<IUser> getAllUser(int offset, int limit, boolean returnTotal) throws Exception {
        IUser user = getCurrUser();
        Organization org = user == null ? null : ((UcOrgUser) user).user.getOrganization();
        if (org == null || limit <= 0) {
            return new ArrayList<>();
        }
        return toUsers(VORGManager.getInstance().getSubUsers(org.getOrgId(), 0, limit, offset / limit));
    }

    @Override
    public List<IUser> search(String query, int offset, int limit) throws Exception {
        return search(query, offset, limit, false);
    }

    /** Users of the organisation (or the node set by {@link #setSearchOrg}) whose names hold the query. */
    @Override
    public List<IUser> search(String query, int offset, int limit, boolean returnTotal) throws Exception {
        List<IUser> found = new ArrayList<>();
        IUser me = getCurrUser();
        Organization org = me == null ? null : ((UcOrgUser) me).user.getOrganization();
        if (org == null || TextUtils.isEmpty(query)) {
            return found;
        }
        long node = mSearchOrgId > 0 ? mSearchOrgId : 0;
        String q = query.toLowerCase(Locale.ROOT);
        for (User u : VORGManager.getInstance().getSubUsers(org.getOrgId(), node, Integer.MAX_VALUE, 0)) {
            UcOrgUser user = new UcOrgUser(u);
            if (user.getRealName().toLowerCase(Locale.ROOT).contains(q)
                    || str(u.getNickName()).toLowerCase(Locale.ROOT).contains(q)
                    || user.getOrgCode().toLowerCase(Locale.ROOT).contains(q)
                    || String.valueOf(u.getUid()).equals(q)) {
                found.add(user);
            }
        }
        int from = Math.min(Math.max(offset, 0), found.size());
        int to = limit <= 0 ? found.size() : Math.min(from + limit, found.size());
        return new ArrayList<>(found.subList(from, to));
    }

    // ---------------------------------------------------------------- names and birthdays

    @Override
    public String getNickNameFull(IUser user) {
        String nick = getNickNameShort(user);
        String real = user.getRealName();
        if (TextUtils.isEmpty(nick) || nick.equals(real)) {
            return real;
        }
        return TextUtils.isEmpty(real) ? nick : real + "(" + nick + ")";
    }

    @Override
    public String getDisplayName(IUser user) {
        if (user == null) {
            return "";
        }
        String nick = getNickNameShort(user);
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }
        String real = user.getRealName();
        return TextUtils.isEmpty(real) ? String.valueOf(user.getUid()) : real;
    }

    @Override
    public String getNickNameShort(IUser user) {
        if (user == null) {
            return "";
        }
        if (mFriendNameProvider != null) {
            String remark = mFriendNameProvider.getFriendName(String.valueOf(user.getUid()));
            if (!TextUtils.isEmpty(remark)) {
                return remark;
            }
        }
        return user instanceof UcOrgUser ? str(((UcOrgUser) user).user.getNickName()) : "";
    }

    @Override
    public String getBirthday(IUser user) {
        return user == null ? "" : str(user.getExInfo().get("birthday"));
    }

    @Override
    public long getServiceTime() {
        return System.currentTimeMillis();
    }

    @Override
    public boolean isBirthdayToday(IUser user) {
        return isBirthdayToday(getServiceTime(), user);
    }

    /** The birthday (yyyy-MM-dd) falls on the month and day of the given time. */
    @Override
    public boolean isBirthdayToday(long time, IUser user) {
        String birthday = getBirthday(user);
        if (birthday.length() < 10) {
            return false;
        }
        String today = new SimpleDateFormat("MM-dd", Locale.ROOT).format(new Date(time));
        return birthday.substring(5, 10).equals(today);
    }

    @Override
    public void setOrgConfigProvider(IOrgCfgProvider provider) {
        mCfgProvider = provider;
    }

    @Override
    public void setUserRemarkNameProvider(FriendNameProvider provider) {
        mFriendNameProvider = provider;
    }

    @Override
    public int getLayoutDirection() {
        return LTR;
    }

    // ---------------------------------------------------------------- screens (not in the sources)

    private static void noScreen(String what) {
        Log.w(TAG, what + ": the org tree screens are not in this build");
    }

    @Override
    public PageWrapper getOrgTreeActivityWrapper() {
        return null;
    }

    @Override
    public void startOrgTree(Context context, long vorgId) {
        noScreen("startOrgTree");
    }

    @Override
    public void startOrgTree(Context context, long vorgId, Map<String, Object> params) {
        noScreen("startOrgTree");
    }

    @Override
    public void startSynOrg(Context context) {
        noScreen("startSynOrg");
    }

    @Override
    public void stopSynOrg(Context context) {
        noScreen("stopSynOrg");
    }

    @Override
    public void startSelectUser(Activity activity, int requestCode, Map<String, Object> params) {
        noScreen("startSelectUser");
    }

    @Override
    public void startSelectUser(Activity activity, int requestCode) {
        noScreen("startSelectUser");
    }

    @Override
    public void startSelVOrg(Activity activity, int requestCode, String title, int selectMode) {
        noScreen("startSelVOrg");
    }

    @Override
    public void startSelVOrg(Fragment fragment, int requestCode, int selectMode) {
        noScreen("startSelVOrg");
    }

    @Override
    public void startSelUsersActivity(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String title, boolean isLtr, String searchOrgId, Map<String, Object> params) {
        noScreen("startSelUsersActivity");
    }

    @Override
    public void startSelUsersActivity(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String title, boolean isLtr, String searchOrgId) {
        noScreen("startSelUsersActivity");
    }

    @Override
    public void startTagSelectorActivityForResult(Activity activity, int requestCode) {
        noScreen("startTagSelectorActivityForResult");
    }

    @Override
    public void startSelOrgNodeActivity(Activity activity, int requestCode, long vOrgId, String title, String vkey, boolean appEnable, Map<String, Object> params) {
        noScreen("startSelOrgNodeActivity");
    }

    @Override
    public void startSelOrgNodeActivity(Activity activity, int requestCode, long vOrgId, String title, String vkey, boolean appEnable) {
        noScreen("startSelOrgNodeActivity");
    }

    @Override
    public void startSelOrgNodeActivity(Activity activity, int requestCode, long vOrgId, String title, String vkey) {
        noScreen("startSelOrgNodeActivity");
    }

    @Override
    public void startSelOrgNodesActivity(Activity activity, int requestCode, ArrayList<Long> vOrgId, String title, String vkey, int selectMode, Map<String, Object> params) {
        noScreen("startSelOrgNodesActivity");
    }

    @Override
    public void startSelOrgNodesActivity(Activity activity, int requestCode, ArrayList<Long> vOrgId, String title, String vkey, int selectMode) {
        noScreen("startSelOrgNodesActivity");
    }

    @Override
    public void startSelNodesActivity_VOrg(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String vKey) {
        noScreen("startSelNodesActivity_VOrg");
    }

    @Override
    public void startSelNodesActivity_VOrgMerge(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String vKey) {
        noScreen("startSelNodesActivity_VOrgMerge");
    }

    @Override
    public void startSelNodesActivity(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String vKey) {
        noScreen("startSelNodesActivity");
    }
}
