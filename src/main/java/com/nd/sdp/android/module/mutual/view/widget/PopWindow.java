package com.nd.sdp.android.module.mutual.view.widget;

import android.app.Activity;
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

/** The e-learning tab header's drop-down menu. */
public class PopWindow {

    /** One menu entry: icon, title, the action type it stands for and whether it shows a dot. */
    public static class EleHeaderMenuItem {
        private final int icon;
        private final String title;
        private final int type;
        private boolean showDot;

        public EleHeaderMenuItem(int icon, String title, int type) {
            this.icon = icon;
            this.title = title;
            this.type = type;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public boolean isShowDot() {
            return showDot;
        }

        public void setShowDot(boolean showDot) {
            this.showDot = showDot;
        }
    }

    /** The menu, dropped below the header; a tap on an entry goes to the given listener. */
    public static class EleHeaderMenuPopWindows extends PopupWindow {

        private final Activity mActivity;
        private final ListView mListView;
        private final MenuAdapter mAdapter = new MenuAdapter();
        private List<EleHeaderMenuItem> mDataList;
        private int mOffsetX;

        public EleHeaderMenuPopWindows(Activity activity) {
            super(activity);
            mActivity = activity;
            mListView = new ListView(activity);
            mListView.setAdapter(mAdapter);
            setContentView(mListView);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        }

        public void initCompPop(List<EleHeaderMenuItem> items, AdapterView.OnItemClickListener listener, int offsetX) {
            mDataList = items;
            mOffsetX = offsetX;
            mListView.setOnItemClickListener(listener);
            mAdapter.notifyDataSetChanged();
        }

        public List<EleHeaderMenuItem> getDataList() {
            return mDataList;
        }

        public void notifyDataSetChanged() {
            mAdapter.notifyDataSetChanged();
        }

        public void showPopupWindow(View anchor) {
            if (isShowing() || mActivity.isFinishing()) {
                dismiss();
                return;
            }
            showAsDropDown(anchor, mOffsetX, 0, Gravity.END);
        }

        private class MenuAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public EleHeaderMenuItem getItem(int position) {
                return mDataList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                EleHeaderMenuItem item = getItem(position);
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                view.setPadding(padding, padding, padding, padding);
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setCompoundDrawablePadding(padding / 2);
                view.setText(item.getTitle());
                view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, item.isShowDot() ? android.R.drawable.presence_online : 0, 0);
                return view;
            }
        }
    }
}
