/*
 * Shows one folder row in the recent list in place of the conversations returned by
 * ConversationUtils.getAllSubPspRecentConversation. It overrides FoldedRecentConversation's
 * display and actions: a fixed resource name and bundled drawable avatar, a tap opening
 * SubPspsActivity, a long press offering only a delete entry, and a delete that removes each of
 * those conversations on the IO scheduler. Its sort value comes from mLastConversation, a field
 * inherited from the superclass, and any two instances compare equal.
 */
package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.activity.SubPspsActivity;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.viewInterface.recentConversation.longClick.IRecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_Del;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 公众号文件夹ViewModel
 *
 */
public class SubPspRecentConversation extends FoldedRecentConversation{

    public SubPspRecentConversation() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @NonNull
    @Override
    public Observable<CharSequence> getName(Context context, int width) {
        // Title comes from a string resource; width is ignored.
        return Observable.just(context.getString(R.string.im_chat_sub_psp_group));
    }

    @Override
    public void showAvatar(ImageView imageView) {
        NDAvatarLoader.with(imageView.getContext())
                .urlFactory(new UrlFactory() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public String getUrl(String s, int size) {
                        return "drawable://" + R.drawable.chat_system_icon_subscription;
                    }

                    @Override
                    public String getId() {
                        return "drawable_avatar_resId";
                    }
                })
                .into(imageView);
    }
    @Override
    public void onClick(View v) {
        SubPspsActivity.start(v.getContext());
    }

    /**
     * Empty body: taps on the avatar do nothing.
     */
    @Override
    public void clickAvatar(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // The menu holds a single delete entry bound to this row, so choosing it ends in delete()
        // below; true is returned once the menu is shown.
        ArrayList<IRecentConversationLongClickMenu> list = new ArrayList<>();
        list.add(new RecentConversationMenu_Del(this));
        RecentConversationLongClickMenu.show(v.getContext(),list);

        return true;
    }

    public void delete(){
        // The removal runs inside the subscription; subscribeOn moves it onto the ImComExecutor IO
        // scheduler so delete() returns at once on the calling thread.
        Observable.create(new Observable.OnSubscribe<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // Removes conversations one by one; an exception stops the loop, leaves the rest
                // in place and reaches the error action below, which prints the stack trace.
                for(IConversation item:ConversationUtils.getAllSubPspRecentConversation()){
                    _IMManager.instance.removeConversation(item.getConversationId());
                }

                // Only completion is signalled, so the Void action below is never invoked.
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).subscribe(
                new Action1<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Void o) {

                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {

                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Deliberately empty: the sort value is recomputed from the last conversation on each call
     * instead of being stored.
     */
    @Override
    public void updateSortValue(long lastMessageTime) {
    }

    @Override
    public long getSortValue() {
        // Keeps only the high 32 bits of the last message time: a value of 0x0000000500000001
        // gives 5.
        return mLastConversation.getLastMsgTime() >>32;
    }

    @Override
    public boolean equals(Object ob) {
        // Any instance matches any other, so list lookups and removals treat every folder row as
        // the same item.
        if (ob instanceof SubPspRecentConversation){
            return true;
        }

        return false;
    }


    public Observable<Long> getUpTime() {
        // A constant 0 top time.
        return Observable.just(0l);
    }



}
