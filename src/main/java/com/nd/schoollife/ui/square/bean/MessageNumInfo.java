package com.nd.schoollife.ui.square.bean;

import android.view.View;

import com.nd.schoollife.bussiness.bean.FourmUnreadInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 实时刷新消息中心的消息数量并刷新界面
 * 
 * 
 */
public enum MessageNumInfo {

	INSTANCE;

	/**
	 * 设置刷新消息中心消息数量的接口
	 * 
	 * 
	 */
	public interface SearchBarClickListener {
		public void onSearchBarClick(View v);
		public void onPullToRefresh();
        public void refreshMsgNum(long messageNum);
	}

	// @来自我的
	private long mAtMessageNum = 0;
	// 点赞我的
	private int mLikeMessageNum = 0;
	// 回复我的
	private int mReplyMessageNum = 0;
	// 回复我的贴子
	private int mReplyPostMessageNum = 0;
	// 第一个显示的消息类型
	private String mFirstShowView = "notype";
	// 消息中心更新的时候，刷新界面
	private SearchBarClickListener mListener = null;

	MessageNumInfo() {
		// 只保留对 ImAppFix 的引用，不会执行
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void setMessageCount(FourmUnreadInfo info) {
		if (info != null) {
			// @
			setAtMessageNum(info.getAtMeObject() + info.getAtMeComment()
					+ info.getAtMeThread());
			// 回复的贴子
			setReplyPostMessageNum((int) info.getThreadMe());
			 //赞
			setLikeMessageNum((int) info.getPraiseMe());
			 //回复我的
			setReplyMessageNum((int) info.getCommentMe());
		}
	}

	public long getAtMessageNum() {
		return mAtMessageNum;
	}

	public void setAtMessageNum(long mAtMessageNum) {
		this.mAtMessageNum = mAtMessageNum;
	}

	public int getLikeMessageNum() {
		return mLikeMessageNum;
	}

	public void setLikeMessageNum(int mLikeMessageNum) {
		this.mLikeMessageNum = mLikeMessageNum;
	}

	public int getReplyMessageNum() {
		return mReplyMessageNum;
	}

	public void setReplyMessageNum(int mReplyMessageNum) {
		this.mReplyMessageNum = mReplyMessageNum;
	}

	public int getReplyPostMessageNum() {
		return mReplyPostMessageNum;
	}

	public void setReplyPostMessageNum(int replyPostMessageNum) {
		this.mReplyPostMessageNum = replyPostMessageNum;
	}
	
	public long getAllMessageNum(){
		return mReplyMessageNum+mAtMessageNum+mLikeMessageNum+mReplyPostMessageNum;
	}

	/**
	 * 决定首先显示哪一类消息
	 */
	public String getFirstShowView() {
		if(mFirstShowView==null){
			return "notype";
		}
		// 类型为 notype 时，什么都不显示
		if(mFirstShowView.equals("notype")){
			return "notype";
		}
		
		// 先看指定的类型是否有消息
		if (mFirstShowView.equals("reply") && mReplyMessageNum > 0) {
			return "reply";
		} else if (mFirstShowView.equals("mention") && mAtMessageNum > 0) {
			return "mention";
		} else if (mFirstShowView.equals("praise") && mLikeMessageNum > 0) {
			return "praise";
		}
		
		// 否则依次为赞、回复、@
		if (mLikeMessageNum > 0) {
			return "praise";
		} else if (mReplyMessageNum > 0) {
			return "reply";
		} else if (mAtMessageNum > 0) {
			return "mention";
		} 
		
		return "notype";
	}

	public void setSerachBarListener(SearchBarClickListener listener) {
		this.mListener = listener;
	}

	public void notifyNumChange() {
		if (mListener != null) {
            long allMessageNum = mAtMessageNum + mReplyMessageNum + mLikeMessageNum;
            mListener.refreshMsgNum(allMessageNum);
		}
	}

	public void setFirstShowView(String firstShowView) {
		this.mFirstShowView = firstShowView;
	}

}
