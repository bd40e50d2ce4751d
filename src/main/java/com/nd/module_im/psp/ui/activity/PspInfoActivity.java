package com.nd.module_im.psp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ChatActivityJumpUtils;
import com.nd.module_im.im.util.PspUtils;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;

/**
 * A public account's page (opened by ChatActivityJumpUtils for an account the user does not
 * follow): its avatar and name; "follow" subscribes to it (or, for an enterprise account, adds
 * it to the favourites) and then, like "enter" for a followed one, opens its chat.
 * Extras: "psp_info_data" the account, "PSP_HAS_FOLLOWED" whether the user follows it.
 */
public class PspInfoActivity extends BaseIMCompatActivity {

    public static final String KEY_PSP_INFO = "psp_info_data";
    public static final String KEY_HAS_FOLLOWED = "PSP_HAS_FOLLOWED";

    private OfficialAccountDetail mAccount;
    private boolean mFollowed;
    private Button mBtnAction;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = (OfficialAccountDetail) getIntent().getSerializableExtra(KEY_PSP_INFO);
        if (mAccount == null) {
            finish();
            return;
        }
        mFollowed = getIntent().getBooleanExtra(KEY_HAS_FOLLOWED, false);
        setContentView(R.layout.im_psp_activity_psp_info);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(mAccount.getPsp_name());
        }
        AvatarManger.instance.displayAvatar(MessageEntity.PUBLIC_NUMBER, String.valueOf(mAccount.getUri()),
                (ImageView) findViewById(R.id.iv_psp_avatar), true);
        ((TextView) findViewById(R.id.tv_psp_name)).setText(mAccount.getPsp_name());
        mBtnAction = (Button) findViewById(R.id.btn_psp_action);
        mBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFollowed) {
                    enterChat();
                } else {
                    follow();
                }
            }
        });
        showAction();
    }

    private void showAction() {
        mBtnAction.setText(mFollowed ? R.string.im_psp_enter_chat : R.string.im_psp_follow);
    }

    private void follow() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }
        final String type = mAccount.getType() == null ? "SUB" : mAccount.getType();
        mSubscription = PspUtils.getSubObservable(mAccount.getPsp_id(), type)
                .subscribe(new Subscriber<OfficialAccountDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(PspInfoActivity.this, PspUtils.getSubToast(true, type, false),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(OfficialAccountDetail account) {
                        Toast.makeText(PspInfoActivity.this, PspUtils.getSubToast(true, type, true),
                                Toast.LENGTH_SHORT).show();
                        if (account != null) {
                            mAccount = account;
                        }
                        mFollowed = true;
                        showAction();
                        enterChat();
                    }
                });
    }

    private void enterChat() {
        Intent intent = ChatActivityJumpUtils.getInstance().getChatIntent(this, String.valueOf(mAccount.getUri()),
                mAccount.getConv_id(), mAccount.getPsp_name(), ChatFragment_Psp.class);
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
