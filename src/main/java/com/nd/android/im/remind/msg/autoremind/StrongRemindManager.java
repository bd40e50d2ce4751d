/*
 * Keeps a map from user id to strong-remind type and mirrors it onto each P2P conversation's
 * remind extension by setting or clearing its up time. requestRemoteData rebuilds the map from the
 * paged server list, then clears reminders on conversations that list no longer names. Local
 * broadcasts with the setting-update action apply per-user changes through the same
 * updateRemindType path, and each such change is reported to the registered listeners. Until
 * requestRemoteData has completed once the map is null, and updateRemindType does nothing.
 */
package com.nd.android.im.remind.msg.autoremind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.StrongRemindListDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.StrongRemindListBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.StrongRemindUserTypeBean;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Remind;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class StrongRemindManager {
    /**
     * Eager singleton: building it registers the broadcast receiver with the application context
     * from AppFactory, so that context must exist when the class is first used.
     */
    private static StrongRemindManager _instance = new StrongRemindManager();
    public static StrongRemindManager getInstance(){
        return _instance;
    }

    /**
     * Null until the first successful requestRemoteData; each call then replaces it with a new
     * ConcurrentHashMap.
     */
    private Map<String, String> mRemindType;
    /**
     * Listeners are notified in registration order; register refuses nulls and duplicates.
     */
    private List<StrongRemindChangeListener> mStrongRemindChangeListeners = new ArrayList<>();

    private LocalBroadcastManager mLocalBroadcastManager;

    private StrongRemindManager(){
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.nd.android.im.remind.setting.update");
        mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * True once a remote fetch has built the map, even if the server list was empty.
     */
    public boolean existData(){
        return mRemindType != null;
    }

    /**
     * Returns true if any conversation's remind extension was set or cleared. Example: server
     * lists users A and B; recent conversations are A and C, C carrying a valid remind. A is
     * dropped from the candidate list and gets set only if its extension is invalid; C is then
     * cleared, so count is 1. A DaoException from requestList leaves the old map in place, because
     * the map is replaced only after the fetch.
     */
    public boolean requestRemoteData() throws DaoException {
        boolean isDataChanged = false;
        // This list becomes the removal candidates; entries matching remote users are taken out of
        // it in the loop below.
        List<IConversation> recentConversations = _IMManager.instance.getAllConversations();
        Logger.d("remind", "total conversation:" + recentConversations.size());

        List<StrongRemindUserTypeBean> dataFromRemote = requestList();
        Logger.d("remind", "receive list size:" + dataFromRemote.size());
        // From here until the loop ends, the map holds only the users processed so far.
        mRemindType = new ConcurrentHashMap<>();


        //更新会话
        int i = 0;
        for (i = 0; i < dataFromRemote.size(); i++) {
            mRemindType.put(dataFromRemote.get(i).getUserId(), dataFromRemote.get(i).getRemindType());

            // Looked up only as a P2P conversation; when none exists, only the map entry is
            // written.
            IConversation conversation = _IMManager.instance.getConversation(dataFromRemote.get(i).getUserId(), EntityGroupType.P2P);
            if (recentConversations.contains(conversation)) {
                // 存在的话，只需要从recentConversation列表中去除el即可。
                // 因为后面的删除只需要删除数据中不存在的
                recentConversations.remove(conversation);
            }
            if (conversation != null) {
                IConversationExt_Remind remindExt = conversation.getExtraInfo(IConversationExt_Remind.class);
                // Only extensions that are not yet valid are updated, so an existing up time is
                // kept and no listener fires for that user.
                if(!remindExt.isValid()){
                    updateRemindType(conversation.getChatterURI(), dataFromRemote.get(i).getRemindType());
                    isDataChanged = true;
                    Logger.e("remind", conversation.getName() + " add remind");
                }else{
                    Logger.e("remind", conversation.getName() + " keep remind");
                }
            }
        }


        int count = 0;

        // What remains are conversations absent from the remote list; those still carrying a valid
        // remind are cleared, which also notifies listeners.
        for(i = 0; i < recentConversations.size(); i++){
            IConversation conversation = recentConversations.get(i);
            IConversationExt_Remind remindExt = conversation.getExtraInfo(IConversationExt_Remind.class);
            if(remindExt.isValid()){
                updateRemindType(conversation.getChatterURI(), null);
                Logger.e("remind", conversation.getName() + " remove remind");
                count++;
                isDataChanged = true;
            }
        }


        Logger.d("remind", "delete remind count:" + count);
        return isDataChanged;
    }



    /**
     * Returns a new list of the user ids, empty before the first fetch, so callers may change it
     * freely.
     */
    public List<String> getRemindUserList(){
        List<String> ret;
        if(!existData()){
            ret = new ArrayList<>();
        }else{
            Set<String> uids = mRemindType.keySet();
            ret = new ArrayList<>();
            ret.addAll(uids);
        }

        return ret;
    }

    /**
     * Returns null for a user with no entry in the map.
     */
    public String getRemindType(String uid){
        return mRemindType.get(uid);
    }

    /**
     * A non-null type is stored and stamps the conversation's up time with the current time unless
     * one is already set; null removes the user and resets the up time to 0. The extension is
     * saved back, then every listener gets (uid, remindType), even when no conversation exists.
     * Nothing happens while the map is null.
     */
    private void updateRemindType(String uid, String remindType){
        if(mRemindType != null) {
            if(remindType != null){
                mRemindType.put(uid, remindType);
            }else{
                mRemindType.remove(uid);
            }

            IConversation conversation = _IMManager.instance.getConversation(uid, EntityGroupType.P2P);
            if (conversation != null) {
                IConversationExt_Remind remindExt = conversation.getExtraInfo(IConversationExt_Remind.class);

                //升至指定时间
                if (remindType != null) {
                    // Keeps the first stamp, so repeated updates do not move an existing
                    // reminder's time.
                    if(remindExt.getUpTime() <= 0) {
                        remindExt.setUpTime(System.currentTimeMillis());
                    }
                    Logger.e("REMIND", conversation.getName() + " set value(l):" + System.currentTimeMillis());
                } else {
                    remindExt.setUpTime(0);
                    Logger.e("REMIND", conversation.getName() + " set value(l):" + System.currentTimeMillis());
                }

                conversation.saveOrUpdateExtraInfo(remindExt);
            }

            //回调变更通知
            for(int i = 0; i < mStrongRemindChangeListeners.size(); i++){
                mStrongRemindChangeListeners.get(i).onRemindChange(uid, remindType);
            }

        }
    }



    /**
     * Pages through the server list: each request starts at offset, offset grows by MAX_LIMIT, and
     * paging stops once offset reaches the reported count. With a limit of 50 and a count of 120,
     * requests start at 0, 50 and 100.
     */
    private List<StrongRemindUserTypeBean> requestList() throws DaoException {
        List<StrongRemindUserTypeBean> ret = new ArrayList<StrongRemindUserTypeBean>();
        StrongRemindListBean responseData;
        int offset = 0;

        do{
            StrongRemindListDao dao = new StrongRemindListDao(offset);
            // A DaoException on any page aborts the whole fetch and drops the pages already read.
            responseData = dao.get(null);
            ret.addAll(responseData.getList());
            offset += StrongRemindListDao.MAX_LIMIT;
        }while(responseData.getCount() > offset);

        return ret;
    }


    /**
     * Receives the user id and the new type, or null when the reminder was removed.
     */
    public interface StrongRemindChangeListener{
        void onRemindChange(String uid, String remindType);
    }

    public void registerRemindChangeListener(StrongRemindChangeListener listener){
        if(listener != null && !mStrongRemindChangeListeners.contains(listener)) {
            mStrongRemindChangeListeners.add(listener);
        }
    }

    public void unregisterRemindChangeListener(StrongRemindChangeListener listener){
        if(listener != null) {
            mStrongRemindChangeListeners.remove(listener);
        }
    }



    //-----------------------广播响应---------------------------------//
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Reads parallel arrays "uid", "type" and "enable" paired by index, and processes only as
        // many entries as the shortest array has. For example, 3 uids, 3 types and 2 flags apply
        // two updates. A false flag clears that user's reminder whatever its type.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if(action != null && action.equals("com.nd.android.im.remind.setting.update")){
                String[] uids = intent.getStringArrayExtra("uid");
                String[] types = intent.getStringArrayExtra("type");
                boolean[] enables = intent.getBooleanArrayExtra("enable");

                int length = Math.min(uids.length, types.length);
                length = Math.min(length, enables.length);

                for(int i = 0; i < length; i++){
                    if(enables[i]){
                        updateRemindType(uids[i], types[i]);
                    }else{
                        updateRemindType(uids[i], null);
                    }
                }

                // The conversation list is refreshed once per broadcast, and only when at least
                // one entry was applied.
                if(length > 0){
                    _IMManager.instance.notifyConversationListChanged();
                }

            }
        }
    };
}
