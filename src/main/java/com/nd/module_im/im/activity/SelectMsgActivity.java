package com.nd.module_im.im.activity;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.im.ui.ChatMessageView;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * Choosing messages of a conversation for another module (the select-message page): the chat
 * screen with its messages checkable from the start; "done" hands the checked messages back to
 * the caller as the result (the chat presenter's {@code onMsgSelected}).
 */
public class SelectMsgActivity extends ChatActivity implements ChatMessageView {

    private static final int MENU_DONE = 1;

    private IChatFragmentPresenter mPresenter;
    private final List<ISDPMessage> mMessages = new ArrayList<>();

    @Override
    public void bindPresenter(View v, IChatFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setMessages(List<ISDPMessage> msgs) {
        mMessages.clear();
        if (msgs != null) {
            mMessages.addAll(msgs);
        }
    }

    @Override
    public List<ISDPMessage> getMessages() {
        return mMessages;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shown = super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, android.R.string.ok)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return shown || menu.size() > 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_DONE) {
            if (mPresenter != null) {
                mPresenter.onMsgSelected();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
