/*
 * Helpers for the share screens. They cover lazily built Universal Image Loader display options,
 * showing an image by URL or by content-service dentry, navigation to login, statistics events,
 * URL adaptation, and GridView column and height sizing. The two option sets are static
 * singletons, created on first request and reused after that. Showing an image by dentry chains
 * ShareCsUtil.getDownUrl, formatUrl and the circular option set.
 */
package com.nd.android.socialshare.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.android.socialshare.activity.MoreFragment;
import com.nd.android.socialshare.activity.ShareFragment;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.utils.ContentServiceCircleProcessor;
import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.util.HashMap;
import java.util.Map;

import utils.EventAspect;

public class ToolsUtil {
	private static DisplayImageOptions mImageOption = null;
	private static DisplayImageOptions mCircleImageOption = null;

	/**
	 * Height of one grid row in dp; it is converted to pixels when the grid height is capped.
	 */
	public static final int SHARE_GRID_VIEW_ITEM_HEIGHT = 95;

	public ToolsUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * ctx matters only on the first call, when it locates the "store" cache directory; later calls
	 * return the stored options whatever context is passed. The disk cache is capped at 64 * 1024
	 * * 1024 = 67,108,864 bytes.
	 */
	public synchronized static DisplayImageOptions getCacheOpt(Context ctx) {
		if (mImageOption == null) {
			mImageOption = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.share_default_image)
					.showImageForEmptyUri(R.drawable.share_default_image)
					.showImageOnFail(R.drawable.share_default_image).cacheInMemory(true)
					.cacheOnDisk(true).imageScaleType(ImageScaleType.NONE_SAFE)
					.considerExifParams(true)
					.discCache(new TotalSizeLimitedDiscCache(
							StorageUtils.getIndividualCacheDirectory(ctx,
							"store"), 64 * 1024 * 1024))
					.build();
		}
		return mImageOption;
	}

	public synchronized static DisplayImageOptions getCircleCacheOpt(Context ctx) {
		if (mCircleImageOption == null) {
			// Same as getCacheOpt plus a ContentServiceCircleProcessor pre-processor, sharing the
			// same "store" directory and size cap.
			mCircleImageOption = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.share_default_image)
					.showImageForEmptyUri(R.drawable.share_default_image)
					.showImageOnFail(R.drawable.share_default_image).cacheInMemory(true)
					.cacheOnDisk(true).imageScaleType(ImageScaleType.NONE_SAFE)
					.considerExifParams(true).preProcessor(new ContentServiceCircleProcessor())
					.discCache(new TotalSizeLimitedDiscCache(
							StorageUtils.getIndividualCacheDirectory(ctx,
							"store"), 64 * 1024 * 1024))
					.build();
		}
		return mCircleImageOption;
	}

	/**
	 * 通过URL显示图片（圆角）
	 */
	public static void displayImageByURL(Context context, String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, getCircleCacheOpt(context));
	}

	/**
	 * 通过dentryId显示图片（圆角）
	 */
	public static void displayImageByDentry(Context context, String dentryId, ImageView imageView) {
		// A failed lookup gives "", and formatUrl also returns "" when ImageUrlFactory throws
		// IllegalArgumentException. The loader then shows the placeholder set by
		// showImageForEmptyUri.
		String url = ShareCsUtil.getDownUrl(dentryId, ShareCsUtil.ImageSize.SIZE_160);
		url = ToolsUtil.formatUrl(url);
		displayImageByURL(context, url, imageView);
	}

	/**
	 * 进入登录页面
	 */
	public static void goToLogin(Context context) {
		AppFactory.instance().goPage(
				context,
				"cmp://com.nd.sdp.uc_component/login?open_guest_mode=fasle");
	}

	/**
	 * 发送自定义事件
	 * 
	 * @param context
	 * @param eventId
	 *            事件ID
	 */
	public static void sendCustomEvent(Context context, String eventId) {
		sendCustomEvent(context, eventId, null);
	}

	/**
	 * 发送自定义事件（可附带事件参数）
	 * 
	 * @param context
	 * @param eventId
	 *            事件ID
	 * @param map
	 *            事件参数
	 */
	public static void sendCustomEvent(Context context, String eventId, Map map) {
		// context must be non-null, because its class name tags the log line.
		EventAspect.statisticsEvent(context, eventId, map);
		Logger.i(context.getClass().getSimpleName(), "发送自定义事件id：" + eventId);
	}

	public static void sendClickEvent(Context context, String eventId, String typeName) {

		// The same shareType map feeds both the statistics event and the app-wide
		// socialShare_share_success_event, so both receive identical extras.
		HashMap<String, String> appExtra = new HashMap<String, String> ();
		appExtra.put("shareType", typeName);

		ToolsUtil.sendCustomEvent(context, eventId, appExtra);

		AppFactory.instance().triggerEvent(
				context,
				"socialShare_share_success_event",
				new MapScriptable<String, String>(appExtra));
	}

	/**
	 * 对url进行网络自适应
	 */
	public static String formatUrl(String pUrl) {
		String formatUrl = "";
		try {
			// Only IllegalArgumentException is caught; any other exception from the factory
			// propagates to the caller.
			formatUrl = ImageUrlFactory.appendUpon(pUrl).ext().url();
		} catch (IllegalArgumentException e) {
			Logger.w("FileCom", e.getMessage());
		}
		return formatUrl;
	}
	
	/**
	 * 设置分享界面GridView的列数
	 * 
	 * @param fragment
	 *            分享页面：横屏显示六列，竖屏显示四列
	 */
	public static void setShareGridViewColumnsNum(final Fragment fragment) {
		Configuration mConfiguration = fragment.getResources().getConfiguration(); //获取设置的配置信息
 
		int ori = mConfiguration.orientation; //获取屏幕方向
		
		// Landscape gives 6 columns and portrait gives 4; any other orientation value leaves the
		// column count unchanged.
		if(ori == mConfiguration.ORIENTATION_LANDSCAPE){
			setColumnsNumDependOnFragmentStyle(fragment, 6);
		}else if(ori == mConfiguration.ORIENTATION_PORTRAIT){
			setColumnsNumDependOnFragmentStyle(fragment, 4);
		}
	}
	
	private static void setColumnsNumDependOnFragmentStyle(final Fragment fragment, final int columnsNum){
		// Fragments other than ShareFragment and MoreFragment are left as they are.
		if (fragment instanceof ShareFragment) {
			((ShareFragment)fragment).setLineGridViewColumnsNum(columnsNum);
		}else if (fragment instanceof MoreFragment) {
			((MoreFragment)fragment).setLineGridViewColumnsNum(columnsNum);
		}
	}
	
	   /**
     * 根据列数和 item 总个数设置 item 总高度
     * 
     * @param view
     * @param columnsCount 列数
     * @param dateCount item个数
     */
    public static void setGridviewHighDependOnColumnsNum(GridView view, int columnsCount, int dateCount) {
        if(dateCount != 0) { //数据不为空再去处理高度
            // Rows are the ceiling of items divided by columns. For example, 13 items in 4 columns
            // make 3 + 1 = 4 rows, which is more than 3, so the height is capped at 3 * 95 = 285
            // dp. The same 13 items in 6 columns make 3 rows, which is more than 2, so the cap is
            // 190 dp. A columnsCount of 0 with items present throws ArithmeticException.
            int allRow = (dateCount / columnsCount) + ((dateCount % columnsCount) > 0 ? 1 : 0);
            if (allRow > 2 && columnsCount == 6) {
                // Replaces the layout params with full-width LinearLayout params; below the row
                // limits, or for other column counts, the existing params stay untouched.
                view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 
                    Tools.dipToPx(view.getContext(), 2 * SHARE_GRID_VIEW_ITEM_HEIGHT)));
            }
            
            if (allRow > 3 && columnsCount == 4) {
                view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 
                    Tools.dipToPx(view.getContext(), 3 * SHARE_GRID_VIEW_ITEM_HEIGHT)));
            }
        }
        
        // The column count is applied even when dateCount is 0, so an empty grid still gets the
        // count for the current orientation.
        view.setNumColumns(columnsCount);
    }
}
