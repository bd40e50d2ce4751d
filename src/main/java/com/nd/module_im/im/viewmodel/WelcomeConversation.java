/*
 * Supplies a fixed welcome row for the recent conversation list that has no SDK conversation
 * behind it. Its only state is a creation time stored through SPUtils on first construction and
 * read back by later instances, so every instance shares it. That time feeds the row's time text,
 * the publish time passed to WelcomeMessageDetailActivity and the sort value. Most other methods
 * return constants: zero unread count, null conversation, empty delete and an unhandled long
 * press.
 */
package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.torsavio.smartbaseutils.utils.SPUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.im.activity.WelcomeMessageDetailActivity;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 欢迎消息ViewModel
 *
 */
public class WelcomeConversation implements IRecentConversation {
    /**
     * Milliseconds from System.currentTimeMillis, set only in the constructor.
     */
    private long createTime;

    /**
     * Preference key under which createTime is stored.
     */
    private final String SP_IM_WELCOME_CREATE_TIME = "IM_WELCOME_CREATE_TIME";

    public WelcomeConversation(){
        // The constructor relies on AppFactory having a current activity context for SPUtils.
        Context context = AppFactory.instance().getCurrentActivityContext();
        if (SPUtils.contains(context, SP_IM_WELCOME_CREATE_TIME)){
            // The key was checked just above, so the default here applies only if the stored read
            // falls back; the cast expects the long written below.
            createTime = (long)SPUtils.get(context,SP_IM_WELCOME_CREATE_TIME,
                    1l*System.currentTimeMillis());
        }else{
            // First creation: take the current time and store it so later instances reuse it.
            createTime = System.currentTimeMillis();
            SPUtils.put(context,SP_IM_WELCOME_CREATE_TIME,createTime);
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public String getConversationId() {
        return "";
    }

    @NonNull
    @Override
    public Observable<ISDPMessage> getLatestMsg() {
        // Emits a single null item, as there is no real message.
        return Observable.just(null);
    }

    @NonNull
    @Override
    public Observable<Integer> getUnreadCount() {
        return Observable.just(0);
    }

    @NonNull
    @Override
    public Observable<Boolean> getUnreadDot() {
        return Observable.just(false);
    }

    @NonNull
    @Override
    public Observable<CharSequence> getName(Context context, int width) {
        return Observable.just(context.getResources().getString(R.string.im_chat_welcome_title));
    }

    @Override
    public IConversation getConversation() {
        return null;
    }


    @Override
    public void showAvatar(ImageView imageView) {
        imageView.setImageResource(R.drawable.chat_icon_welecome_assister);
    }


    @Override
    public Observable<Long> getUpTime() {
        return Observable.just(0l);
    }

    @NonNull
    @Override
    public String getContactId() {
        // Returns null even though the method is marked @NonNull.
        return null;
    }

    @Override
    public Observable<CharSequence> getMsgContent(Context context, ISDPMessage sdpMessage, int width) {
        return Observable.just(
                context.getResources().getString(R.string.im_chat_welcome_subtitle));
    }

    @Override
    public Observable<HashMap<String, Object>> getDraft(Context context, int width) {
        return Observable.just(null);
    }


    @Override
    public void onClick(View v) {
        String title = v.getContext().getResources().getString(R.string.im_chat_welcome_title);
        String desc = v.getContext().getResources().getString(R.string.im_chat_welcome_subtitle);

        // Formatted the same way as in getLatestMsgInfo, so the list row and the detail page show
        // the same time.
        String pubTime = TimeUtils.getVTLastTime(createTime, false);

        WelcomeMessageDetailActivity.start(v.getContext(), title, desc, pubTime);
    }


    @Override
    public void clickAvatar(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // False: no menu is shown and the long press is not consumed.
        return false;
    }

    @Override
    public void delete() {
    }

    @Override
    public Observable<Boolean> getUnDisturb() {
        return Observable.just(false);
    }

    @Override
    public Observable<Boolean> getLastMessageReadStatus(Context context, int width) {
        return Observable.just(false);
    }

    @Override
    public Observable<HashMap<String, Object>> getLatestMsgInfo(Context context, int width) {
        // The "msg" key is present but null since the row has no message; "time" and "content"
        // carry the formatted creation time and subtitle.
        HashMap<String, Object> msgInfo = new HashMap<>();
        String pubTime = TimeUtils.getVTLastTime(createTime, false);
        String desc = context.getResources().getString(R.string.im_chat_welcome_subtitle);
        msgInfo.put("time", pubTime);
        msgInfo.put("content", desc);
        msgInfo.put("msg", null);
        return Observable.just(msgInfo);
    }

    @Override
    public Observable<Pair<String, String>> getBigTitle() {
        return Observable.just(null);
    }


    @Override
    public void updateSortValue(long lastMessageTime) {

    }

    @Override
    public long getSortValue() {
        // Milliseconds to whole seconds: a createTime of 123456 sorts as 123.
        return createTime / 1000;
    }

    @Override
    public boolean hasUnreadCount() {
        // Returns true regardless of state, while getUnreadCount emits 0.
        return true;
    }

    @Override
    public int getItemType() {
        return 0;
    }


    @Override
    public void setMessageReaded() {

    }

    @Override
    public Class<? extends ChatFragment> getChatClass() {
        return null;
    }

    @Override
    public int compareTo(@NonNull IRecentConversation another) {
        // Descending by sort value; explicit comparisons avoid overflow when the difference of two
        // longs is narrowed.
        return (getSortValue() > another.getSortValue()) ? -1 : ((getSortValue() == another.getSortValue()) ? 0 : 1);
    }
}
