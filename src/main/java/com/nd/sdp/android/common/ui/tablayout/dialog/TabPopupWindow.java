package com.nd.sdp.android.common.ui.tablayout.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of all the tabs of a tab bar: picking one tells the listeners which tab's data
 * was picked; the selected tab is checked in the list.
 *
 * @param <T> the tab's data
 */
public class TabPopupWindow<T> extends PopupWindow {

    private final List<T> mData = new ArrayList<>();
    private final List<OnTabChangeListener<T>> mListeners = new ArrayList<>();
    private final ArrayAdapter<T> mAdapter;
    private final ListView mListView;

    public TabPopupWindow(Context context) {
        super(context);
        mListView = new ListView(context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T tab = mData.get(position);
                for (OnTabChangeListener<T> listener : new ArrayList<>(mListeners)) {
                    listener.onTabChange(tab);
                }
            }
        });
        setContentView(mListView);
        // the default popup background is the dark drop-down one, under the list's dark texts
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Replaces the tabs. */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void addData(T tab) {
        mData.add(tab);
        mAdapter.notifyDataSetChanged();
    }

    public void setSelectTab(int index) {
        if (index >= 0 && index < mData.size()) {
            mListView.setItemChecked(index, true);
        }
    }

    public void setSelectTab(T tab) {
        setSelectTab(mData.indexOf(tab));
    }

    public void addOnTabChangeListener(OnTabChangeListener<T> listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }
}
