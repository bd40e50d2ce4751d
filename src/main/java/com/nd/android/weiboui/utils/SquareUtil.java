/*
 * Assembles the entries shown on the microblog square page as PageCategoryItem lists. Entries come
 * either from a fixed default list filtered by what the app can open, or from a server PageInfo
 * flattened across its categories. Both paths attach a URL action and number each entry with
 * consecutive "what" values from 576. Further helpers rewrite target URIs in place to carry scope
 * or bizContextId query parameters, and check component registration.
 */
package com.nd.android.weiboui.utils;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.pagesdk.bean.PageCategory;
import com.nd.android.pagesdk.bean.PageCategoryItem;
import com.nd.android.pagesdk.bean.PageInfo;
import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.business.UrlActionFactory;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 组造微博首页参数
 *
 */
@Keep
public class SquareUtil {

	/**
	 * First "what" value; entries get 576, 577, and so on in list order.
	 */
	private static final int WHAT = 576;

	public static final String CMP_WEIBO_KEY = "com.nd.social.weibo";
	public static final String CMP_NEWS_KEY = "com.nd.social.news";
	public static final String CMP_FORUM_KEY = "com.nd.social.forum";
	public static final String CMP_ACTIVITY_KEY = "com.nd.social.activity";
	public static final String CMP_FAV_KEY = "com.nd.social.collection";
	public static final String CMP_IM_KEY = "com.nd.social.im";
	public static final String CMP_FLOWER_KEY = "com.nd.social.flower";
	public static final String CMP_REWARD_KEY = "com.nd.social.playingreward";

	public static final String CMP_NEWS_URI = "cmp://com.nd.social.news/newsHomePage";
	public static final String CMP_FORUM_URI = "cmp://com.nd.social.forum/forumHotSectionList";
	public static final String CMP_ACTIVITY_URI = "cmp://com.nd.social.activity/actList";
	public static final String CMP_WEIBO_TOPIC_PARTITION_URI = "cmp://com.nd.social.weibo/weiboTopicsPartition";

	public SquareUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	private static class CmpItem {
		public CmpItem(int resId, String url) {
			nameResId = resId;
			cmpUri = url;
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		public int nameResId;
		public String cmpUri;
	}

	/**
	 * 默认显示的组件项
	 */
	public static List<PageCategoryItem> getDefaultItemInfoList(Context ctx){
		// Only entries whose URI AppFactory reports as available are kept, and numbers go only to
		// kept entries: if news is unavailable, forum gets 576 and activity 577.
		List<CmpItem> dataList = new ArrayList<>();
		CmpItem forum = new CmpItem(R.string.weibo_square_module_forum, CMP_FORUM_URI);
		dataList.add(forum);
		CmpItem news = new CmpItem(R.string.weibo_square_module_news, CMP_NEWS_URI);
		dataList.add(news);
		CmpItem activity = new CmpItem(R.string.weibo_square_module_action, CMP_ACTIVITY_URI);
		dataList.add(activity);

		List<PageCategoryItem> itemList = new ArrayList<>(dataList.size());
		int index = WHAT;
		PageCategoryItem meItemInfo;
		for (CmpItem item : dataList) {
			if (AppFactory.instance().getIApfPage().urlAvailable(item.cmpUri)) {
				meItemInfo = new PageCategoryItem();
				meItemInfo.setItemName(ctx.getResources().getString(item.nameResId));
				meItemInfo.setTargetType(PageCategoryItem.TargetType.CMP);
				meItemInfo.setWhat(index++);
				meItemInfo.setTargetUri(item.cmpUri);
				meItemInfo.setExtObj(UrlActionFactory.createAction(item.cmpUri));
				itemList.add(meItemInfo);
			}
		}
		return itemList;
	}

	/**
	 * Returns null when meSquareData or its category list is null; otherwise returns a new list
	 * with all items of all categories in order, skipping categories with no item list. The items
	 * themselves are modified in place, and numbering continues across categories: two categories
	 * of 2 and 3 items get 576 to 580.
	 */
	public static List<PageCategoryItem> getItemInfoList(PageInfo meSquareData) {
		List<PageCategory> list = null;
		List<PageCategoryItem> infoList = null;

		if (null != meSquareData) {
			list = meSquareData.getCategories();
		}

		if (null != list) {
			infoList = new ArrayList<>();
			int index = WHAT;
			int listSize = list.size();
			for (int i = 0; i < listSize; i++) {
				PageCategory meCategory = list.get(i);
				List<PageCategoryItem> itemList = meCategory.getItemInfos();
				if (null == itemList) {
					continue;
				}

				int itemSize = itemList.size();
				int j = 0;
				PageCategoryItem meItem;
				for (; j < itemSize; j++) {
					meItem = itemList.get(j);
					meItem.setExtObj(UrlActionFactory.createAction(meItem.getTargetUri()));
					meItem.setTargetType(PageCategoryItem.TargetType.getTargetType(meItem.getType()));
					meItem.setWhat(index++);
					infoList.add(meItem);
				}
			}
		}
		return infoList;
	}

	/**
	 * 某组件是否已注册
	 */
	public static boolean isCmpRegister(String cmpKey) {
		// False for a null or empty key, without asking AppFactory.
		return !TextUtils.isEmpty(cmpKey) && null != AppFactory.instance().getComponent(cmpKey);
	}

	/**
	 * 如果 branch 为 17，则首页的有话说里面的连接需要增加两个参数
	 */
	public static List<PageCategoryItem> addParamsInHavaHot(MicroblogScope meScope, List<PageCategoryItem> items){

		if (null == meScope || 17 != meScope.branch) {
			return items;
		}

		if (null == items) {
			return items;
		}

		PageCategoryItem item = getHotItem(items);
		if (null == item) {
			return items;
		}

		// The hot URI matched by getHotItem has no query, so "?" starts one here. After this
		// change the URI no longer equals the matched string, so a repeat call finds no hot item
		// and adds nothing.
		StringBuilder builder = new StringBuilder(item.getTargetUri()) ;

		builder.append("?").append("scope_type").append("=").append(meScope.scopeType);
		builder.append("&").append("scope_id").append("=").append(meScope.scopeId);
		item.setTargetUri(builder.toString());
		return items;
	}


	/**
	 * Appends bizContextId to every item with a non-empty URI, changing the items in place. Run
	 * addParamsInHavaHot first: once this adds a query, the hot item no longer matches getHotItem.
	 */
	public static List<PageCategoryItem> addBizContextParamsInHavaHot(String bizContextId, List<PageCategoryItem> items) {

		if (TextUtils.isEmpty(bizContextId)) {
			return items;
		}

		if (null == items) {
			return items;
		}

		for (PageCategoryItem item : items) {
			if (null == item) {
				continue;
			}
			String uri = item.getTargetUri();
			if (TextUtils.isEmpty(uri)) {
				continue;
			}

			StringBuilder builder = new StringBuilder(uri);

			if (uri.contains("?")) {
				builder.append("&");
			} else {
				builder.append("?");
			}
			builder.append("bizContextId").append("=").append(bizContextId);
			item.setTargetUri(builder.toString());

		}
		return items;
	}

	/**
	 * 获取有话说的
	 */
	public static PageCategoryItem getHotItem(List<PageCategoryItem> items){
		if (null == items || items.isEmpty()) {
			return null;
		}

		for (PageCategoryItem item : items) {
			// Exact string match, so a hot URI that already carries query parameters is not found.
			if ("cmp://com.nd.social.weibo/weiboHotPage".equals(item.getTargetUri())) {
				return item;
			}
		}

		return null;
	}

	/**
	 * bizContextId 为空时返回空字符串
	 */
	public static String handlerBizContextId(String bizContextId) {
		return TextUtils.isEmpty(bizContextId) ? "": bizContextId;
	}
}
