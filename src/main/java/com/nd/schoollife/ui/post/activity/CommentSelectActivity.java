/*
 * Lets the user choose whether a post accepts comments and hands that choice back to the caller. A
 * caller starts it for a result with request code 7 and an "isEnable" extra, plus an optional
 * "postId"; onCreate reads these and draws the radio-style marks. Taps on the two options flip
 * isCommentEnabled. The save menu item either returns the choice at once when there is no post id,
 * or first sends it to the comment service in a background CommentSwitchTask. The result intent
 * carries the final choice under "isEnable".
 */
package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.common.android.utils.task.progress.ProgressTask;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.schoollife.common.util.ui.ToastUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 功能：评论是否可回复的选择界面
 */

public class CommentSelectActivity extends SocialBaseCompatActivity implements View.OnClickListener {

    /** 是否可评论 */
    private boolean isCommentEnabled = true;
    /**
     * The two option rows. updateCheckedState gives exactly one of them the checked drawable,
     * picked by isCommentEnabled.
     */
    private TextView enableCommentView, disableCommentView;
    /** 保存按钮 */
    private MenuItem saveMenuItem;
    /** 当前的post Id */
    private String postId;

    public CommentSelectActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Starts the screen for a result without a post id, so saving only returns the choice and
     * makes no service call. The caller receives the choice in onActivityResult with request code
     * 7.
     */
    public static void startCommentSelect(Activity activity, boolean isEnableComment) {
        Intent intent = new Intent(activity, CommentSelectActivity.class);
        intent.putExtra("isEnable", isEnableComment);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Same as startCommentSelect but with a post id, so saving first pushes the choice to the
     * comment service for that post.
     */
    public static void startCommentSelectForPost(Activity activity, boolean isEnableComment, String postId) {
        Intent intent = new Intent(activity, CommentSelectActivity.class);
        intent.putExtra("isEnable", isEnableComment);
        intent.putExtra("postId", postId);
        activity.startActivityForResult(intent, 7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_activity_comment_select);

        // The views must exist before updateCheckedState sets their drawables below.
        initViews();

        // A missing extra defaults to comments enabled.
        isCommentEnabled = getIntent().getBooleanExtra("isEnable", true);

        // This is null when the screen was started through startCommentSelect;
        // onOptionsItemSelected treats null and empty alike.
        postId = getIntent().getStringExtra("postId");

        updateCheckedState();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.forum_is_comment_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        enableCommentView = (TextView) findViewById(R.id.tv_enable_comment);
        disableCommentView = (TextView) findViewById(R.id.tv_disable_comment);
        enableCommentView.setOnClickListener(this);
        disableCommentView.setOnClickListener(this);

    }

    private void updateCheckedState() {
        // 更新选中的状态
        Drawable drawableUnChecked = getResources().getDrawable(R.drawable.general_radiobutton_icon_normal);
        Drawable drawableChecked = getResources().getDrawable(R.drawable.general_radiobutton_icon_pressed);
        // When enabled, the enable row is checked and the disable row unchecked; when disabled, it
        // is the reverse.
        if (isCommentEnabled) {
            enableCommentView.setCompoundDrawablesWithIntrinsicBounds(drawableChecked, null, null, null);
            disableCommentView.setCompoundDrawablesWithIntrinsicBounds(drawableUnChecked, null, null, null);
        } else {
            enableCommentView.setCompoundDrawablesWithIntrinsicBounds(drawableUnChecked, null, null, null);
            disableCommentView.setCompoundDrawablesWithIntrinsicBounds(drawableChecked, null, null, null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // onOptionsItemSelected matches item id 1 to recognise the save action; order 100 places
        // the item after lower-order items.
        saveMenuItem = menu.add(Menu.NONE, 1, 100, R.string.forum_is_comment_save);
        saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back, so no result is set and the caller receives
        // RESULT_CANCELED.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == 1) {
            if (!TextUtils.isEmpty(postId)) {
                // 对帖子请求更改
                CommentSwitchTask switchTask = new CommentSwitchTask(this, R.string.forum_is_comment_saveing);
                // The progress cannot be dismissed, so the user waits until the request ends.
                switchTask.setCancelable(false);
                switchTask.execute();
            } else {
                // There is no post to update, so the choice is handed back immediately.
                returnResult();
                finish();
            }

        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onClick(View v) {

        // Only a tap on the unselected option changes the state; tapping the option that is
        // already checked does nothing.
        if (v == enableCommentView && !isCommentEnabled) {
            isCommentEnabled = true;
            updateCheckedState();
        } else if(v == disableCommentView && isCommentEnabled) {
            isCommentEnabled = false;
            updateCheckedState();
        }
    }

    /**
     * Called just before finish so the caller gets RESULT_OK with the current choice under
     * "isEnable".
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("isEnable", isCommentEnabled);
        setResult(RESULT_OK, intent);
    }

    /**
     * Sends the choice to the comment service off the main thread while a progress dialog shows
     * the saving message. It reads postId and isCommentEnabled from the enclosing activity at run
     * time.
     */
    class CommentSwitchTask extends ProgressTask<Void, Void, Integer> {

        public CommentSwitchTask(Context context, int i) {
            super(context, i);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected void onSuccess() {
            // The result is set before finish so that it reaches the caller.
            returnResult();
            CommentSelectActivity.this.finish();
        }

        @Override
        protected void onFailure(int i) {
            // The activity stays open with the current choice, so save can be pressed again.
            ToastUtils.show(CommentSelectActivity.this, R.string.forum_is_comment_save_fail);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // 0 means commentSwitch returned normally; any exception is logged and turned into -1.
            int result = 0;
            try {
                CmtIrtServiceFactory.INSTANCE.getCmtIrtCommentService().
                        commentSwitch(postId, "", "FORUM", isCommentEnabled);

            } catch (Exception e) {
                Log.w("CommentSelectActivity", e);
                result = -1;
            }
            return result;
        }

    }
}
