package com.nd.module_im.im.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.fragment.BaseIMFragment;
import com.nd.module_im.im.adapter.ChatMessageAdapter;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * The base of the history page's fragment (ChatFragment_HistoryOld): its layout (the message list
 * with the "earlier" and "newer" loading rows), then {@link #initView()} to look the views up and
 * {@link #initOtherParams(Bundle)} to fill them; the list's presses and releases go to
 * {@link #onTouchDown} / {@link #onTouchUp} with the list's bounds, the pointer and its height.
 */
public abstract class AbstractChatFragment extends BaseIMFragment {

    protected View mRootView;
    protected RecyclerView mListView;
    protected LinearLayoutManager mlistManager;
    protected ChatMessageAdapter adapter;
    protected IConversation mConversation;
    protected String mConversationId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.im_chat_fragment_history, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initOtherParams(savedInstanceState);
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    protected void initView() {
        setHasOptionsMenu(true);
    }

    protected void initOtherParams(Bundle savedInstanceState) {
        if (mListView == null) {
            return;
        }
        mListView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                Rect bounds = new Rect();
                rv.getHitRect(bounds);
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    onTouchDown(bounds, e.getPointerId(0), (int) e.getY());
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    onTouchUp(bounds, e.getPointerId(0), (int) e.getY());
                }
                return false;
            }
        });
    }

    protected abstract void onTouchDown(Rect listBounds, int pointerId, int y);

    protected abstract void onTouchUp(Rect listBounds, int pointerId, int y);

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Closes the page. */
    public void onFinish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
