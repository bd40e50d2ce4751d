/*
 * Handles a click on a dynamic menu item in a group chat. It looks up the display names of the
 * current user and the group, and checks meeting permission when the target URL creates a video
 * conference. It then opens the URL with the user and group details filled in. The names come back
 * as one list, and the permission check runs on the IO scheduler because it reads local group and
 * key-value data. The result is handled on the main thread, which either shows a permission toast
 * or builds and opens the URL. Errors at any step are only printed.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.util.AppMenuUtil;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.List;

import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

@Keep
public class DynamicGroupTypeClickListener implements BottomFunction_DynChatInput.TypeClickListener {
    /**
     * Value 2 matches ConversationType.Group.
     */
    public static final int GROUP_TYPE = 2;

    public DynamicGroupTypeClickListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(final Context context, final String url, final IConversation conversation) {
        final String currentUri = IMGlobalVariable.getCurrentUri();
        final String chatterUri = conversation.getChatterURI();
        Log.e("level", "selfUid:" + currentUri + " url:" + url + " id:" + chatterUri);
        // concat keeps source order, so the list holds the user's name before the group's. With
        // one name per source, index 0 is the self name and index 1 is the group name.
        Observable.concat(
                ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, currentUri)
                , ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.GROUP, chatterUri)
        ).toList()
                .observeOn(ImComExecutor.getInstance().getIoScheduler())
                .map(new Func1<List<CharSequence>, Pair<List<CharSequence>, Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Pair<List<CharSequence>, Boolean> call(List<CharSequence> charSequences) {
                        return buildPermissionPair(charSequences);
                    }

                    public Pair<List<CharSequence>, Boolean> buildPermissionPair(List<CharSequence> charSequences) {
                        // Only URLs that contain the conference-create address are gated; every
                        // other URL is allowed without any lookups.
                        if(url.contains("cmp://com.nd.social.videoconference/create")){//音视频会议
                            return new Pair<>(charSequences, isAllow(chatterUri));
                        }
                        return new Pair<>(charSequences,true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<List<CharSequence>, Boolean>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Pair<List<CharSequence>, Boolean> pair) {
                        handleGroupResult(pair);
                    }

                    public void handleGroupResult(Pair<List<CharSequence>, Boolean> pair) {
                        // A denied permission stops here with a toast. If the URL is allowed but
                        // fewer than two names arrived, nothing happens.
                        if(!pair.second)
                        {
                            ToastUtils.display(context, com.nd.app.factory.goodquestion.R.string.im_chat_group_donot_have_vedio_conferrence_permission);
                        }
                        else if (pair.first != null && pair.first.size() >= 2) {
                            String selfUid = currentUri;
                            // An empty name falls back to its id. For example, a blank group name
                            // leaves name equal to chatterUri.
                            String selfName = !TextUtils.isEmpty(pair.first.get(0)) ? pair.first.get(0).toString() : selfUid;
                            String gid = chatterUri;
                            String name = !TextUtils.isEmpty(pair.first.get(1)) ? pair.first.get(1).toString() : gid;
                            String groupUrl = AppMenuUtil.replaceGroupParam(url, currentUri, selfName, chatterUri, name, conversation.getConversationId());
                            CommonUtils.handleUrlEventCMPAndHttp(context, groupUrl);
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }

                    public void logError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    // 检查权限是否允许
    private boolean isAllow(String gid){
        // Starts as true, so a missing provider, a missing stored value or a JSON parse failure
        // all leave the answer as allowed.
        boolean result = true;

        // The group must exist locally, or the answer is false. A gid that is not a number throws
        // here, outside the try, and the Rx chain passes that exception to the error action, which
        // only prints it.
        if (null ==  MyGroups.getInstance().getLocalGroupByGid(Long.parseLong(gid) )){
            return false ;
        }
        else {
            // 判断音视频会议的权限
            IKvDataProvider kv_priv = AppFactory.instance().getIApfData().getDataCenter().getKvProvider(
                    "com.nd.sdp.component.grouplevel.GetGroupLevelInfo");

            if (null != kv_priv) {
                String threshold = kv_priv.getString(gid);
                if (null != threshold) {
                    // 判断音视频会议权限
                    try {
                        JSONObject obj = new JSONObject(threshold);
                        JSONObject limit = null;
                        String key = "priviledgeMeetingCapacity";

                        // A value that is present but is not a JSON object fails this cast. The
                        // exception is caught below and result stays true.
                        limit = (JSONObject) obj.opt(key);
                        if (null == limit) {

                            result = false;
                        } else {
                            // optInt returns 0 when limit is absent or not numeric. So
                            // {"priviledgeMeetingCapacity":{"limit":0}} and
                            // {"priviledgeMeetingCapacity":{}} both give false, and
                            // {"priviledgeMeetingCapacity":{"limit":5}} gives true. A stored {}
                            // gives false at the null check above.
                            int value = limit.optInt("limit");
                            if (0 == value) {

                                result = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
