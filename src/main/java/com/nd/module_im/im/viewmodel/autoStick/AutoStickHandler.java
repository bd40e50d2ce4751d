/*
 * Builds, at most once per stored preference flag, the list of one-to-one conversations to pin
 * automatically. getAutoStickConversation gets a comma-separated uid list from the chat-list page
 * config through getAutoStickUids and looks up each uid's P2P conversation. It stamps the current
 * time on a conversation's pin extension when that extension is not yet valid. The in-memory flag
 * mirrors an integer preference, so after the first run, in this process or a later one, each call
 * returns an empty list.
 */
package com.nd.module_im.im.viewmodel.autoStick;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class AutoStickHandler implements Removable{

    private static final String TAG = "AutoStickHandler";
    private static final String AUTO_STICK_KEY = "im_auto_stick";
    private static final int PROCESSED = 1;
    /**
     * Cache of the preference: null until it is first read, then true once the auto-stick has run
     * or was recorded as run.
     */
    private Boolean mIsAutoStickProcessed = null;

    private AutoStickHandler() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The constructor is private, so callers get the shared instance through Instance.get.
     */
    public static AutoStickHandler getInstance(){
        return Instance.get(AutoStickHandler.class);
    }

    public List<IConversation> getAutoStickConversation(){
        List<IConversation> list;
        if(mIsAutoStickProcessed == null){
            mIsAutoStickProcessed = IMSharedPreferenceUtils.getInt(AUTO_STICK_KEY, 0) == PROCESSED;
        }
        if(mIsAutoStickProcessed){
            list = new ArrayList<>();
        } else {
            Log.d(TAG, "getAutoStickConversation: not processed");
            // The flag and the preference are written before the uids are fetched, so even if the
            // loop below throws, later calls return an empty list instead of trying again.
            mIsAutoStickProcessed = true;
            IMSharedPreferenceUtils.saveInt(AUTO_STICK_KEY, PROCESSED);
            List<String> uidList = getAutoStickUids();
            list = new ArrayList<>();
            for (String uid : uidList) {
                IConversation conversation = _IMManager.instance.getConversation(uid, EntityGroupType.P2P);
                if (conversation != null) {
                    IConversationExt_Up upExtInfo = conversation.getExtraInfo(IConversationExt_Up.class);
                    // A conversation without a pin extension is skipped entirely, including the
                    // last-message-time step below.
                    if (upExtInfo == null) {
                        continue;
                    } else {
                        list.add(conversation);
                        // A pin time that is already valid is kept, so a conversation pinned
                        // earlier keeps its place; only an invalid one gets the current time and
                        // is saved.
                        if (!upExtInfo.isValid()) {
                            long upTime = System.currentTimeMillis();
                            upExtInfo.setUpTime(upTime);
                            conversation.saveOrUpdateExtraInfo(upExtInfo);
                        }
                    }
                    // A conversation with no message time gets a fresh unique time through the
                    // ConversationImpl bean, so its message-time sort value is not zero.
                    if (conversation.getLastMsgTime() == 0) {
                        ConversationImpl impl = (ConversationImpl) conversation;
                        impl.getBean().setLastMsgTime(IMServerTimeUtil.getInstance().computeUniqueTime());
                    }
                }
            }
        }
        return list;
    }

    /**
     * 拉取要自动置顶的好友uri列表
     * @return 要自动置顶的好友uri列表
     */
    private List<String> getAutoStickUids(){
        List<String> uidList;
        IConfigBean configBean = AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.social.im/chat_list");
        if(configBean != null){
            String uids = configBean.getProperty(AUTO_STICK_KEY, "");
            Log.d(TAG, "getAutoStickUids: " + uids);
            if(TextUtils.isEmpty(uids)){
                uidList = new ArrayList<>();
            } else {
                // Example: "12,34" splits into "12" and "34"; a string made only of commas, such
                // as ",,", splits into an empty array, which the length check turns into an empty
                // list.
                String[] uidArray = uids.split(",");
                if(uidArray.length > 0){
                    uidList = new ArrayList<>();
                    List<String> filterUidList = Arrays.asList(uidArray);
                    for (String uid : filterUidList) {
                        long uidL = StringUtils.getLong(uid);
                        try {
                            // A uid is kept only when getUserById finds a user; a DaoException
                            // drops that uid, logs it and uploads the error under the auto-stick
                            // key, and the loop goes on.
                            if(UCManager.getInstance().getUserById(uidL, null) != null){
                                uidList.add(uid);
                            }
                        } catch (DaoException e) {
                            e.printStackTrace();
                            String msg = "get user error:" + uid + ":" + e.getMessage();
                            Log.e(TAG, "getAutoStickUids: " + msg);
                            ErrorUtils.uploadError(AUTO_STICK_KEY, 0, msg, e);
                        }

                    }
                } else {
                    uidList = new ArrayList<>();
                }
            }
        } else {
            uidList = new ArrayList<>();
        }
        return uidList;
    }
}
