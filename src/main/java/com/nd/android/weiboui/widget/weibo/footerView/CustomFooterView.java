/*
 * Builds a horizontal footer row inside a caller-supplied LinearLayout, creating one item proxy
 * per key returned by getBottomItems, in list order. A key is skipped when it is unknown or its
 * feature switch is off. Items share equal width, with a thin separator between neighbours. The
 * constructor does all the building, so the container and view config must be ready before
 * construction. Afterwards, setMicroblog and its variants push microblog data into the built
 * items. The praise and up-step items are also kept, with their positions, for outside count
 * updates.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.BottomMenuManager;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义微博底部View
 *
 */
@Keep
public class CustomFooterView {
	/**
	 * Counts created items only, not separators. It is reset and incremented only in
	 * initFooterItemViews, so after construction it equals mFooterItems.size().
	 */
	public int itemCount = 0;
	/**
	 * Holds the praise item's 1-based position among created items, and stays 0 when no praise
	 * item was built. For example, with keys forward, comment, praise, the value is 2 + 1 = 3.
	 */
	private int praiseViewPosition = 0;
	private int mUpStepViewPosition = 0;//记录该控件在底部item里面的位置
	private FooterItemPraiseView praiseView = null;//赞view容器，方便外部调用改变传数
	private FooterItemUpStepView mUpStepView = null;//踩view容器，方便外部调用改变传数
	
	protected Context mContext;
	protected LinearLayout mFooterContainerLl; // 底部容器
	protected Bridge mBridge;
	protected ViewConfig mViewConfig;
	protected MicroblogInfoExt mMicroblogInfo;

	/**
	 * Holds the items in the same order they appear in the row, so iteration order is display
	 * order.
	 */
	protected List<IFooterItemProxy> mFooterItems = new ArrayList<IFooterItemProxy>();
	
	@Keep
	public interface Bridge {
		/**
		 * 通知修改点赞状态
		 */
		void notifyChangePraiseCount(int index, int count);

		/**
		 * 通知修改踩状态
		 */
		void notifyChangeTreadCount(int index, int count);

		/**
		 * 底部容器的点击回调
		 * 
		 * @return 外界是否响应该点击
		 */
		boolean onFooterViewClick();
		
		/**
		 * 转发时是否使用本地广播通知刷新
		 */
		boolean isNeedLocalForwardBroadcast();
		
	}

	/**
	 * initViews runs here, so the container must already have layout params, because setHeight
	 * writes into them. viewConfig must be non-null wherever a forward or share key is listed.
	 */
	public CustomFooterView(Context context, LinearLayout footerContainerLl, Bridge callback, ViewConfig viewConfig) {
		mContext = context;
		mFooterContainerLl = footerContainerLl;
		this.mBridge = callback;
		this.mViewConfig = viewConfig;

		initViews();
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	public int getPraiseViewPosition (){
		return praiseViewPosition;
	}

	private void initViews() {
		mFooterContainerLl.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(ImAppFix.class);
				}
			}

			@Override
			public void onClick(View v) {
				// && binds tighter than ||, so the bridge is asked only when a microblog is set
				// and is not local. When any of the three conditions holds, every item gets a null
				// click listener.
				if (mMicroblogInfo == null
						|| WeiboUtil.isLocalMicroblog(mMicroblogInfo)
						|| mBridge != null && mBridge.onFooterViewClick()) {
					for (IFooterItemProxy item : mFooterItems) {
						item.setOnClickListener(null);
					}
				}
			}
		});
		setHeight();
		mFooterContainerLl.setOrientation(LinearLayout.HORIZONTAL);
		mFooterContainerLl.setGravity(Gravity.CENTER_VERTICAL);
		initFooterItemViews();
	}

	protected void setHeight() {
		// Sets the height on the container's existing params object in place; no new params are
		// created.
		ViewGroup.LayoutParams lp = mFooterContainerLl.getLayoutParams();
		lp.height = mContext.getResources().getDimensionPixelSize(R.dimen.weibo_view_microblog_footer_height);		
	}
	
	public final void setMicroblog(MicroblogInfoExt microblog) {
		mMicroblogInfo = microblog;
		// Every item receives the microblog first. For the forward item, its visibility then
		// follows BottomMenuManager.isNeedForwardFunction(): a visible item is hidden when the
		// switch is off, and a hidden one is shown when it is on.
		for (IFooterItemProxy item : mFooterItems) {
			item.setMicroblog(microblog);
			
			if( item instanceof FooterItemForwardView ) {
				//当前显示时
				if( item.getFooterItemView().getVisibility() == View.VISIBLE ) {
					//转发的显示开关没有开启时,隐藏
					if( !BottomMenuManager.isNeedForwardFunction() ) {
						item.getFooterItemView().setVisibility(View.GONE);
					}
				}else { //当前隐藏
					if( BottomMenuManager.isNeedForwardFunction() ) {
						item.getFooterItemView().setVisibility(View.VISIBLE);
					}
				}
				
			}
		}
	}

	/**
	 * 设置微博，除点赞按钮
	 */
	public final void setMicroblogWithoutPraise(MicroblogInfoExt microblog) {
		for (IFooterItemProxy item : mFooterItems) {
			// The praise item is skipped, so its current praise state and count are left as they
			// are.
			if(item instanceof FooterItemPraiseView)continue;
			
			item.setMicroblog(microblog);
		}
	}

	/**
	 * 设置原博信息（给转发Item用）
	 */
	public final void setMicroblogForForward(MicroblogInfoExt microblog) {
		for (IFooterItemProxy item : mFooterItems) {
			// Only the first forward item is updated; the break stops the loop there.
			if (item instanceof FooterItemForwardView) {
				item.setMicroblog(microblog);
				break;
			}
		}
	}

	/**
	 * 创建FooterItemView
	 */
	protected IFooterItemProxy createFooterItemForwardView(Context context) {
		// The context argument is ignored and mContext is used. Subclasses can override these
		// factory methods to substitute their own items.
		return new FooterItemForwardView(mContext);
	}

	protected IFooterItemProxy createFooterItemFavoriteView(Context context) {
		return new FooterItemFavoriteView(mContext);
	}

	protected IFooterItemProxy createFooterItemCommentView(Context context) {
		return new FooterItemCommentView(mContext);
	}

	protected IFooterItemProxy createFooterItemPraiseView(Context context) {
		return new FooterItemPraiseView(mContext);
	}

	protected IFooterItemProxy createFooterItemRewardView(Context context) {
		return new FooterItemRewardView(mContext);
	}

	protected IFooterItemProxy createFooterItemShareView(Context context) {
		return new FooterItemShareView(mContext);
	}
	
	protected IFooterItemProxy createFooterItemUpStepView(Context context) {
		return new FooterItemUpStepView(mContext);
	}

	/**
	 * 获取底部items，内容包括["forward"/"reward"/"comment"/"praise"/"favorite"/"share"]等
	 */
	protected List<String> getBottomItems() {
		return BottomMenuManager.getWeiboBottomMenuItems();
	}

	/**
	 * 初始化赞 转发 评论 收藏显示
	 */
	private void initFooterItemViews() {
		// The variable is set back to null at the end of each pass. A key that matches no branch,
		// or whose switch is off, therefore adds nothing.
		IFooterItemProxy footerItemProxy = null;

		List<String> bottomItems = this.getBottomItems();
        itemCount = 0;
		
		// One params object with width 0 and weight 1 is shared by all items, so the row width is
		// split evenly among them. Separators have their own params.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		lp.weight = 1;
		
		int size = bottomItems.size();
		for (int i = 0; i < size; i++) {
			String footerItem = bottomItems.get(i);
			
			// Only forward, favorite and share are gated by switches. top_tread is matched
			// ignoring case, and every other key must match exactly.
			if ("forward".equals(footerItem) && mViewConfig.isNeedForward ) { // 如果外界强制关闭转发功能，就不显示转发按钮
				footerItemProxy = createFooterItemForwardView(mContext);
				footerItemProxy.setCallback(mBridge);
			} else if ("favorite".equals(footerItem) && BottomMenuManager.isNeedFavoriteFunction()) {
				footerItemProxy = createFooterItemFavoriteView(mContext);
			} else if ("comment".equals(footerItem)) {
				footerItemProxy = createFooterItemCommentView(mContext);
			} else if ("praise".equals(footerItem)) {
				footerItemProxy = createFooterItemPraiseView(mContext);
				footerItemProxy.setCallback(mBridge);
				// The cast requires an overridden createFooterItemPraiseView to return a
				// FooterItemPraiseView, or construction throws ClassCastException.
				praiseView = (FooterItemPraiseView) footerItemProxy;
				praiseViewPosition = itemCount + 1;
			} else if ("reward".equals(footerItem)) {
				footerItemProxy = createFooterItemRewardView(mContext);
			} else if ("share".equals(footerItem) && BottomMenuManager.isNeedShareFunction() && mViewConfig.isNeedShare) { // 如果外界强制关闭分享功能或本地APP关闭，就不显示分享按钮
				// This branch constructs the share item directly instead of calling
				// createFooterItemShareView, so overriding that factory does not affect the row.
				footerItemProxy = new FooterItemShareView(mContext);
			} else if ("top_tread".equalsIgnoreCase(footerItem)) { // 踩赞
				footerItemProxy = createFooterItemUpStepView(mContext);
				footerItemProxy.setCallback(mBridge);
				mUpStepView = (FooterItemUpStepView) footerItemProxy;
				// Uses the same 1-based scheme as praiseViewPosition, and stays 0 when no
				// top_tread key produced an item.
				mUpStepViewPosition = itemCount + 1;
			}
			if (footerItemProxy != null) {
				footerItemProxy.setViewConfig(mViewConfig);
				mFooterItems.add(footerItemProxy);
				// The separator check uses the number of created items, so a separator goes
				// before every created item except the first.
				if( itemCount > 0 ) {
                    addBreakLine(mFooterContainerLl);
                }
				mFooterContainerLl.addView(footerItemProxy.getFooterItemView(), lp);

				itemCount++;
			}
			footerItemProxy = null;
		}
	}
	
	/**
	 * 添加底部分隔线
	 * @param containerLl 加到的容器View
	 */
	protected void addBreakLine(LinearLayout containerLl) {
		// The separator is 1 pixel wide, with its height taken from the break-line dimension
		// resource.
		View breakLine = new View(mContext);
		breakLine.setBackgroundColor(mContext.getResources().getColor(R.color.general_list_divider_light));
		LinearLayout.LayoutParams lpBreakLine = new LinearLayout.LayoutParams(1, mContext.getResources().getDimensionPixelSize(R.dimen.weibo_footer_break_line_height));
		
		containerLl.addView(breakLine, lpBreakLine);
	}

	/**
	 * 获取显示底部个数
	 */
	public int getItemCount() {
		return itemCount;
	}

	public FooterItemPraiseView getPraiseView() {
		return praiseView;
	}

	public FooterItemUpStepView getUpStepView() {
		return mUpStepView;
	}

	public int getUpStepViewPosition() {
		return mUpStepViewPosition;
	}

}
