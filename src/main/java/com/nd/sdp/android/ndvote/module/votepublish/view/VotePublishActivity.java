package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.module.IRequestCallback;
import com.nd.sdp.android.ndvote.module.PageSkipHelper;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a text vote: its title, content and options (at least two, one vote each); the new
 * vote's id goes back to a caller that asked for a result.
 */
public class VotePublishActivity extends Activity {

    private static final int LEAST_ITEMS = 2;

    private LinearLayout mItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_activity_publish);
        mItems = (LinearLayout) findViewById(R.id.vote_publish_items);
        findViewById(R.id.vote_publish_add_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem();
            }
        });
        findViewById(R.id.vote_publish_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        for (int i = 0; i < LEAST_ITEMS; i++) {
            addItem();
        }
    }

    private void addItem() {
        EditText item = new EditText(this);
        item.setHint(getString(R.string.vote_item_hint, mItems.getChildCount() + 1));
        mItems.addView(item);
    }

    private void publish() {
        String title = ((EditText) findViewById(R.id.vote_publish_title)).getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, R.string.vote_title_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        List<VoteItem> items = new ArrayList<>();
        for (int i = 0; i < mItems.getChildCount(); i++) {
            String text = ((EditText) mItems.getChildAt(i)).getText().toString().trim();
            if (!text.isEmpty()) {
                VoteItem item = new VoteItem();
                item.setItemText(text);
                items.add(item);
            }
        }
        if (items.size() < LEAST_ITEMS) {
            Toast.makeText(this, R.string.vote_items_too_few, Toast.LENGTH_SHORT).show();
            return;
        }
        VoteInfo vote = new VoteInfo();
        vote.setTitle(title);
        vote.setContent(((EditText) findViewById(R.id.vote_publish_content)).getText().toString().trim());
        vote.setItems(items);
        vote.setOnceMin(1);
        vote.setOnceMax(1);
        VoteManager.getInstance().init().publishVote(this, getIntent().getStringExtra(PageSkipHelper.KEY_BIZ_CONTEXT_ID),
                vote, new IRequestCallback<VoteInfo>() {
                    @Override
                    public void onCompleted(boolean success, VoteInfo result, DaoException exception) {
                        if (isFinishing()) {
                            return;
                        }
                        if (success && result != null) {
                            setResult(RESULT_OK, new Intent().putExtra(PageSkipHelper.KEY_VOTE_ID, result.getId()));
                            finish();
                        } else {
                            Toast.makeText(VotePublishActivity.this, R.string.vote_publish_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
