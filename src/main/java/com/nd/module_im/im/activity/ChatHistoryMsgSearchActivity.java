package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.module_im.common.activity_skin.BaseChatSkinActivity;
import com.nd.module_im.im.fragment.ChatFragment_HistoryOld;
import com.nd.module_im.im.widget.ChatHistoryMsgSearchItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Searching a conversation's history by a keyword (on the IM server); a found message, clicked,
 * goes back to the history page ("msg"), which shows the messages around it. The history page's
 * selection (when it chooses messages) comes and goes back with it.
 */
public class ChatHistoryMsgSearchActivity extends BaseChatSkinActivity {

    private static final int PAGE_SIZE = 20;

    private String mConversationId;
    private ArrayList<ISDPMessage> mSelected = new ArrayList<>();
    private final List<ISDPMessage> mResults = new ArrayList<>();
    private String mKeyword = "";
    private Subscription mSearchSub;
    private BaseAdapter mAdapter;

    public static void startForSelection(Activity activity, String conversationId, int requestCode,
                                         List<ISDPMessage> selectedMessages) {
        Intent intent = new Intent(activity, ChatHistoryMsgSearchActivity.class);
        intent.putExtra("CONVERSATION_ID", conversationId);
        intent.putExtra(ChatFragment_HistoryOld.SELECTED_MESSAGES,
                new ArrayList<>(selectedMessages == null ? new ArrayList<ISDPMessage>() : selectedMessages));
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConversationId = getIntent().getStringExtra("CONVERSATION_ID");
        Serializable selected = getIntent().getSerializableExtra(ChatFragment_HistoryOld.SELECTED_MESSAGES);
        if (selected instanceof ArrayList) {
            mSelected = (ArrayList<ISDPMessage>) selected;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        SearchView searchView = new SearchView(this);
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        root.addView(searchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mResults.size();
            }

            @Override
            public ISDPMessage getItem(int position) {
                return mResults.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ChatHistoryMsgSearchItemView itemView = convertView instanceof ChatHistoryMsgSearchItemView
                        ? (ChatHistoryMsgSearchItemView) convertView
                        : new ChatHistoryMsgSearchItemView(ChatHistoryMsgSearchActivity.this);
                itemView.setData(getItem(position), mKeyword);
                return itemView;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("msg", mResults.get(position));
                data.putExtra(ChatFragment_HistoryOld.SELECTED_MESSAGES, mSelected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void search(final String keyword) {
        final IConversation conversation = _IMManager.instance.getConversation(mConversationId);
        if (conversation == null || keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        if (mSearchSub != null) {
            mSearchSub.unsubscribe();
        }
        mSearchSub = Observable.create(new Observable.OnSubscribe<List<ISDPMessage>>() {
            @Override
            public void call(Subscriber<? super List<ISDPMessage>> subscriber) {
                try {
                    subscriber.onNext(conversation.searchHistory(keyword, Long.MAX_VALUE, PAGE_SIZE, null, null));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ISDPMessage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mResults.clear();
                        mAdapter.notifyDataSetChanged();
                        Toast.makeText(ChatHistoryMsgSearchActivity.this, "Search failed", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<ISDPMessage> messages) {
                        mKeyword = keyword;
                        mResults.clear();
                        if (messages != null) {
                            mResults.addAll(messages);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ChatFragment_HistoryOld.SELECTED_MESSAGES, mSelected);
        setResult(RESULT_CANCELED, data);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mSearchSub != null) {
            mSearchSub.unsubscribe();
        }
        super.onDestroy();
    }
}
