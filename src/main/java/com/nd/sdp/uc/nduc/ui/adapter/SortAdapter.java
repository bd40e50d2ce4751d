/*
 * Feeds a ListView with SortModel rows grouped by each item's first letter. The first row of a
 * group shows a letter header, and the last row of a group hides its divider. The constructor and
 * updateListView both copy the incoming list and rebuild two letter-to-index maps: one holds the
 * first index of each letter and the other holds the last. getView reads both maps for every row.
 * The SectionIndexer methods scan the same copy and use the first character of each item's letter.
 */
package com.nd.sdp.uc.nduc.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.ui.bean.SortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    /**
     * Adapter-owned copy of the data. It is only ever replaced, so later changes to the caller's
     * list do not reach the rows.
     */
    private List<SortModel> list;
    // 索引表--结束位置
    @SuppressLint("UseSparseArrays")
    private Map<String, Integer> lastSectionMap;
    // 索引表--开始位置
    @SuppressLint("UseSparseArrays")
    private Map<String, Integer> firstSectionMap;

    private void setLastSectionMap(Map<String, Integer> lastSectionItem) {
        lastSectionMap = lastSectionItem;
    }

    private void setFirstSectionMap(Map<String, Integer> firstSectionMap) {
        this.firstSectionMap = firstSectionMap;
    }

    /**
     * 初始化选项列表在列表的尾部位置
     *
     * @param list the list
     */
    private void initSectionLastMap(List<SortModel> list) {
        // A later put overwrites an earlier one, so each letter ends up mapped to its last index.
        // For example, letters A, A, B give A→1 and B→2.
        Map<String, Integer> firstLetter = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getFirstLetter();
            firstLetter.put(name, i);
        }
        setLastSectionMap(firstLetter);
    }

    /**
     * 初始化选项列表在列表的头部位置
     *
     * @param list the list
     */
    private void initSectionFirstMap(List<SortModel> list) {
        Map<String, Integer> firstLetter = new HashMap<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            String name = list.get(i).getFirstLetter();
            // Only the first occurrence of each letter is stored. For letters A, A, B this gives
            // A→0 and B→2.
            if (!firstLetter.containsKey(name)) {
                firstLetter.put(name, i);
            }
        }
        setFirstSectionMap(firstLetter);
    }

    public SortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        // Both maps are built from this same copy, so every item's letter is a key in each map and
        // the Integer unboxing in getView always finds a value.
        this.list = new ArrayList<>(list);
        initSectionLastMap(this.list);
        initSectionFirstMap(this.list);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        this.list = new ArrayList<>(list);
        initSectionFirstMap(this.list);
        initSectionLastMap(this.list);
        // This must run after both maps are rebuilt, because the ListView then calls getView,
        // which reads them.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever updateListView reorders or resizes the data.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        SortModel mContent = list.get(position);
        ViewHolder viewHolder;
        // Views are inflated and looked up once per row. After that they are reused through the
        // tag when the ListView hands back a recycled row.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.uc_component_country_code_list_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvValue = (TextView) view.findViewById(R.id.value);
            viewHolder.vLine = view.findViewById(R.id.module_wallet_coutry_sel_item_devideline);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int section = lastSectionMap.get(list.get(position).getFirstLetter());
        int firstSection = firstSectionMap.get(list.get(position).getFirstLetter());
        // Every branch sets both header and divider visibility, because a recycled row keeps
        // whatever state its previous item left. Trace for letters A, A, B: row 0 is first only,
        // so header 'A' and the divider show. Row 1 is last only, so both are hidden. Row 2 is
        // both first and last, so header 'B' shows and the divider is hidden. A header appears
        // once per letter, at its first index, so equal letters must be adjacent to read as one
        // group.
        if (position == firstSection && position == section) {

            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getFirstLetter());
            viewHolder.vLine.setVisibility(View.GONE);
        } else if (position == firstSection) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getFirstLetter());
            viewHolder.vLine.setVisibility(View.VISIBLE);
        } else if (position == section) {
            viewHolder.vLine.setVisibility(View.GONE);
            viewHolder.tvLetter.setVisibility(View.GONE);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.vLine.setVisibility(View.VISIBLE);
        }
        viewHolder.tvTitle.setText(list.get(position).getName());
        viewHolder.tvValue.setText(list.get(position).getValue());

        return view;

    }


    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the letter's first character, so 'A' gives 65. An empty
        // letter string throws StringIndexOutOfBoundsException.
        return list.get(position).getFirstLetter().charAt(0);
    }

    // 根据section获取此分组第一个item位置在list中的索引
    @Override
    public int getPositionForSection(int section) {
        // Linear scan that compares the same char code, so it pairs with getSectionForPosition. It
        // returns -1 when no item starts with the section.
        for (int i = 0; i < getCount(); i++) {
            char firstLetter = list.get(i).getFirstLetter().charAt(0);
            if (firstLetter == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    private static final class ViewHolder {
        private TextView tvTitle;
        private TextView tvLetter;
        private TextView tvValue;
        private View vLine;

        private ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
