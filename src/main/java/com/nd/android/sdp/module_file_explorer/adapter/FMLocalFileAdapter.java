/*
 * Binds a list of IFMMemory entries to list rows. Each row is an FMMemoryItemView, reused when the
 * list view hands one back, then filled from its entry and given one of four backgrounds by its
 * place in the list. The list is kept by reference, so later changes to it show through getCount
 * and getView.
 */
package com.nd.android.sdp.module_file_explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.sdp.module_file_explorer.memory.IFMMemory;
import com.nd.android.sdp.module_file_explorer.view.FMMemoryItemView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class FMLocalFileAdapter extends BaseAdapter {
	private List<IFMMemory> mMemories = null;
	private Context mContext = null;

	public FMLocalFileAdapter(Context context,
			List<IFMMemory> memories) {
		mContext = context;
		mMemories = memories;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public int getCount() {
		return mMemories.size();
	}

	@Override
	public Object getItem(int position) {
		return mMemories == null ? null : mMemories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an id names a different entry once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IFMMemory fileInfo = mMemories.get(position);

		FMMemoryItemView itemView;
		if (convertView == null) {
			// Inflated with no parent, so the layout's root must itself be an FMMemoryItemView; a
			// recycled convertView is cast the same way.
			itemView = (FMMemoryItemView) LayoutInflater.from(mContext)
					.inflate(R.layout.file_explorer_fmlocalfile_listview_item, null);
		} else {
			itemView = (FMMemoryItemView) convertView;
		}

		itemView.setData(fileInfo);
		// Background depends on the item's place in the list
		if (mMemories.size() == 1) {
			itemView.setBackgroud(R.drawable.file_explorer_preference_one_item);
		} else if (position == 0) {
			itemView.setBackgroud(R.drawable.file_explorer_preference_first_item);
		} else if (position == mMemories.size() - 1) {
			itemView.setBackgroud(R.drawable.file_explorer_preference_last_item);
		} else {
			itemView.setBackgroud(R.drawable.file_explorer_preference_item);
		}
		return itemView;
	}
}
