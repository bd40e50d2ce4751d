package com.nd.module_im.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.im.adapter.QuickReplyAdapter;
import com.nd.module_im.im.bean.QuickReply;
import com.nd.module_im.im.util.QuickReplyManager;
import com.nd.module_im.im.widget.quick_replay.QuickReplayItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The quick replies' settings (from the quick reply pop-up's settings row): the replies in their
 * order; a new one is added through an input dialog; in edit mode the checked ones are deleted.
 * Each change is saved at once.
 */
public class QuickReplyAcitivty extends BaseChatSkinActivity {

    private static final int MENU_ADD = 1;
    private static final int MENU_EDIT = 2;
    private static final int MENU_DELETE = 3;

    private final List<QuickReply> mReplies = new ArrayList<>();
    private final Set<QuickReply> mChecked = new HashSet<>();
    private QuickReplyAdapter mAdapter;
    private boolean mEditMode;
    private Subscription mLoadSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        mAdapter = new QuickReplyAdapter(this, mReplies);
        mAdapter.setState(QuickReplayItemView.ITEM_STATE.NORMAL_STATE);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mEditMode) {
                    return;
                }
                QuickReply reply = mReplies.get(position);
                if (!mChecked.remove(reply)) {
                    mChecked.add(reply);
                }
                ((QuickReplayItemView) view).setItemIsChecked(mChecked.contains(reply));
            }
        });
        setContentView(listView);
        mLoadSub = QuickReplyManager.INSTANCE.getQuickReplies()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<QuickReply>>() {
                    @Override
                    public void call(List<QuickReply> replies) {
                        mReplies.clear();
                        if (replies != null) {
                            mReplies.addAll(replies);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mEditMode) {
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.im_chat_delete)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.im_chat_quick_reply_add)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.im_chat_quick_reply_edit)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ADD:
                showAddDialog();
                return true;
            case MENU_EDIT:
                setEditMode(true);
                return true;
            case MENU_DELETE:
                mReplies.removeAll(mChecked);
                save();
                setEditMode(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (mEditMode) {
            setEditMode(false);
            return;
        }
        super.onBackPressed();
    }

    private void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mChecked.clear();
        mAdapter.setState(editMode ? QuickReplayItemView.ITEM_STATE.EDIT_STATE : QuickReplayItemView.ITEM_STATE.NORMAL_STATE);
        mAdapter.notifyDataSetChanged();
        supportInvalidateOptionsMenu();
    }

    private void showAddDialog() {
        final EditText editText = new EditText(this);
        new MaterialDialog.Builder(this)
                .title(R.string.im_chat_quick_reply_add)
                .customView(editText, false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String text = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        QuickReply reply = new QuickReply();
                        reply.setText(text);
                        mReplies.add(reply);
                        save();
                        mAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    /** Saves the replies in their order (each one's order is its place). */
    private void save() {
        for (int i = 0; i < mReplies.size(); i++) {
            mReplies.get(i).setOrder(i);
        }
        QuickReplyManager.INSTANCE.updateAll(new ArrayList<>(mReplies));
    }

    @Override
    protected void onDestroy() {
        if (mLoadSub != null) {
            mLoadSub.unsubscribe();
        }
        super.onDestroy();
    }
}
