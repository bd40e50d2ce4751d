package com.nd.android.store.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The attributes of a goods's skus to pick from: a group per attribute name, its values in a row;
 * a value is picked or dropped by a tap, a value leading only to sold-out skus is greyed out.
 */
public class ArgumentAdapter extends BaseExpandableListAdapter {

    public interface OnSelectListener {
        void onSelect(boolean isSelect, String attrName, String attrValue);
    }

    private List<String> mNames = new ArrayList<>();
    private Map<String, List<String>> mValues = new HashMap<>();
    private List<String> mDisabled = new ArrayList<>();
    private final Map<String, String> mSelected = new HashMap<>();
    private boolean mDefaultSelected;
    private OnSelectListener mListener;

    /** The only value of the only attribute starts picked. */
    public void setDefaultSelected(boolean defaultSelected) {
        mDefaultSelected = defaultSelected;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    /** The "name,value" pairs to grey out. */
    public void setDisabledAttrs(List<String> disabled) {
        mDisabled = disabled;
        notifyDataSetChanged();
    }

    public void setData(List<String> names, Map<String, List<String>> values, List<String> disabled) {
        mNames = names;
        mValues = values;
        mDisabled = disabled;
        mSelected.clear();
        if (mDefaultSelected && names.size() == 1 && values.get(names.get(0)).size() == 1) {
            mSelected.put(names.get(0), values.get(names.get(0)).get(0));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mValues.get(mNames.get(groupPosition));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView title = new TextView(parent.getContext());
        title.setText(mNames.get(groupPosition));
        return title;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String name = mNames.get(groupPosition);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final String value : mValues.get(name)) {
            TextView item = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.store_item_argument_value, row, false);
            item.setText(value);
            final boolean selected = value.equals(mSelected.get(name));
            boolean enabled = !mDisabled.contains(name + "," + value);
            item.setSelected(selected);
            item.setEnabled(enabled);
            if (enabled) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected) {
                            mSelected.remove(name);
                        } else {
                            mSelected.put(name, value);
                        }
                        notifyDataSetChanged();
                        if (mListener != null) {
                            mListener.onSelect(!selected, name, value);
                        }
                    }
                });
            }
            row.addView(item);
        }
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
