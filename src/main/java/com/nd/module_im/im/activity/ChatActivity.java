package com.nd.module_im.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.im.fragment.ChatFragment;
import com.nd.module_im.im.theme.ChatThemeManager;
import com.nd.module_im.im.theme.ChatThemeType;
import com.nd.module_im.im.viewmodel.IEmotionType;
import com.nd.module_im.viewInterface.a.BurnActivity;
import com.nd.module_im.viewInterface.a.BurnToggle;
import com.nd.module_im.viewInterface.chat.effect.EffectTextCallback;
import com.nd.module_im.viewInterface.chat.effect.IEffectTextCallback;

import java.io.Serializable;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

/**
 * The chat screen: hosts the chat fragment named by the intent's "type" (a fragment class) or
 * "type_classname" extra, handing it the intent's extras (contactId, conversationId, name ...)
 * as arguments, in the theme that {@link ChatThemeManager} picks for the chat.
 */
public class ChatActivity extends BaseChatSkinActivity implements ChatFragment.ChatUIInterface, BurnActivity,
        IEmotionType, EffectTextCallback, IEffectTextCallback {

    private static final String TAG = "ChatActivity";
    private static final String FRAGMENT_TAG = "chat";

    private ChatThemeType mChatThemeType = ChatThemeType.Normal;
    private ChatFragment mChatFragment;
    private Subscription mResetSubscription;
    /** The message whose effect text plays (null: none). */
    private final BehaviorSubject<ISDPMessage> mEffectTextMessage = BehaviorSubject.create();

    /**
     * The chat fragment class an intent of this screen asks for, or null when it names none.
     */
    @SuppressWarnings("unchecked")
    public static Class<? extends ChatFragment> getChatFragmentClass(Intent intent) {
        if (intent == null) {
            return null;
        }
        Serializable type = intent.getSerializableExtra("type");
        if (type instanceof Class && ChatFragment.class.isAssignableFrom((Class<?>) type)) {
            return (Class<? extends ChatFragment>) type;
        }
        String className = intent.getStringExtra("type_classname");
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> clazz = Class.forName(className);
                if (ChatFragment.class.isAssignableFrom(clazz)) {
                    return (Class<? extends ChatFragment>) clazz;
                }
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "unknown chat fragment " + className);
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Class<? extends ChatFragment> fragmentClass = getChatFragmentClass(getIntent());
        String contactId = getIntent().getStringExtra(ChatFragment.CHAT_CONTACT_ID);
        mChatThemeType = ChatThemeManager.INSTANCE.getThemeType(fragmentClass, contactId,
                new BurnToggle(contactId == null ? "" : contactId, this), null, getActivityLifecycleProvider());
        setTheme(mChatThemeType.getThemeId());
        super.onCreate(savedInstanceState);
        if (fragmentClass == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment instanceof ChatFragment) {
            mChatFragment = (ChatFragment) fragment;
        } else {
            try {
                mChatFragment = fragmentClass.newInstance();
            } catch (Exception e) {
                Log.e(TAG, "can't create " + fragmentClass, e);
                finish();
                return;
            }
            mChatFragment.setArguments(new Bundle(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, mChatFragment, FRAGMENT_TAG)
                    .commitNow();
        }
        // a theme found later (a birthday, a friend's theme) rebuilds the screen
        mResetSubscription = ChatThemeManager.INSTANCE.getResetActivityObservable().subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                recreate();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mResetSubscription != null) {
            mResetSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the input's entries start their pages from this activity: their results are the fragment's
        if (mChatFragment != null) {
            mChatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mChatFragment != null && mChatFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mChatFragment != null && mChatFragment.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onTransmitMsg(Bundle bundle, Class<? extends ChatFragment> clazz) {
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("type", clazz);
        startActivity(intent);
        finish();
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onChatError() {
        finish();
    }

    @Override
    public boolean isSupportZoom() {
        return true;
    }

    @Override
    public boolean needBirthdayTheme() {
        return mChatThemeType != ChatThemeType.Normal;
    }

    @Override
    public ChatThemeType getChatThemeType() {
        return mChatThemeType;
    }

    @Override
    public void resetActivity(boolean burn) {
        recreate();
    }

    @Override
    public int getEmotionType() {
        return mChatFragment == null ? 0 : mChatFragment.getEmotionType();
    }

    @Override
    public boolean isEffectTextEnable() {
        return mChatFragment != null && mChatFragment.isEffectTextEnable();
    }

    @Override
    public void clearEffectText() {
        mEffectTextMessage.onNext(null);
    }

    @Override
    public void updateEffectText(ISDPMessage message) {
        mEffectTextMessage.onNext(message);
    }

    @Override
    public Observable<ISDPMessage> getNeedEffectTextMessage() {
        return mEffectTextMessage.asObservable();
    }
}
