/*
 * List adapter for choosing scopes with checkbox rows. The selection is kept in each
 * MicroblogScope's isSelected field. Tapping a row toggles its checkbox, the checkbox listener
 * writes the new state back to the scope held in its tag, and getSelectedScopes collects the
 * scopes that are flagged.
 */
package com.nd.android.weiboui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class ScopeSelectAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton
        .OnCheckedChangeListener {


    /**
     * Own list, but setScopes copies the scope objects by reference, so isSelected changes show on
     * the caller's objects.
     */
    private List<MicroblogScope> scopes = new ArrayList<>();

    public ScopeSelectAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Object getItem(int i) {
        return getScope(i);
    }

    public void setScopes(List<MicroblogScope> scopesList) {
        // A null list leaves the adapter empty.
        scopes.clear();
        if (scopesList != null) {
            scopes.addAll(scopesList);
        }
        notifyDataSetChanged();
    }

    public List<MicroblogScope> getSelectedScopes() {
        List<MicroblogScope> list = new ArrayList<>();
        // Returns scopes in list order; an empty list when none are flagged.
        for (MicroblogScope scope: scopes) {
            if (scope.isSelected) {
                list.add(scope);
            }
        }
        return list;
    }


    @Override
    public int getCount() {
        return scopes.size();
    }

    public MicroblogScope getScope(int position) {
        return scopes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScopeViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.weibo_list_item_circle_select, null);
            viewHolder = new ScopeViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_circle_name);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_circle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScopeViewHolder) convertView.getTag();
        }
        // The row's tag is the holder, which onClick reads to reach the checkbox.
        convertView.setOnClickListener(this);

        MicroblogScope scope = getScope(position);
        viewHolder.titleView.setText(scope.scopeName);
        // The tag must be set before setChecked. Otherwise, on a recycled row the listener would
        // write the new row's state into the previous scope.
        viewHolder.checkBox.setTag(scope);
        viewHolder.checkBox.setOnCheckedChangeListener(this);
        // This fires the listener, which writes the same value back into the scope.
        viewHolder.checkBox.setChecked(scope.isSelected);

        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MicroblogScope scope = (MicroblogScope) buttonView.getTag();
        scope.isSelected = isChecked;
    }


    @Override
    public void onClick(View v) {
        ScopeViewHolder viewHolder = (ScopeViewHolder) v.getTag();
        // Toggling the checkbox fires onCheckedChanged, which updates the scope.
        viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
    }

    /**
     * ViewHolder类
     */
    private static class ScopeViewHolder {
        TextView titleView;
        CheckBox checkBox;

        private ScopeViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }
}
