package com.nd.sdp.android.module.mutual.view.widget.PopWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down menu under the study tab's header: one line per {@link EleHeaderMenuItem}
 * (icon, title, a dot when the item has news).
 */
public class EleHeaderMenuPopWindows extends PopupWindow {

    private final Activity mActivity;
    private final ListView mListView;
    private final List<EleHeaderMenuItem> mItems = new ArrayList<>();
    private final MenuAdapter mAdapter = new MenuAdapter();

    public EleHeaderMenuPopWindows(Activity activity) {
        super(activity);
        mActivity = activity;
        mListView = new ListView(activity);
        mListView.setAdapter(mAdapter);
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Shows the items; a tap goes to the listener with the item's position in the list.
     */
    public void initCompPop(List<EleHeaderMenuItem> items, AdapterView.OnItemClickListener listener, int selected) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mListView.setOnItemClickListener(listener);
        if (selected >= 0 && selected < mItems.size()) {
            mListView.setSelection(selected);
        }
        mAdapter.notifyDataSetChanged();
    }

    public List<EleHeaderMenuItem> getDataList() {
        return mItems;
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /** Shows the menu under the anchor, at its end. */
    public void showPopupWindow(View anchor) {
        if (mActivity.isFinishing()) {
            return;
        }
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    private class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public EleHeaderMenuItem getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mActivity);
            EleHeaderMenuItem item = getItem(position);
            int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setCompoundDrawablePadding(padding / 2);
            text.setText(item.isShowDot() ? item.getTitle() + " \u2022" : item.getTitle());
            text.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            return text;
        }
    }
}
