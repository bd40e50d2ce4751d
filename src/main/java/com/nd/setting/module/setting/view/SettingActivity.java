package com.nd.setting.module.setting.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.setting.base.BaseActivity;
import com.nd.setting.event.entity.LanguageChangeEvent;
import com.nd.setting.guide.ComponentPageFactory;
import com.nd.setting.guide.GlobalHelper;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.module.setting.event.entity.StatusRefreshEvent;
import com.nd.setting.module.setting.helper.SettingPageHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * A settings page: the root page, or the child page named by the intent extra
 * {@link ComponentPageFactory#INTENT_KEY_PAGE_IDENTIFIER}. Items hidden for guests or third
 * party logins are left out; an item with a status event shows that event's "status" answer.
 */
public class SettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "SettingActivity";

    private ListView mListView;
    private final List<Object> mRows = new ArrayList<>();
    private final Map<String, String> mStatus = new HashMap<>();
    private final RowAdapter mAdapter = new RowAdapter();
    private SettingPageIdentifier mIdentifier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new ListView(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        setContentView(mListView);
        Object identifier = getIntent().getSerializableExtra(ComponentPageFactory.INTENT_KEY_PAGE_IDENTIFIER);
        mIdentifier = identifier instanceof SettingPageIdentifier ? (SettingPageIdentifier) identifier : null;
        if (mIdentifier == null && TextUtils.isEmpty(getIntent().getStringExtra(ComponentPageFactory.INTENT_KEY_TITLE))) {
            setTitle(R.string.setting_title);
        }
        EventBus.getDefault().register(this);
        loadPage();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The status of an item changed. */
    public void onEventMainThread(StatusRefreshEvent event) {
        refreshStatus(event.getStatusEvent());
    }

    /** The app language changed: the page is built again. */
    public void onEventMainThread(LanguageChangeEvent event) {
        recreate();
    }

    private void loadPage() {
        new AsyncTask<Void, Void, SettingPage>() {
            @Override
            protected SettingPage doInBackground(Void... voids) {
                try {
                    return SettingPageHelper.INSTANCE.getSettingPage(mIdentifier);
                } catch (Exception e) {
                    Logger.w(TAG, "load settings page failed: " + e.getMessage());
                    return null;
                }
            }

            @Override
            protected void onPostExecute(SettingPage page) {
                showPage(page);
            }
        }.execute();
    }

    private void showPage(SettingPage page) {
        mRows.clear();
        if (page != null) {
            boolean guest = isGuest();
            boolean thirdLogin = isThirdLogin();
            for (SettingCategory category : page.getCategories()) {
                List<SettingCategoryItem> shown = new ArrayList<>();
                for (SettingCategoryItem item : category.getItems()) {
                    if ((!guest || item.isShowInGuest()) && (!thirdLogin || item.isShowInThirdLogin())) {
                        shown.add(item);
                    }
                }
                if (shown.isEmpty()) {
                    continue;
                }
                mRows.add(category.getTitle() == null ? "" : category.getTitle());
                mRows.addAll(shown);
            }
        }
        mAdapter.notifyDataSetChanged();
        refreshStatus(null);
    }

    private boolean isGuest() {
        try {
            return GlobalHelper.INSTANCE.isGuest();
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isThirdLogin() {
        try {
            return GlobalHelper.INSTANCE.is3rdLogin();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks again the status of the items with the status event (all of them for null).
     */
    private void refreshStatus(String statusEvent) {
        for (Object row : mRows) {
            if (!(row instanceof SettingCategoryItem)) {
                continue;
            }
            String event = ((SettingCategoryItem) row).getStatusEvent();
            if (TextUtils.isEmpty(event) || (statusEvent != null && !statusEvent.equals(event))) {
                continue;
            }
            MapScriptable[] results = AppFactory.instance().triggerEventSync(this, event, new MapScriptable());
            String status = null;
            if (results != null) {
                for (MapScriptable result : results) {
                    if (result != null && result.get("status") != null) {
                        status = String.valueOf(result.get("status"));
                        break;
                    }
                }
            }
            mStatus.put(event, status);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object row = mRows.get(position);
        if (!(row instanceof SettingCategoryItem)) {
            return;
        }
        SettingCategoryItem item = (SettingCategoryItem) row;
        switch (item.getType()) {
            case EVENT:
            case SWITCH:
                AppFactory.instance().triggerEvent(this, item.getTarget(), new MapScriptable());
                break;
            default:
                if (!TextUtils.isEmpty(item.getTarget())) {
                    ComponentPageFactory.INSTANCE.goPage(this, item.getTarget());
                }
                break;
        }
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position) instanceof SettingCategoryItem ? 1 : 0;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = mRows.get(position);
            if (!(row instanceof SettingCategoryItem)) {
                TextView header = convertView instanceof TextView ? (TextView) convertView
                        : new TextView(SettingActivity.this);
                header.setPadding(dp(16), dp(12), dp(16), dp(4));
                header.setText((String) row);
                return header;
            }
            View v = convertView != null ? convertView : getLayoutInflater()
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
            SettingCategoryItem item = (SettingCategoryItem) row;
            ((TextView) v.findViewById(android.R.id.text1)).setText(item.getName());
            String status = item.getStatusEvent() == null ? null : mStatus.get(item.getStatusEvent());
            ((TextView) v.findViewById(android.R.id.text2)).setText(status == null ? "" : status);
            return v;
        }

        private int dp(int value) {
            return (int) (value * getResources().getDisplayMetrics().density);
        }
    }
}
