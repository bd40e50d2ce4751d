package com.nd.android.square.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.square.business.AppLauncher;
import com.nd.android.square.business.command.PageCommand;
import com.nd.android.square.component.SquareComponent;
import com.nd.android.square.ui.activity.presenter.UserInfoPresenter;
import com.nd.android.square.ui.activity.view.UserInfoCallback;
import com.nd.android.square.ui.task.MessageLoadTask;
import com.nd.android.square.ui.util.ErrorMessages;
import com.nd.android.square.ui.util.SquareUtil2;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.view.PageDelegate;
import com.nd.social3.org.UserInfo;

import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * The square page (cmp://com.nd.social.square/squareHome): the entries of the page service's page
 * (the one the request names, else the square page), each with its message count and last message;
 * an entry opens its web page or component. Without a page the registered social components are
 * listed.
 */
public class SquareActivity extends Activity implements UserInfoCallback, MessageLoadTask.Callback2 {

    private final PageDelegate pageDelegate = new PageDelegate(this);
    private final UserInfoPresenter userInfoPresenter = new UserInfoPresenter();
    private SquareItemAdapter adapter;
    private TextView emptyView;
    private UserInfo currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_activity);
        View back = findViewById(R.id.square_back);
        back.setVisibility(getIntent().getBooleanExtra("need_show_back", false) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.square_empty);
        ListView list = (ListView) findViewById(R.id.square_list);
        list.setEmptyView(emptyView);
        adapter = new SquareItemAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLauncher.launch(SquareActivity.this, adapter.getItem(position), currentUser);
            }
        });

        userInfoPresenter.setView(this);
        long uid = UserAdapterHelper.getCurrentUserUid();
        if (uid != 0) {
            userInfoPresenter.loadUser(uid);
        }
        PageCommand command = new PageCommand(getIntent().getStringExtra(SquareComponent.PAGE_REQUEST_KEY));
        pageDelegate.postCommand(command, new PageListener(), null, false);
    }

    @Override
    protected void onDestroy() {
        userInfoPresenter.detach();
        super.onDestroy();
    }

    @Override
    public void onUserLoaded(UserInfo userInfo) {
        currentUser = userInfo;
    }

    @Override
    public void onItemUpdated(PageCategoryItem item) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinished() {
        adapter.notifyDataSetChanged();
    }

    private void showItems(List<PageCategoryItem> items, boolean fromServer) {
        if (isFinishing() || items == null) {
            return;
        }
        adapter.setItems(items);
        new MessageLoadTask(this, this, items, !fromServer).execute();
    }

    private final class PageListener implements IDataRetrieveListener<PageInfo> {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onCacheDataRetrieve(PageInfo data, boolean refreshCache) {
            showItems(SquareUtil2.getCategoryItems(data), false);
        }

        @Override
        public void onServerDataRetrieve(PageInfo data) {
            showItems(SquareUtil2.getCategoryItems(data), true);
        }

        @Override
        public void onException(Exception e) {
            if (adapter.getCount() == 0) {
                showItems(SquareUtil2.buildCmpCategoryItems(SquareActivity.this), false);
                emptyView.setText(e instanceof DaoException
                        ? ErrorMessages.getErrorMessage(SquareActivity.this, (DaoException) e)
                        : getString(R.string.square_unknown_err));
            }
        }

        @Override
        public void done() {
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return handler;
        }
    }

    /** The entries: name, last message and message count. */
    private final class SquareItemAdapter extends BaseAdapter {
        private final List<PageCategoryItem> items = new ArrayList<>();

        void setItems(List<PageCategoryItem> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public PageCategoryItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getWhat();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(SquareActivity.this).inflate(R.layout.square_list_item, parent, false);
            PageCategoryItem item = items.get(position);
            ((TextView) view.findViewById(R.id.square_item_name)).setText(item.getItemName());
            TextView remark = (TextView) view.findViewById(R.id.square_item_remark);
            remark.setText(item.getRemark());
            remark.setVisibility(android.text.TextUtils.isEmpty(item.getRemark()) ? View.GONE : View.VISIBLE);
            TextView count = (TextView) view.findViewById(R.id.square_item_count);
            count.setText(SquareUtil2.formatMsgCount(item.getMsgCount()));
            count.setVisibility(item.getMsgCount() > 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.square_item_tip).setVisibility(
                    item.getMsgCount() == 0 && item.getShowTip() > 0 ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
