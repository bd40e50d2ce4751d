/*
 * ViewHolder base for RecyclerView rows. It keeps the row's context and binds child views once,
 * and setData then fills them for each item.
 */
package com.nd.android.im.remind.ui.view.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * RecyclerView ItemView 基类
 */

public abstract class BaseItemView<T> extends RecyclerView.ViewHolder {

	protected Context mContext;

	public BaseItemView(View itemView) {
		super(itemView);
		this.mContext = itemView.getContext();

		// Runs during the subclass's super() call, before the subclass's own field initializers
		// have run.
		this.initView();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/** 初始化控件 */
	protected abstract void initView();

	/** 设置数据 */
	public abstract void setData(T t);

}
