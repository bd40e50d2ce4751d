/*
 * Adapts an IRecentConversation_Ext to the IRecentConversation and IManualTopRecvItem contracts by
 * forwarding calls to the wrapped object. The constructor keeps the wrapped object a second time,
 * as an IManualTopRecvItem, only when it implements that interface, so top-time reads and writes
 * reach it only in that case. getChatClass does not forward and returns null, and compareTo orders
 * items by the sort value taken from the wrapped object.
 */
package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.ImageView;

import com.nd.android.im.extend.im.recent_contact.IManualTopRecvItem;
import com.nd.android.im.extend.im.recent_contact.IRecentConversation_Ext;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * IRecentConversation增强接口实现类
 *
 */
public class RecentConversation_Ext implements IManualTopRecvItem,IRecentConversation {

    /**
     * Target of every forwarding method; it is stored as given and dereferenced on each call.
     */
    private IRecentConversation_Ext mIRecentConversation_ext;
    /**
     * Stays null when the wrapped object does not implement IManualTopRecvItem; getTopTime and
     * setTopTime check it before use.
     */
    private IManualTopRecvItem mManualTopRecvItem;

    public RecentConversation_Ext(IRecentConversation_Ext IRecentConversation_ext) {
        this.mIRecentConversation_ext = IRecentConversation_ext;
        // instanceof is false for null, so a null argument also leaves this field null.
        if(mIRecentConversation_ext instanceof IManualTopRecvItem) {
            mManualTopRecvItem = (IManualTopRecvItem)mIRecentConversation_ext;
        }
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    public String  getConversationId(){
        return mIRecentConversation_ext.getConversationId();
    }

    @NonNull
    public Observable<ISDPMessage> getLatestMsg(){
        return mIRecentConversation_ext.getLatestMsg();
    }

    @NonNull
    public Observable<Integer> getUnreadCount(){
        return mIRecentConversation_ext.getUnreadCount();
    }

    @NonNull
    public Observable<Boolean> getUnreadDot(){
        return mIRecentConversation_ext.getUnreadDot();
    }

    @NonNull
    public Observable<CharSequence> getName(Context context, int width){
        return mIRecentConversation_ext.getName(context,width);
    }

    public IConversation getConversation(){
        return mIRecentConversation_ext.getConversation();
    }

    public void showAvatar(ImageView imageView){
        mIRecentConversation_ext.showAvatar(imageView);
    }

    public Observable<Long> getUpTime(){
        return mIRecentConversation_ext.getUpTime();
    }

    @NonNull
    public  String getContactId(){
        return mIRecentConversation_ext.getContactId();
    }

    public Observable<CharSequence> getMsgContent(Context context, ISDPMessage message, int width){
        return mIRecentConversation_ext.getMsgContent(context,message,width);
    }

    public Observable<HashMap<String, Object>> getDraft(Context context, int width){
        return mIRecentConversation_ext.getDraft(context,width);
    }

    public void onClick(View view){
        mIRecentConversation_ext.onClick(view);
    }

    public void clickAvatar(View view){
        mIRecentConversation_ext.clickAvatar(view);
    }

    public boolean onLongClick(View view){
        return mIRecentConversation_ext.onLongClick(view);
    }

    public void delete(){
        mIRecentConversation_ext.delete();
    }

    public Observable<Boolean> getUnDisturb(){
        return mIRecentConversation_ext.getUnDisturb();
    }

    public Observable<Boolean> getLastMessageReadStatus(Context context, int width){
        return mIRecentConversation_ext.getLastMessageReadStatus(context,width);
    }

    public Observable<HashMap<String, Object>> getLatestMsgInfo(Context context, int width){
        return mIRecentConversation_ext.getLatestMsgInfo(context,width);
    }

    public Observable<Pair<String, String>> getBigTitle(){
        return mIRecentConversation_ext.getBigTitle();
    }

    public void updateSortValue(long lastMessageTime){
        mIRecentConversation_ext.updateSortValue(lastMessageTime);
    }

    public long getSortValue(){
        return mIRecentConversation_ext.getSortValue();
    }

    public boolean hasUnreadCount(){
        return mIRecentConversation_ext.hasUnreadCount();
    }

    public int getItemType(){
        return mIRecentConversation_ext.getItemType();
    }

    public void setMessageReaded(){
        mIRecentConversation_ext.setMessageReaded();
    }

    /**
     * Not forwarded: callers get null here whatever the wrapped object would report.
     */
    public Class<? extends ChatFragment> getChatClass(){
        return null;
    }

    /**
     * Sorts descending by sort value: with this at 200 and another at 100 the result is -1, so
     * this item comes first; equal values give 0. Comparing instead of subtracting avoids any
     * long-to-int overflow.
     */
    public int compareTo(@NonNull IRecentConversation another) {
        return (getSortValue() > another.getSortValue()) ? -1 : ((getSortValue() == another.getSortValue()) ? 0 : 1);
    }

    @Override
    public long getTopTime() {
        // Without manual-top support the top time reads as 0.
        return mManualTopRecvItem == null ? 0 : mManualTopRecvItem.getTopTime();
    }

    @Override
    public void setTopTime(long topTime) {
        // Without manual-top support the new top time is dropped without error.
        if(mManualTopRecvItem != null) {
            mManualTopRecvItem.setTopTime(topTime);
        }
    }
}
