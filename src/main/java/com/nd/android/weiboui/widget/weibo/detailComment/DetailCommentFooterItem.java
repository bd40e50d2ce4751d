/*
 * Inflates one footer cell for a detail comment, binds its icon and count views, and forwards
 * every click on the cell to the subclass's onFooterItemClick. bindComment stores the comment and
 * immediately refreshes the count from the subclass's getNum, so getNum must read from the stored
 * comment. The icon is set once during construction, from getIconResId.
 */
package com.nd.android.weiboui.widget.weibo.detailComment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.footerView.CustomFooterView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 详情评论底对应单元View
 *
 */
public abstract class DetailCommentFooterItem implements FooterItemView{
	protected MicroblogCommentExt comment;
	
	protected ImageView iconIv;
	protected TextView countTv;
	protected boolean selected = false; // 是否选中

	protected Context context;
	
	protected View itemView;
	
	protected CustomFooterView.Bridge callback;

	public DetailCommentFooterItem(Context context) {
		this.context = context;
		View contentView = View.inflate(context, R.layout.weibo_layout_footer_item_view, null);
		// bindViews calls the subclass's getIconResId while this constructor is still running,
		// before any subclass field initializers. An override must return a constant, not a value
		// held in its own instance fields.
		bindViews(contentView);
		setItemView(contentView);
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * 绑定子对象
	 */
	private void bindViews(View contentView) {
		iconIv = (ImageView) contentView.findViewById(R.id.iv_footer_icon);
		countTv = (TextView) contentView.findViewById(R.id.tv_footer_count);
		iconIv.setImageResource(getIconResId());
	}
	

	/**
	 * A null view is ignored, which leaves itemView null (getView then returns null) and no click
	 * listener is attached.
	 */
	protected void setItemView(View contentView) {
		if (contentView != null) {
			this.itemView = contentView;
			itemView.setOnClickListener(new View.OnClickListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onClick(View v) {
					onFooterItemClick();
				}
			});
		}
	}


	protected void setIconView(ImageView iconIv) {
		this.iconIv = iconIv;
	}

	protected void setCountView(TextView numTv) {
		this.countTv = numTv;
	}
	
	@Override
	public void bindComment(MicroblogCommentExt comment) {
		// The comment is stored before setCount(getNum()) so that subclasses computing the number
		// see the new comment.
		this.comment = comment;
		setCount(getNum());
	}
	
	@Override
	public void setBridge(CustomFooterView.Bridge callback) {
		this.callback = callback;
	}
	
	// 获取操作后的状态TextView的Hint
	abstract String getHintText();
	// 获取图标
	abstract int getIconResId();
	// 获取展示数量
	abstract long getNum();
	// 点击事件处理
	abstract void onFooterItemClick();

	/**
	 * 设置底部单元要展示的数字
	 */
	public void setCount(long num) {
		// Zero and negative counts hide the text entirely instead of showing "0". For example, 0
		// gives GONE, and 12 gives VISIBLE with the text from WeiboUtil.getCmtCountString(12).
		if (countTv != null) {
			if (num > 0) {
				countTv.setVisibility(View.VISIBLE);
				countTv.setText(WeiboUtil.getCmtCountString(num));
			} else {
				countTv.setVisibility(View.GONE);
			}
		}
	}
	
	public void setPositive(boolean positive) {
		if (iconIv == null) {
			return;
		}
	}
	
	@Override
	public View getView() {
		return this.itemView;
	}
	
}
