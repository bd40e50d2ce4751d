package com.nd.im.friend.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.model.RequestPolicy;
import com.nd.im.friend.sdk.friend.model.RequestPolicyType;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Chooses how my incoming friend requests are handled: confirmation needed, or accept everyone.
 * The choice is saved on the server at once; the activity then finishes with RESULT_OK and the
 * policy's wire value in EXTRA_POLICY (what SetFriendRequestView.setPolicy takes).
 */
public class SetFriendRequestPolicyActivity extends AppCompatActivity {

    public static final String EXTRA_POLICY = "policy";

    private Subscription mSubscription;
    private RadioGroup mGroup;
    private boolean mLoaded;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SetFriendRequestPolicyActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.im_friend_add_note);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mGroup = new RadioGroup(this);
        int pad = getResources().getDimensionPixelSize(R.dimen.common_padding_item);
        mGroup.setPadding(pad, pad, pad, pad);
        addOption(RequestPolicyType.ALL_VALIDATE, R.string.im_friend_policy_need_confirm);
        addOption(RequestPolicyType.AUTO_ACCEPT, R.string.im_friend_policy_auto_accept);
        setContentView(mGroup);

        mSubscription = Observable.defer(new Func0<Observable<RequestPolicy>>() {
            @Override
            public Observable<RequestPolicy> call() {
                try {
                    return Observable.just(MyFriendsImpl.getInstance().getFriendRequestPolicy(null));
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RequestPolicy>() {
                    @Override
                    public void call(RequestPolicy policy) {
                        if (policy != null && policy.getRequestPolicyType() != null) {
                            View button = mGroup.findViewWithTag(policy.getRequestPolicyType());
                            if (button instanceof RadioButton) {
                                ((RadioButton) button).setChecked(true);
                            }
                        }
                        mLoaded = true;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mLoaded = true;
                    }
                });
    }

    private void addOption(final RequestPolicyType type, int textRes) {
        RadioButton button = new RadioButton(this);
        button.setId(View.generateViewId());
        button.setTag(type);
        button.setText(textRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoaded) {
                    save(type);
                }
            }
        });
        mGroup.addView(button);
    }

    private void save(final RequestPolicyType type) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.defer(new Func0<Observable<RequestPolicyType>>() {
            @Override
            public Observable<RequestPolicyType> call() {
                try {
                    MyFriendsImpl.getInstance().setSelfFriendRequestPolicy(type);
                    return Observable.just(type);
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RequestPolicyType>() {
                    @Override
                    public void call(RequestPolicyType saved) {
                        Intent data = new Intent();
                        data.putExtra(EXTRA_POLICY, saved.getValue());
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(SetFriendRequestPolicyActivity.this,
                                String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                });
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
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
