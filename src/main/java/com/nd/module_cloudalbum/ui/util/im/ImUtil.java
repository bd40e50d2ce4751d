/*
 * Looks up user names, group-member nicknames, the current user, organization nodes and
 * group-member permissions through the UC, IM, Org and AppFactory services. The display methods
 * tag a TextView with the uid before starting an asynchronous name lookup, then write the result
 * only if the tag still holds that uid, so a reused view is not overwritten by a late result; on
 * error they show the raw uid. Blocking name lookups go through getUserDisplayName, which is
 * marked worker-thread code and is wrapped in Observables composed with RxUtil.applySchedulers.
 * The other helpers wrap blocking service queries in Observables that emit one value or an error.
 */
package com.nd.module_cloudalbum.ui.util.im;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.group.GroupMemberPermission;
import com.nd.module_cloudalbum.sdk.util.JsonUtils2;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * IM 相关操作类
 *
 */
public final class ImUtil {
    private static final String LOG_TAG = "ImUtil";

    private ImUtil() {
        //避免实例化
    }

    /**
     * Returns null without subscribing when uid is empty or view is null, so callers must
     * null-check before unsubscribing. groupId is not checked, and no scheduler is applied here,
     * so the thread that delivers the callbacks depends on the Observable from
     * DefaultGroupMemberNickHelper.
     */
    public static Subscription displayGroupNickNameRX(final String groupId,
                                                      final String uid, final TextView view) {
        if (TextUtils.isEmpty(uid) || view == null) {
            return null;
        }

        // The tag acts as a binding token: if the view is rebound from uid "100" to "200" before
        // the first lookup finishes, the late result for "100" fails the equals check and is
        // dropped.
        view.setTag(R.id.cloudalbum_view_tag_key_uid, uid);

        return ImUtil.getGroupUserNickNameById(groupId, uid)
                .subscribe(new Subscriber<CharSequence>() {
                    void setTextIfSameUid(CharSequence charSequence) {
                        if (uid.equals(view.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                            view.setText(charSequence);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GetGroupNickname", String.valueOf(e.getMessage()));
                        // On failure the uid is shown as a fallback, but only under the same tag
                        // check.
                        if (uid.equals(view.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                            view.setText(uid);
                        }
                    }

                    @Override
                    public void onNext(CharSequence sequence) {
                        setTextIfSameUid(sequence);
                    }
                });

    }

    public static Subscription displayUserNameRx(final User user, final TextView view) {
        if (user == null || view == null) {
            return null;
        }

        // The uid is converted to a String because the tag check uses String.equals, and a Long
        // tag would never match.
        final String uid = String.valueOf(user.getUid());

        view.setTag(R.id.cloudalbum_view_tag_key_uid, uid);

        return Observable.<CharSequence>create(subscriber -> {
            // This calls the long overload, so an empty nickname is replaced by the numeric uid.
            subscriber.onNext(getUserDisplayName(user.getUid()));
            subscriber.onCompleted();
        })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<CharSequence>() {

                    void setTextIfSameUid(CharSequence charSequence) {
                        if (uid.equals(view.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                            view.setText(charSequence);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GetUCNickname", String.valueOf(e.getMessage()));
                        if (uid.equals(view.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                            view.setText(uid);
                        }
                    }

                    @Override
                    public void onNext(CharSequence sequence) {
                        setTextIfSameUid(sequence);
                    }
                });
    }

    /**
     * Unlike the User overload, a non-numeric uid reaches getUserDisplayName(String), which
     * returns "", so the view is cleared rather than showing the uid.
     */
    public static Subscription displayUserNameRx(final String uid, final TextView view) {
        if (TextUtils.isEmpty(uid) || view == null) {
            return null;
        }

        view.setTag(R.id.cloudalbum_view_tag_key_uid, uid);

        return Observable.<CharSequence>create(subscriber -> {
            subscriber.onNext(getUserDisplayName(uid));
            subscriber.onCompleted();
        })
                .compose(RxUtil.applySchedulers())
                .subscribe(new Subscriber<CharSequence>() {

                    void setTextIfSameUid(CharSequence charSequence) {
                        if (uid.equals(view.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                            view.setText(charSequence);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GetUCNickname", String.valueOf(e.getMessage()));
                        if (uid.equals(view.getTag(R.id.cloudalbum_view_tag_key_uid))) {
                            view.setText(uid);
                        }
                    }

                    @Override
                    public void onNext(CharSequence sequence) {
                        setTextIfSameUid(sequence);
                    }
                });
    }

    /**
     * 获取当前uid
     */
    public static long getCurrentUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    /**
     * 获取当前uid，游客返回空串
     */
    public static String getCurrentUidStr() {
        // Because a guest yields "", isCurrentUser never matches for a guest.
        return UCManager.getInstance().isGuest() ? "" : String.valueOf(getCurrentUid());
    }

    /**
     * 获取当前用户信息
     */
    public static CurrentUser getCurrentUser() {
        try {
            // Any exception from the UC lookup is logged and turned into null.
            return UCManager.getInstance().getCurrentUser();
        } catch (Exception e) {
            Log.w(LOG_TAG, "getCurrentUser Exception", e);
            return null;
        }
    }


    /**
     * 获取用户显示名称
     */
    public static Observable<CharSequence> getDisplayUserNameByIdRx(String uid) {
        return Observable.<CharSequence>create(subscriber -> {
            // An empty uid produces an error rather than a value, so subscribers see onError
            // instead of an empty name.
            if (TextUtils.isEmpty(uid)) {
                subscriber.onError(new Exception("Empty uid"));
                subscriber.onCompleted();
                return;
            }

            subscriber.onNext(getUserDisplayName(uid));
            subscriber.onCompleted();
        }).compose(RxUtil.applySchedulers());
    }

    /**
     * 获取群成员名称
     */
    public static Observable<CharSequence> getGroupUserNickNameById(final String gid, final String uid) {
        return DefaultGroupMemberNickHelper.getGroupMemberNameObs(gid, uid);
    }

    /**
     * 获取当前选中组织节点的id
     *
     * @throws OrgException  内部异常
     * @throws DaoException  内部异常
     */
    public static String getOrgNodeId() throws OrgException, DaoException {
        // OrgException and DaoException from the selected-node lookup propagate to the caller, and
        // each call logs the id at error level.
        String nodeid = String.valueOf(Org.getIOrgManager().getSelectedOrgTypeNode().getNodeId());
        Log.e("CLOUDALBUM", " =============================================== ");
        Log.e("CLOUDALBUM", " nodeid = " + nodeid);
        Log.e("CLOUDALBUM", " =============================================== ");
        return nodeid;
    }

    public static User getUserById(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            try {
                // A non-numeric uid or a DAO failure is logged and the method returns null.
                return UCManager.getInstance().getUserById(Long.parseLong(uid), null);
            } catch (DaoException | NumberFormatException e) {
                Log.w(LOG_TAG, "getUserById Exception", e);
            }
        }

        return null;
    }

    @WorkerThread
    private static CharSequence getUserDisplayName(long uid) {
        // A synchronous lookup that blocks the calling thread. If no nickname is found, for
        // example for uid 12345, the text falls back to "12345".
        CharSequence nickName = UcTextViewLoader.withSync().uid(uid).get();

        if (TextUtils.isEmpty(nickName)) {
            nickName = String.valueOf(uid);
        }

        return nickName;
    }

    @WorkerThread
    public static CharSequence getUserDisplayName(String uid) {
        // Stays "" when uid is not a number, because the fallback to digits only happens in the
        // long overload.
        CharSequence nickname = "";
        try {
            nickname = getUserDisplayName(Long.parseLong(uid));
        } catch (NumberFormatException ignore) {
            ignore.printStackTrace();
        }
        return nickname;
    }

    public static Observable<List<String>> getUserNodeName(final long uid) {
        return Observable.<List<String>>create(subscriber -> {
            try {
                List<?> nodeItems = Org.getIOrgManager().getUserInfo(uid).getNodeItems();
                List<String> orgs = new ArrayList<>();
                // A null or empty list still emits an empty list rather than an error.
                if (nodeItems == null || nodeItems.isEmpty()) {
                    subscriber.onNext(orgs);
                } else {
                    for (Object nodeItem : nodeItems) {
                        // Elements that are not NodeItem instances are skipped, so the result can
                        // be shorter than the node list.
                        if (nodeItem instanceof NodeItem) {
                            orgs.add(((NodeItem) nodeItem).getNodeName());
                        }
                    }
                    subscriber.onNext(orgs);
                }
            } catch (Exception e) {
                subscriber.onError(e);
            } finally {
                // onCompleted runs in the finally block, so it is also called after onError.
                subscriber.onCompleted();
            }
        }).compose(RxUtil.applySchedulers());
    }

    public static boolean isCurrentUser(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // The comparison ignores case, and an empty uid is rejected before the current uid is
        // read.
        return uid.equalsIgnoreCase(getCurrentUidStr());
    }


    /**
     * 是否迁移
     */
    public static boolean isMigrated() {
        // parseBoolean returns true only for "true", ignoring case, so a missing setting or any
        // other value reads as not migrated.
        return Boolean.parseBoolean(AppFactory.instance().getEnvironment("sdp-migrated", "false"));
    }

    /**
     * 查询群成员权限
     */
    public static Observable<GroupMemberPermission> queryGroupMemberPermission(long gid, String[] uids, String bizContextId) {
        return Observable.<GroupMemberPermission>create(subscriber -> {
            try {
                // The provider is looked up by name; if it is absent, the code skips to emitting
                // null.
                IKvDataProvider kvDataProvider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.social.im.GetGroupMembersPermissions");
                if (kvDataProvider != null) {
                    // Builds a request of the form {"gid": gid, "uids": [...], "bizContextId":
                    // ...}; null or empty uids give an empty array, and org.json drops
                    // bizContextId when it is null.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("gid", gid);
                    JSONArray array = new JSONArray();
                    if (uids != null && uids.length > 0) {
                        for (String uid : uids) {
                            array.put(uid);
                        }
                    }
                    jsonObject.put("uids", array);
                    jsonObject.put("bizContextId", bizContextId);
                    String jsonString = jsonObject.toString();
                    // The provider's reply must parse as a JSON array. Only its first element is
                    // converted to GroupMemberPermission, and parse errors fall through to the
                    // catch block.
                    JSONArray jsonArray = new JSONArray(kvDataProvider.getString(jsonString));
                    if (jsonArray.length() > 0) {
                        GroupMemberPermission groupMemberPermission = JsonUtils2.fromJson(String.valueOf(jsonArray.get(0)), GroupMemberPermission.class);
                        subscriber.onNext(groupMemberPermission);
                        subscriber.onCompleted();
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached when the provider is missing, the array is empty or any exception occurs, so
            // subscribers must handle a null permission.
            subscriber.onNext(null);
            subscriber.onCompleted();
        }).compose(RxUtil.applySchedulers());
    }
}
