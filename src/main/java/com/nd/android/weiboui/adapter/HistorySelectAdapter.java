/*
 * Lists history ranking periods as a single-choice list. The type codes are sorted into descending
 * order at construction. Each row shows the label for its code and a checkbox that is checked only
 * at selectedIndex. Tapping a row or its checkbox moves selectedIndex, redraws the list and
 * reports the chosen code to the OnChooseListener.
 */
package com.nd.android.weiboui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.android.weiboui.utils.common.CalendarUtil2;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Arrays;

/**
 * 查询历史列表选择调整列表的adapter
 *
 */
public class HistorySelectAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds the codes in descending order, so index 0 is the largest code.
	 */
	private int[] listTypes;
	
	private OnChooseListener listener;
	
	/**
	 * Index into listTypes, not a type code; it starts at 0, the largest code.
	 */
	private int selectedIndex = 0;
	
	public HistorySelectAdapter(Context context, int[] listTypes) {
		super();
		this.context = context;
		this.listTypes = sortTypesDescending(listTypes);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public interface OnChooseListener{
		public abstract void onChoose(int listType);
	}
	
	public void setOnChooseListener(OnChooseListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return listTypes.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is ignored, so each row gets its
		// own listener bound to its position.
		View view = LayoutInflater.from(context).
				inflate(R.layout.weibo_list_item_history_select, null);
		TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
		CheckBox chooseCb = (CheckBox) view.findViewById(R.id.choose_cb);
		
		//设置描述
		int type = listTypes[position];
		// Codes other than 0, 1, 2, 3 and 5 leave the label as the layout inflated it.
		switch (type) {
		case 0:
			nameTv.setText(R.string.weibo_day_list);
			break;
		case 1:
			nameTv.setText(R.string.weibo_week_list);
			break;
		case 2:
			nameTv.setText(R.string.weibo_month_list);
			break;
		case 3:
			nameTv.setText(R.string.weibo_quarter_list);
			break;
		case 5:
			nameTv.setText(R.string.weibo_year_list);
			break;
		}
		
		//设置选择状态
		if (position == selectedIndex) {
			chooseCb.setChecked(true);
		} else {
			chooseCb.setChecked(false);
		}
		
		//设置选择事件
		View.OnClickListener listener = new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				// Redrawing after the index changes unchecks every other row, so only one checkbox
				// stays checked.
				selectedIndex = position;
				notifyDataSetChanged();
				
				if (HistorySelectAdapter.this.listener !=null) {
					HistorySelectAdapter.this.listener.onChoose(listTypes[position]);
				}
			}
		};
		chooseCb.setOnClickListener(listener);
		view.setOnClickListener(listener);
		
		return view;
	}
	
	/**
	 * Arrays.sort reorders the caller's array ascending in place, and the reversed copy is
	 * returned. For example, [2,0,5] becomes [0,2,5] in the caller and [5,2,0] here. A null
	 * argument gives an empty array.
	 */
	private int[] sortTypesDescending(int[] types) {
		if (types == null) {
			return new int[0];
		}
		
		Arrays.sort(types);
		
		int[] array = new int[types.length];
		for (int i = 0; i < types.length; i++) {
			array[i] = types[types.length - 1 - i];
		}
		
		return array;
	}
	
	/**
	 * 得到选中的列表的对应的文本
	 */
	public String getSelectedText() {
		// Maps the code at selectedIndex, not the index itself, to its display name.
		return CalendarUtil2.getListTypeName(context, listTypes[selectedIndex]);
	}

}
