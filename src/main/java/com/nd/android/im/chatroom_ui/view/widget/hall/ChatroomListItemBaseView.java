/*
 * Base chat room list card: subclasses supply the layout, and bindRoom fills the cover avatar,
 * subject, lock marker, owner badge, name and online count from an IChatRoom. Each item subscribes
 * to room-info change events at construction; when a changed room equals the bound one and the
 * activity is not finishing, the item rebinds itself with it. Clicking opens the bound room if the
 * network is available. After unsubscribeRoomChanges, the next bindRoom subscribes again.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.common.event.ChatRoomEvents;
import com.nd.android.im.chatroom_ui.view.activity.room.ChatRoomLauncher;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Subscriber;
import rx.Subscription;

/**
 * 聊天室列表项基础视图
 */
public abstract class ChatroomListItemBaseView extends RelativeLayout {

    /**
     * Its background becomes transparent while the lock is shown and is set back to the info
     * colour by hideLock.
     */
    protected View bottomLayout;
    protected ImageView coverView;
    protected TextView onlineCountView;
    protected TextView nameView;
    protected TextView themeView;
    /**
     * Null until the lock stub is first inflated.
     */
    protected View lockView;

    /**
     * Null until bindRoom receives a non-null room; the click handler reads it.
     */
    protected IChatRoom room;
    /**
     * A null or unsubscribed value means the item is not listening for changes.
     */
    protected Subscription roomSubscription;

    public ChatroomListItemBaseView(
            Context context, ChatRoomCategory category) {
        this(context, null, category);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ChatroomListItemBaseView(
            Context context, AttributeSet attrs, ChatRoomCategory category) {
        this(context, attrs, 0, category);
    }

    public ChatroomListItemBaseView(
            Context context, AttributeSet attrs, int defStyleAttr, ChatRoomCategory category) {
        // initViews runs before setupClick; subclasses can change sizing through inflateLayout,
        // which initViews calls first.
        super(context, attrs, defStyleAttr);

        initViews();
        setupClick(category);

        // Lets the item itself take focus before its children.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
    }

    protected void initViews() {
        inflateLayout();

        this.coverView = (ImageView) findViewById(R.id.iv_chatroom_cover);
        this.onlineCountView = (TextView) findViewById(R.id.tv_online_count);
        this.nameView = (TextView) findViewById(R.id.tv_chatroom_name);
        this.themeView = (TextView) findViewById(R.id.tv_theme);

        this.bottomLayout = findViewById(R.id.layout_bottom);
    }

    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    }

    protected abstract @LayoutRes
    int getLayoutId();

    protected void setupClick(final ChatRoomCategory category) {
        this.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvaiable(getContext())) {
                    ToastUtils.display(getContext(), R.string.chatroom_network_invalid);
                } else {
                    // Expects bindRoom to have set room before the item can be clicked.
                    ChatRoomLauncher.start(getContext(), room.getConversationId(), room.getRoomId(), 0);
                }
            }
        });

        // Subscribing at construction lets the item receive changes before and between binds.
        subscribeRoomChanges(category);
    }

    private void showLock() {
        if (lockView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_lock);
            // A ViewStub inflates only once, so the inflated view is kept and reused.
            lockView = viewStub.inflate();
        }

        lockView.setVisibility(View.VISIBLE);

        bottomLayout.setBackgroundResource(android.R.color.transparent);
    }

    private void hideLock() {
        // lockView is still null if this item has never been locked.
        if (lockView != null && lockView.getVisibility() != View.GONE) {
            lockView.setVisibility(View.GONE);
        }

        bottomLayout.setBackgroundResource(R.color.chatroom_list_item_info_bg);
    }

    /**
     * 绑定聊天室
     *
     * @param category 频道
     * @param room     要绑定的聊天室
     */
    public void bindRoom(ChatRoomCategory category, IChatRoom room) {
        // A null room is ignored, and the item keeps whatever it showed before.
        if (room != null) {
            // Resubscribes only if unsubscribeRoomChanges ran earlier; the guard in
            // subscribeRoomChanges prevents a second live subscription.
            subscribeRoomChanges(category);
            this.room = room;

            // 头像
            loadAvatar();

            // 话题
            String theme = null;
            // Without room info the theme stays null, so the subject is hidden, and the lock keeps
            // its previous state.
            if (this.room.getRoomInfo() != null) {
                theme = this.room.getRoomInfo().getSubjectName();

                // Only the DENIED join policy shows the lock; every other policy hides it.
                if (ChatRoomPolicy.DENIED == this.room.getRoomInfo().getJoinPolicy()) {
                    showLock();
                } else {
                    hideLock();
                }
            }

            if (TextUtils.isEmpty(theme)) {
                themeView.setVisibility(GONE);
            } else {
                themeView.setText(theme);
                themeView.setVisibility(VISIBLE);
            }

            // 聊天室名字
            if (ChatRoomMemberRole.OWNER == this.room.getRole()) {
                final Drawable adminDrawable = getResources().getDrawable(
                        R.drawable.chatroom_list_item_icon_admin);
                final int paddingHorizantal = getResources().getDimensionPixelSize(
                        R.dimen.common_padding_horizantal);
                nameView.setCompoundDrawablePadding(paddingHorizantal);
                nameView.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, adminDrawable, null);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, null, null);
            }
            // Like the check above, the name is read only when room info is present.
            nameView.setText(this.room.getRoomInfo() != null ? this.room.getRoomInfo().getName() : null);

            // 在线人数
            if (category == ChatRoomCategory.HOT) {
                onlineCountView.setText(String.format(
                        getResources().getString(R.string.chatroom_list_item_online_count),
                        this.room.getOnlineCount()));
            } else {
                onlineCountView.setVisibility(GONE);
            }
        }
    }

    private void loadAvatar() {
        // Draws the avatar for the room id only when the layout provides a cover view.
        if (coverView != null) {
            AvatarManger.instance.displayAvatar(EntityGroupType.CHATROOM, room.getRoomId(), coverView, false);
        }
    }

    private void subscribeRoomChanges(final ChatRoomCategory category) {
        // The guard keeps at most one live subscription per item.
        if (roomSubscription == null || roomSubscription.isUnsubscribed()) {
            roomSubscription = ChatRoomEvents.INSTANCE.getRoomInfoChangedObservable()
                    .compose(RxJavaUtils.applyDefaultSchedulers())
                    .subscribe(new Subscriber() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object o) {
                            // The cast assumes the change observable emits IChatRoom objects.
                            onRoomInfoChanged((IChatRoom) o);
                        }

                        public void onRoomInfoChanged(IChatRoom changeRoom) {
                            final Activity activity = StyleUtils.contextThemeWrapperToActivity(getContext());
                            // Rebinds only when the change concerns the bound room and the
                            // activity is still running; the category used is the one captured
                            // when subscribing.
                            if (room != null && activity != null && !activity.isFinishing()
                                    && room.equals(changeRoom)) {
                                // bindRoom replaces room with the changed instance, so later
                                // clicks use its ids.
                                bindRoom(category, changeRoom);
                            }
                        }
                    });
        }
    }

    public void unsubscribeRoomChanges() {
        if (roomSubscription != null && !roomSubscription.isUnsubscribed()) {
            roomSubscription.unsubscribe();
            // Cleared so the next subscribeRoomChanges sees null and subscribes again.
            roomSubscription = null;
        }
    }
}
