/*
 * Wraps user-account operations as request objects whose execute() does the work, each handed with
 * the caller's callback to doCommand or doHttpCommand from BaseCmd. Profile edits first post a
 * local change event through SettingCmd.pblChangeEvent and then write to the current user held by
 * UCManager. Lookups turn an org UserInfo into a UcUserInfo, picking the nickname source from the
 * show_nickname property, the first node name as department, and the signature from realm extended
 * info. register() and registerPbl() share the static regMap, which records per-user registration
 * state so that a user's registration is posted again only after a failure.
 */
package com.nd.pbl.pblcomponent.base.uc;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.base.BaseActivity;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.sdp.star.starmodule.util.ImageUploadUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UC用户相关命令
 */
public class UcCmd extends BaseCmd {
    private static final String TAG = "UcCmd";

    /**
     * Registration state per user id: absent or -1 lets register() start a new request, 0 means
     * one is running, 1 means it succeeded. Every read and write synchronizes on the map itself,
     * since the callbacks update it outside the initial check.
     */
    protected static final Map<Long, Integer> regMap = new HashMap<Long, Integer>();

    public UcCmd() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 修改昵称
     */
    public static void updateNickName(StarCallBack<Boolean> callBack, final String nickName) {
        // Runs through doHttpCommand; the Boolean from execute() is true only when a current user
        // existed and the UC update did not throw.
        doHttpCommand(new StarRequest<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean execute() throws Exception {
                CurrentUser curUser = UCManager.getInstance().getCurrentUser();
                boolean result = false;

                // With no logged-in user nothing is changed, no event is posted and false is
                // returned.
                if (curUser != null) {
                    // 更新PBL中的昵称，让本地立即生效
                    Map<String, Object> pblUpdate = new HashMap<String, Object>();
                    pblUpdate.put("nickName", nickName);
                    // The local event is posted before the UC write, so the local change is
                    // already out even if updateUserNickName then throws.
                    SettingCmd.pblChangeEvent("modifyNickName", pblUpdate);

                    // 更新UC中的昵称
                    curUser.updateUserNickName(nickName);
                    result = true;
                }

                return result;
            }
        }, callBack);
    }

    /**
     * 上传头像
     *
     * @param imageUri 头像地址
     */
    public static void uploadPortrait(StarCallBack<String> callback, final Uri imageUri) {

        // Produces the new avatar address, or null when the upload could not be done.
        doHttpCommand(new StarRequest<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String execute() throws Exception {
                CurrentUser curUser = UCManager.getInstance().getCurrentUser();
                if (curUser != null) {

                    User user = curUser.getUserInfo();
                    if (user != null) {
                        // The image at imageUri is read into bytes by ImageUploadUtils and passed
                        // to setAvatar; a non-empty return is taken as success and only then is
                        // the avatar address read back.
                        String ret = user.setAvatar("", ImageUploadUtils.transferToByteArray(imageUri));
                        if (!TextUtils.isEmpty(ret)) {
                            return user.getAvatar("", 0);
                        }
                    }
                }

                // Reached when there is no current user, no user info, or setAvatar returned an
                // empty value.
                return null;
            }
        }, callback);
    }

    /**
     * 更新扩展信息
     */
    public static void updateExInfo(
            StarCallBack<Boolean> callBack,
            final String key,
            final String value) {
        doHttpCommand(new StarRequest<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Boolean execute() throws Exception {
                CurrentUser curUser = UCManager.getInstance().getCurrentUser();
                boolean result = false;
                if (curUser != null) {
                    // 更新PBL中的数据，让本地立即生效
                    Map<String, Object> pblUpdate = new HashMap<String, Object>();
                    // Only the signature key is mirrored locally, as "signature" with the
                    // "modifySignature" event; any other key goes to UC alone.
                    switch (key) {
                        case "uc.sdp.nd.signature":
                            pblUpdate.put("signature", value);
                            SettingCmd.pblChangeEvent("modifySignature", pblUpdate);
                            break;
                        default:
                            break;
                    }

                    // 更新UC中的数据
                    Map<String, String> ucUpdate = new HashMap<String, String>();
                    // The key and value go into realm extended info unchanged, so the caller's key
                    // must already be the full UC key.
                    ucUpdate.put(key, value);
                    curUser.updateRealmExInfo(ucUpdate);
                    result = true;
                }

                return result;
            }
        }, callBack);
    }


    /**
     * 获取本地用户信息
     *
     * @param callback 回调函数
     * @param userId   用户id
     */
    public static void getUserById(StarCallBack<UcUserInfo> callback, final long userId) {
        // Reads a profile through the org manager's getUserInfo and maps it to UcUserInfo; the
        // callback gets null when no user is found.
        doCommand(new StarRequest<UcUserInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public UcUserInfo execute() throws Exception {
                UcUserInfo userInfo = null;

                // A userId of 0 stands for the current user, so getUserById(cb, 0) loads the
                // logged-in account.
                UserInfo user = Org.getIOrgManager().getUserInfo(0L, userId == 0L ? UCManager.getInstance().getCurrentUserId() : userId);
                if (user != null) {
                    userInfo = new UcUserInfo();
                    userInfo.setUid(user.getUid());

                    boolean isShow = false;
                    // Any failure reading the property is swallowed, leaving isShow false so the
                    // display-name path below is used.
                    try {
                        isShow = LifeComponent.instance().getPropertyBool(null,
                                "show_nickname", false);
                    } catch (Exception e) {
                    }

                    // When show_nickname is true the raw nickname is shown; otherwise
                    // UserAdapterHelper decides the display name.
                    if (isShow) {
                        String strNickName = user.getNickName();
                        Logger.i(TAG, "strNickName returned by user.getNickName()" + "with sensitive value");
                        userInfo.setNickName(strNickName);
                    } else {
                        userInfo.setNickName(getUcNickname(user));
                    }

                    userInfo.setMstrDepart(getDepartName(user));
                    // The signature comes from the UCManager User for this uid, not from the org
                    // UserInfo, so it may be null even when the org record exists.
                    userInfo.setSignature(getRealmExinfo(user, "uc.sdp.nd.signature"));
                }

                return userInfo;
            }
        }, callback);
    }

    /**
     * 从网络获取用户信息
     *
     * @param callback 回调函数
     * @param userId 用户id
     */
    public static void getUserByIdFromNet(StarCallBack<UcUserInfo> callback, final long userId) {
        doCommand(new StarRequest<UcUserInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public UcUserInfo execute() throws Exception {
                UcUserInfo userInfo = null;

                // Same mapping as getUserById but fetched with getUserInfoFromNet; a change to the
                // field mapping needs to be made in both methods.
                UserInfo user = Org.getIOrgManager().getUserInfoFromNet(userId == 0L ? UCManager.getInstance().getCurrentUserId() : userId);
                if (user != null) {
                    userInfo = new UcUserInfo();
                    userInfo.setUid(user.getUid());

                    boolean isShow = false;
                    try {
                        isShow = LifeComponent.instance().getPropertyBool(null,
                                "show_nickname", false);
                    } catch (Exception e) {
                    }

                    if (isShow) {
                        String strNickName = user.getNickName();
                        Logger.i(TAG, "strNickName returned by user.getNickName()" + "with sensitive value");
                        userInfo.setNickName(strNickName);
                    } else {
                        userInfo.setNickName(getUcNickname(user));
                    }

                    userInfo.setMstrDepart(getDepartName(user));
                    userInfo.setSignature(getRealmExinfo(user, "uc.sdp.nd.signature"));
                }

                return userInfo;
            }
        }, callback);
    }

    @NonNull
    public static String getUcNickname(UserInfo user) {
        // Delegates the whole choice of display name to UserAdapterHelper.getDisplayName.
        String strNickName = UserAdapterHelper.getDisplayName(user);
        Logger.i(TAG, "strNickName returned by UserAdapterHelper.getDisplayName " + "with sensitive value");
        return strNickName;
    }

    private static Object getExInfo(UserInfo user, String realm) {
        Map<String, Object> realmMap = user.getExtInfo();
        if (realmMap == null || !realmMap.containsKey(realm)) {
            return null;
        }

        return realmMap.get(realm);
    }

    /**
     * Reads one realm extended-info value from the UCManager User with this uid; a missing user or
     * a DaoException both give null.
     */
    private static Object getRealmExinfo(UserInfo userInfo, String realm) {
        Object value = null;
        try {
            User user = UCManager.getInstance().getUserById(userInfo.getUid(), "");
            if (user != null) {
                value = user.getRealmExinfo().get(realm);
            }

        } catch (DaoException e) {
            // Ignore
        }

        return value;
    }

    /**
     * 注册信息
     */
    public static void register() {
        // Passes a null callback, so callers learn the outcome only through the reloads and the
        // event posted in onSuccess.
        doCommand(new StarRequest<Object>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Object execute() throws Exception {
                final long userId = URLParam.getUserId();
                // Ids of zero or below never trigger registration.
                if (userId > 0) {
                    synchronized (regMap) {
                        // Starts only when no attempt is recorded or the last one failed; a
                        // running (0) or finished (1) attempt makes this call do nothing.
                        if (regMap.get(userId) == null || regMap.get(userId) == -1) {
                            // Marked as running before registerPbl is called, so a second
                            // register() arriving meanwhile sees 0 and skips.
                            regMap.put(userId, 0);

                            registerPbl(new StarCallBack<String>() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(ImAppFix.class);
                                    }
                                }

                                @Override
                                public void onSuccess(String result) {
                                    // After a successful registration every BaseActivity on the
                                    // activity stack reloads its data.
                                    List<BaseActivity> list = ActivityStack.getAll(BaseActivity.class);
                                    if (list != null) {
                                        for (BaseActivity activity : list) {
                                            activity.loadData();
                                        }
                                    }

                                    // fragment中进行加载用户信息
                                    EventBus.postEvent("event_pblcomponent_me_fragment_on_load_data");

                                    synchronized (regMap) {
                                        // Recording 1 stops later register() calls from posting
                                        // again for this user.
                                        regMap.put(userId, 1);
                                    }
                                }

                                @Override
                                public void onFail(Exception e) {
                                    synchronized (regMap) {
                                        // Recording -1 lets the next register() call retry.
                                        regMap.put(userId, -1);
                                    }
                                }
                            }, userId);
                        }
                    }
                }

                return null;
            }
        }, null);
    }

    /**
     * 注册PBL信息
     */
    private static void registerPbl(StarCallBack<String> callback, final long userId) {
        doHttpCommand(new BaseRequest<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String execute() throws Exception {
                // The global parameter map supplies the values for the placeholders in the request
                // path; _userId is set from the argument when it is positive.
                Map<String, Object> params = URLParam.getGlobalParam();
                if (userId > 0) {
                    params.put("_userId", userId);
                }

                String result = getDao().doPost("${_url}/v0.8/0/user/${_userId}/register", null, params, String.class);
                // After the post, the current user's info is fetched with getUserInfo(true) before
                // the result is returned.
                UCManager.getInstance().getCurrentUser().getUserInfo(true);
                // Holds the result back by 500 ms, so onSuccess and the activity reloads in
                // register() run at least half a second after the post returns.
                Thread.sleep(500);

                return result;
            }
        }, callback);
    }

    /**
     * 通过用户id获取头像
     *
     * @param callBack 回调函数
     * @param uid      用户id
     */
    public static void getAvatar(StarCallBack<String> callBack, final long uid) {
        doHttpCommand(new StarRequest<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String execute() throws Exception {
                // Asks CsManager for the avatar address of uid at the SIZE_960 size.
                return CsManager.getRealAvatar(uid, null, CsManager.CS_FILE_SIZE.SIZE_960.getSize());
            }
        }, callBack);
    }

    /**
     * Department is the first node's name; a null user or empty node list gives "", so with nodes
     * [A, B] the result is A's name.
     */
    private static String getDepartName(UserInfo userInfo) {
        String strDepartName;
        if (userInfo == null) {
            strDepartName = "";
        } else {
            List<? extends NodeItem> nodeItems = userInfo.getNodeItems();
            if (nodeItems != null && nodeItems.size() > 0) {
                strDepartName = nodeItems.get(0).getNodeName();
            } else {
                strDepartName = "";
            }
        }

        return strDepartName;
    }
}
