/*
 * Shows the settings screen for a one-to-one conversation with an agent: avatar, display name, pin
 * and do-not-disturb switches, history viewing and history clearing. start packs the agent URI
 * into the intent, and onCreate reads it back and looks up the P2P conversation. If either is
 * missing, onCreate finishes at once, so every later method may assume conversation is non-null.
 * initViews binds the views before initData wires them, and every Rx subscription goes into one
 * container that onDestroy clears. Clearing history deletes messages on the IO scheduler, then
 * shows a toast and fires an app-wide event on the main thread.
 */
package com.nd.module_im.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nd.app.factory.goodquestion.R;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.widget.ExtendSwitchCompat;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.im.activity.ChatHistoryMsgActivity;
import com.nd.module_im.im.bean.ChatConfigType;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.util.TopDisturbChatConfigHelper;
import com.nd.module_im.im.widget.friendDetail.SwitchCompatNoDisturb;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

public class AgentInfoActivity extends BaseIMCompatActivity {
    private Toolbar toolbar;
    private RoundedImageView avatarView;
    private TextView nameView;
    private ExtendSwitchCompat topSwitch;
    private SwitchCompatNoDisturb noDisturbSwitch;
    private TextView historyView;
    private TextView clearHistoryView;

    private String agentUri;
    private IConversation conversation;

    /**
     * Holds the display-name lookup and each history deletion so onDestroy can drop them all in
     * one call; RxJava's clear unsubscribes them but leaves the container usable for further adds.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public AgentInfoActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The extra key must match the one onCreate reads back, "AGENT_URI"; a null agentUri makes the
     * activity finish immediately.
     */
    public static void start(Context context, String agentUri) {
        Intent intent = new Intent(context, AgentInfoActivity.class);
        intent.putExtra("AGENT_URI", agentUri);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_agent_info);
        agentUri = getIntent().getStringExtra("AGENT_URI");
        // Both early exits skip initViews and initData, so no listener, switch helper or
        // subscription is ever created for an unknown agent.
        if (agentUri == null) {
            finish();
        } else {
            conversation = _IMManager.instance.getConversation(agentUri, EntityGroupType.P2P);
            if (conversation == null) {
                finish();
            } else {
                initViews();
                initData();
            }
        }
    }

    /**
     * Invoked only through the callback handed to TopDisturbChatConfigHelper.setSwitchTop; it
     * hides the divider together with the row so the layout keeps no stray separator.
     */
    private void hideTopSection() {
        findViewById(R.id.ll_switch_top).setVisibility(View.GONE);
        findViewById(R.id.v_divider_between_top_and_disturb).setVisibility(View.GONE);
    }

    /**
     * Invoked only through the callback handed to setSwitchNoDisturb; like the pin section, the
     * row and its divider disappear together.
     */
    private void hideNoDisturbSection() {
        findViewById(R.id.rl_new_msg_notification).setVisibility(View.GONE);
        findViewById(R.id.v_divider_between_disturb_and_history).setVisibility(View.GONE);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        avatarView = (RoundedImageView) findViewById(R.id.riv_agent_avatar);
        nameView = (TextView) findViewById(R.id.name_tv);
        topSwitch = (ExtendSwitchCompat) findViewById(R.id.scTop);
        noDisturbSwitch = (SwitchCompatNoDisturb) findViewById(R.id.scNoDisturb);
        historyView = (TextView) findViewById(R.id.tv_view_history_msg);
        clearHistoryView = (TextView) findViewById(R.id.tv_clear_chat_recorder);
    }

    /**
     * Must run after initViews, since each step writes to a bound view field; running it earlier
     * would hit null fields.
     */
    private void initData() {
        setupToolbar();
        loadAvatar();
        loadDisplayName();
        setupTopSwitch();
        setupNoDisturbSwitch();
        setupHistoryClick();
        setupClearHistoryClick();
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.im_chat_agent_info_title);
        setSupportActionBar(toolbar);
        // Guarded because getSupportActionBar may return null; the up arrow it enables is handled
        // by the home branch of onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void loadAvatar() {
        // The avatar is looked up by the agent URI as a P2P entity at the 120 size.
        AvatarManger.instance.displayAvatar(EntityGroupType.P2P, agentUri, avatarView,
                true, CsManager.CS_FILE_SIZE.SIZE_120, null);
    }

    private void loadDisplayName() {
        // Each emitted name replaces the text, so if the observable emits more than once the last
        // value wins; an error only prints a stack trace and leaves the view as inflated.
        subscriptions.add(ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.AGENT, agentUri)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CharSequence c) {
                        setDisplayName(c);
                    }

                    private void setDisplayName(CharSequence c) {
                        nameView.setText(c);
                    }
                }));
    }

    private void setupTopSwitch() {
        TopDisturbChatConfigHelper.setSwitchTop(ChatConfigType.agent, conversation.getConversationId(), topSwitch, new Action0() {
            @Override
            public void call() {
                hideTopSection();
            }
        });

        // Registered after the helper has been given the switch, so any checked state the helper
        // applies synchronously does not reach switchTopTime; only later user toggles do.
        topSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConversationUtils.switchTopTime(conversation, isChecked);
            }
        });
    }

    private void setupNoDisturbSwitch() {
        // Note the argument order differs from setSwitchTop: the switch comes before the
        // conversation ID here. onDestroy later calls removeObserver on this switch.
        TopDisturbChatConfigHelper.setSwitchNoDisturb(ChatConfigType.agent, noDisturbSwitch, conversation.getConversationId(), new Action0() {
            @Override
            public void call() {
                hideNoDisturbSection();
            }
        });
    }

    private void setupHistoryClick() {
        historyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the history screen gets whatever ID the conversation
                // reports at that moment.
                String convId = conversation.getConversationId();
                ChatHistoryMsgActivity.start(AgentInfoActivity.this, conversation.getChatterURI(), convId, null);
            }
        });
    }

    private void setupClearHistoryClick() {
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only from the positive button; cancelling or dismissing the
                // dialog leaves the history untouched.
                new MaterialDialog.Builder(AgentInfoActivity.this)
                        .title(R.string.im_chat_clear_chat_history)
                        .content(R.string.im_chat_sure_clear_chat_history)
                        .positiveText(R.string.im_chat_ok)
                        .negativeText(R.string.im_chat_cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                clearChatHistory();
                            }
                        })
                        .show();
            }
        });
    }

    private void clearChatHistory() {
        // subscribeOn runs the OnSubscribe body, and so the synchronous deleteAllMessages call, on
        // the IO scheduler; observeOn brings the result back to the main thread, where the toast
        // must be shown.
        subscriptions.add(Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                deleteAllMessagesAsync(subscriber);
            }

            private void deleteAllMessagesAsync(Subscriber<? super Boolean> subscriber) {
                // If this call throws, RxJava routes the exception to the subscriber's onError,
                // which only prints it; no toast or event follows.
                boolean result = conversation.deleteAllMessages();
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean b) {
                        onDeleteResult(b);
                    }

                    private void onDeleteResult(boolean b) {
                        // A false result is silent: no toast is shown and no clear event is fired.
                        if (b) {
                            Toast.makeText(AgentInfoActivity.this, R.string.im_chat_deleted, Toast.LENGTH_SHORT).show();
                            notifyMessagesCleared();
                        }
                    }
                }));
    }

    private void notifyMessagesCleared() {
        // Listeners of "im_on_agent_messages_clear" receive the conversation ID under the key
        // agentUri, sent through AppFactory with this activity as context.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("agentUri", conversation.getConversationId());
        AppFactory.instance().triggerEvent(this, "im_on_agent_messages_clear", mapScriptable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow enabled in setupToolbar behaves exactly like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes any deletion still in flight, so a result that arrives later is dropped and
        // no toast or event is fired for a destroyed activity.
        subscriptions.clear();
        // views are not bound when the activity finished early in onCreate
        if (noDisturbSwitch != null) {
            // Detaches whatever the no-disturb switch registered during setSwitchNoDisturb.
            noDisturbSwitch.removeObserver();
        }
    }
}
