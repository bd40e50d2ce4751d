package com.nd.im.friend.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.im.friend.ui.view.FriendRemarkView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Edits the remark name of a friend (page "friend_remark_name?uid="). Saving returns RESULT_OK
 * with the uid in EXTRA_UID; leaving without saving returns RESULT_CANCELED.
 */
public class FriendRemarkNameActivity extends AppCompatActivity {

    public static final String EXTRA_UID = "uid";
    private static final int MENU_SAVE = 1;

    private FriendRemarkView mRemarkView;
    private String mUid;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, FriendRemarkNameActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Activity activity, String uid, int requestCode) {
        Intent intent = new Intent(activity, FriendRemarkNameActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUid = getIntent().getStringExtra(EXTRA_UID);
        if (mUid == null) {
            finish();
            return;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.im_friend_view_remark);
        mRemarkView = (FriendRemarkView) findViewById(R.id.im_friend_remark_view);
        mRemarkView.loadRemark(mUid);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_SAVE, 0, R.string.im_friend_ok).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        if (item.getItemId() == MENU_SAVE) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        mRemarkView.setRemark(mUid, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Intent data = new Intent();
                data.putExtra(EXTRA_UID, mUid);
                setResult(RESULT_OK, data);
                finish();
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                if (!isFinishing()) {
                    Toast.makeText(FriendRemarkNameActivity.this, String.valueOf(throwable.getMessage()),
                            Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
        });
    }
}
