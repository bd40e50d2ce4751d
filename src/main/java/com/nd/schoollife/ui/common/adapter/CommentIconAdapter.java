/*
 * Binds a list of CommentIconBean to rows that each show an icon resource and a title. Rows are
 * recycled through a ViewHolder2 stored in the view tag. setItems swaps the list reference, and
 * the caller must notify the adapter for the view to refresh.
 */
package com.nd.schoollife.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.common.bean.structure.CommentIconBean;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区评论上的功能图标适配器
 * 
 */
public class CommentIconAdapter extends BaseAdapter {
	private Context context;
	private static class ViewHolder2 {
		ImageView iconView;
		TextView nameView;

		private ViewHolder2() {
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}
	}
	/**
	 * Starts as an empty list. setItems may set it to null, which getCount reports as zero rows.
	 */
	private List<CommentIconBean> items = null;

	public CommentIconAdapter(Context context) {
		this.context = context;
		items = new ArrayList<CommentIconBean>();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void setItems(List<CommentIconBean> appList) {
		// Stores the caller's list itself, so later edits to it show up on the next refresh.
		items = appList;
	}

	@Override
	public int getCount() {
		return null == items ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null == items ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder2 vh;
		
		if(convertView == null) {
			vh = new ViewHolder2();
			// Inflated without a parent, so the row takes its size from the layout's own
			// attributes.
			convertView  = LayoutInflater.from(context).inflate(R.layout.forum_comment_icons_item, null);
			vh.iconView = (ImageView)convertView.findViewById(R.id.iv_comment_icon_img);
			vh.nameView = (TextView)convertView.findViewById(R.id.tv_comment_icon_name);
			convertView.setTag(vh);
		} else {
			// A recycled row already carries its holder, so the findViewById lookups are skipped.
			vh = (ViewHolder2)convertView.getTag();
		}
		
		// Reads items directly; the list only asks for positions below getCount.
		CommentIconBean app = items.get(position);
		vh.iconView.setImageResource(app.getResId());
		vh.nameView.setText(app.getTitle());
		return convertView;
	}

}
