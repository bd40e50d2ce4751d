/*
 * Builds the pressed/normal icon drawable for a dynamic tab and offers helpers for tab visibility
 * and screen density. getTabShowDrawable tries three image sources in turn: drawables from the
 * skin package when a skin change is active, then downloaded images stored under the cache
 * directory, then the app's own resource ids. The downloaded-image folder is chosen from a density
 * value that savePhoneDpi measures and stores and getPhoneDpi reads back. If nothing has been
 * stored, getPhoneDpi gives 0, which maps to the hdpi folder.
 */
package com.nd.component.dynamictab;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.nd.android.skin.Skin;
import com.nd.component.mvc.data.ITabInfo;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;

public class DynamicTabShowUtil {
	private static final String TAG = "DynamicTabShowUtil";

	/** 找不到对应分辨率的图片时使用的默认drawable文件 */
	private static final String DEFAULT_IMAGE_DRAWABLEFILE = "hdpi";
	/**
	 * Storage key shared by savePhoneDpi (write) and getPhoneDpi (read).
	 */
	public static final String CUR_PHONE_DPI = "cur_phone_dpi";

	/**
	 * Fallback search order used by getRealImagePath when the preferred folder lacks the image;
	 * xxxhdpi is not in this list.
	 */
	private static final String[] imageDrawableFile = { "hdpi", "xhdpi",
			"xxhdpi" };

	public DynamicTabShowUtil() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Returns null only when both inputs are null; a single missing image is replaced by an opaque
	 * white ColorDrawable. StateListDrawable uses the first entry whose states match, so pressed
	 * is listed before enabled and wins for a pressed enabled view; a disabled view also shows the
	 * pressed image.
	 */
	public static StateListDrawable getStateListDrawable(Drawable normalDraw,
			Drawable pressedDraw) {
		StateListDrawable stateListDrawable = null;
		if (normalDraw != null || pressedDraw != null) {
			Drawable fallbackDraw = new ColorDrawable();
			((ColorDrawable) fallbackDraw).setColor(0xffffffff);

			stateListDrawable = new StateListDrawable();
			stateListDrawable.addState(
					new int[] { android.R.attr.state_pressed },
					(pressedDraw == null ? fallbackDraw
							: pressedDraw));
			stateListDrawable
					.addState(
							new int[] { -android.R.attr.state_enabled },
							(pressedDraw == null ? fallbackDraw
									: pressedDraw));
			stateListDrawable.addState(
					new int[] { android.R.attr.state_enabled },
					(normalDraw == null ? fallbackDraw : normalDraw));
		} else {
			Logger.w(TAG, "drawable为空，" + "normalDraw = " + normalDraw
					+ ",pressedDraw = " + pressedDraw);
		}

		return stateListDrawable;
	}

	/**
	 * 动态tab 根据 iconResId 显示图标
	 * 
	 * @param tabInfo
	 * @return
	 */
	public static StateListDrawable getTabShowDrawable(Context mContext,
			ITabInfo tabInfo, Skin mSkin, boolean isChangeSkin) {
		if (mContext == null) {
			Logger.w(TAG, "getTabShowDrawable context is null");
			return null;
		}
		if (tabInfo == null) {
			Logger.w(TAG, "getTabShowDrawable tabInfo is null");
			return null;
		}

		// Order of sources: skin package (only when isChangeSkin), then downloaded files named by
		// the URLs, then local resource ids; each later source is tried only if the earlier one
		// produced no drawable.
		int iconResId = tabInfo.getIconIdNormal();
		int iconResIdPressed = tabInfo.getIconIdPressed();
		String mIconNormalUrl = tabInfo.getIconNormalUrl();
		String mIconSelectUrl = tabInfo.getIconSelectUrl();

		// The early exit applies only without a skin change, because with one the skin ids below
		// can still supply images even when URLs and original ids are empty.
		if ((!isChangeSkin) && TextUtils.isEmpty(mIconNormalUrl)
				&& TextUtils.isEmpty(mIconSelectUrl) && iconResId <= 0
				&& iconResIdPressed <= 0) {

			Logger.w(TAG,
					"getTabShowDrawable: icon 为空，请检查资源图标是否配置正确,"
							+ "normalUrl = " + mIconNormalUrl + ",selectUrl = "
							+ mIconSelectUrl + ",iconResId =" + iconResId
							+ ",iconResIdPressed = " + iconResIdPressed);
			return null;
		}
		/** 动态换肤皮肤包里的图片 */
		Drawable normalDraw = null;
		Drawable pressedDraw = null;

		int defaultIcon = tabInfo.getSkinIdNormal();
		int defaultPressIcon = tabInfo.getSkinIdPressed();

		/**
		 * 如果不是动态换肤 或则 没有 动态的皮肤包 或则 动态的皮肤包没有该资源的情况 使用默认资源
		 */
		int realIconId = iconResId;
		int realIconIdPressed = iconResIdPressed;

		// If either skin id is positive, both original ids are replaced, e.g. skinIdNormal=5,
		// skinIdPressed=0 gives realIconIdPressed=0, so the pressed slot later falls back to
		// white.
		if (isChangeSkin) {
			if ((defaultIcon <= 0) && (defaultPressIcon <= 0)) {
				Logger.i(TAG, "动态换肤---使用原始资源");
			} else {
				/** 使用皮肤包中的资源 */
				Logger.i(TAG, "动态换肤---使用默认资源");
				realIconId = defaultIcon;
				realIconIdPressed = defaultPressIcon;
			}

			// If the normal lookup throws, the pressed lookup is never made; if only the pressed
			// one throws, the normal drawable is kept.
			try {
				/** 动态换肤皮肤包里的图片 */
				normalDraw = realIconId > 0 ? mSkin.getSkinResources()
						.getDrawable(realIconId) : null;
				pressedDraw = realIconIdPressed > 0 ? mSkin.getSkinResources()
						.getDrawable(realIconIdPressed) : null;

			} catch (Resources.NotFoundException e) {
				ExceptionUtils.logException(e);
				Logger.w(TAG, "获取资源失败：iconResId = " + realIconIdPressed);
			}
		}

		// Without a skin change both drawables are still null here, so this yields null and the
		// downloaded images are tried next.
		StateListDrawable stateListDrawable = getStateListDrawable(normalDraw,
				pressedDraw);

		if (stateListDrawable != null) {
			Logger.i(TAG, "使用动态皮肤包资源");
		} else {
			Logger.w(TAG, "getTabShowDrawable: 无动态换肤");

			if (!TextUtils.isEmpty(mIconNormalUrl)
					|| !TextUtils.isEmpty(mIconSelectUrl)) {
				Logger.w(TAG,
						"getTabShowDrawable 动态tab下发图片 地址不为空，使用动态下发的图片资源");
				// getRealImagePath returns "" for an empty URL name. If neither file yields a
				// drawable, the pair stays null and the local resource ids are tried.
				pressedDraw = Drawable.createFromPath(getRealImagePath(
						mContext, mIconSelectUrl));
				normalDraw = Drawable.createFromPath(getRealImagePath(mContext,
						mIconNormalUrl));

				Logger.w(TAG,
						"getTabShowDrawable 动态tab下发图片，" + "pressedDraw = "
								+ pressedDraw + ",normalDraw=" + normalDraw);
				stateListDrawable = getStateListDrawable(normalDraw,
						pressedDraw);
			}
			if (stateListDrawable != null) {
				Logger.w(TAG,
						"getTabShowDrawable 使用动态tab下发images中的图片");
			} else {
				Logger.w(TAG,
						"getTabShowDrawable: 动态tab资源为空，使用默认图标 iconResId = "
								+ iconResId + ",iconResIdPressed = "
								+ iconResIdPressed);
				// A non-positive id is skipped; a positive id that is not found goes to the catch,
				// so one bad id can drop both images.
				if ((iconResId > 0) || (iconResIdPressed > 0)) {
					try {
						normalDraw = iconResId > 0 ? mContext.getResources()
								.getDrawable(iconResId) : null;
						pressedDraw = iconResIdPressed > 0 ? mContext
								.getResources().getDrawable(iconResIdPressed)
								: null;
					} catch (Resources.NotFoundException e) {
						Logger.w(TAG,
								"getTabShowDrawable: 找不到默认resid对应的drawable");
						ExceptionUtils.logException(e);
					}
				}
				// Can still return null when no id resolved to a drawable.
				stateListDrawable = getStateListDrawable(normalDraw,
						pressedDraw);
			}
		}
		return stateListDrawable;
	}

	/**
	 * 全部tab 是否都隐藏了
	 * 
	 * @param tabInfos
	 * @return
	 */
	public static boolean isAllTabHidden(List<ITabInfo> tabInfos) {
		// A null or empty list counts as all hidden.
		if (tabInfos == null || tabInfos.size() == 0) {
			Logger.w(TAG, "isAllTabHidden tabInfos is null");
			return true;
		}

		boolean isAllTabHidden = true;
		// The first visible tab ends the scan.
		for (ITabInfo tab : tabInfos) {
			if (tab.getDefaultVisible()) {
				isAllTabHidden = false;
				break;
			}
		}

		Logger.i(TAG, "isAllTabHidden = " + isAllTabHidden + ", tab个数："
				+ tabInfos.size());
		return isAllTabHidden;
	}

	/**
	 * 是否是动态换肤
	 * 
	 * @param skin
	 * @return true 是动态换肤
	 */
	public static boolean isChangeSkin(Context context, Skin skin) {
		if (context == null) {
			Logger.w(TAG, "isChangeSkin context is null");
			return false;
		}
		if (skin == null ||skin.getSkinContext()==null) {
			Logger.w(TAG, "isChangeSkin skin is null");
			return false;
		}

		// A skin change is reported when the local package name is empty or differs from the skin
		// context's package, e.g. app "a.b" with skin package "a.b.skin" gives true.
		String localPageName = Tools.getPackageName(context);
		String skinPageName = skin.getSkinContext().getPackageName();
		Logger.i(TAG, "本地包名：" + localPageName + ",当前皮肤包：" + skinPageName);

		if (TextUtils.isEmpty(localPageName)
				|| !localPageName.equals(skinPageName)) {

			Logger.i(TAG, "当前是动态换肤");
			return true;
		}

		return false;
	}

	/**
	 * 获取可显示的tab的data index
	 * 
	 * @return
	 */
	public static int getFirstTabIndex(int currentIndex,
			List<ITabInfo> tabItemInfos) {
		if (tabItemInfos == null || tabItemInfos.isEmpty()) {
			return currentIndex;
		}

		int tabIndex = currentIndex;
		int tabCount = tabItemInfos.size();
		/** 获取默认显示的第一个位置tab index */
		if (tabIndex >= tabCount) {
			tabIndex = 0;
		}

		ITabInfo curSelectTabInfo = tabItemInfos.get(tabIndex);

		if (!curSelectTabInfo.getDefaultVisible()) {
			for (int i = 0; i < tabCount; i++) {
				/** 找到第一个可显示的tab */
				if (i != tabIndex && tabItemInfos.get(i).getDefaultVisible()) {
					tabIndex = i;
					break;
				}
			}
		}
		return tabIndex;
	}

	/**
	 * 获取可见的tab 个数
	 * 
	 * @return
	 */
	public static int getVisibleTabCount(List<ITabInfo> tabItemInfos) {
		int tabCount = 0;
		if (tabItemInfos == null || tabItemInfos.isEmpty()) {
			return tabCount;
		}

		for (ITabInfo tabInfo : tabItemInfos) {
			if (tabInfo.getDefaultVisible()) {
				tabCount++;
			}
		}
		return tabCount;
	}

	/**
	 * 获取当前手机分辨率
	 * 
	 * @return
	 */
	public static double getCurPhoneDpi(Context context) {
		if (context == null) {
			Logger.w(TAG, "getCurPhoneDpi context is null");
			return 0;
		}

		// The window manager is reached through the Activity, so any other context yields 0.
		if (!(context instanceof Activity)) {
			Logger.w(TAG, "getCurPhoneDpi context not activity");
			return 0;
		}

		double dpi = 0;
		try {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);

			int realWidth = 0, realHeight = 0;

			// API 17+ reads the real display size, API 14–16 calls the hidden raw-size methods by
			// reflection, and older versions use the metrics' pixel size.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				/*
				 * new pleasant way to get real metrics
				 */
				Point size = new Point();
				display.getRealSize(size);
				realWidth = size.x;
				realHeight = size.y;

			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				/*
				 * reflection for this weird in-between time
				 */
				Method mGetRawH = Display.class.getMethod("getRawHeight");
				Method mGetRawW = Display.class.getMethod("getRawWidth");
				realWidth = (Integer) mGetRawW.invoke(display);
				realHeight = (Integer) mGetRawH.invoke(display);
			} else {
				/*
				 * Stuck in the past, put up with errors
				 */
				realWidth = metrics.widthPixels;
				realHeight = metrics.heightPixels;
			}

			// Diagonal inches = sqrt((w/xdpi)² + (h/ydpi)²), rounded to one decimal. Example:
			// 1080x1920 at 480 dpi gives 2.25 and 4.0, so about 4.589, rounded to 4.6 inches.
			float x = realWidth / metrics.xdpi;
			float y = realHeight / metrics.ydpi;
			double mInch = Math.sqrt(x * x + y * y);

			mInch = formatDouble(mInch, 1);
			// The diagonal in pixels uses the metrics' size, not the real size. For 1080x1920 it
			// is about 2202.91, and 2202.91 / 4.6 gives 478.89, which falls in the xxhdpi bucket.
			double temp = Math.sqrt(metrics.widthPixels * metrics.widthPixels
					+ metrics.heightPixels * metrics.heightPixels);

			dpi = temp / mInch;

			dpi = formatDouble(dpi, 2);
			Logger.i(TAG, "当前手机分辨率 ： " + dpi + ",手机屏幕尺寸：" + mInch);
		} catch (Exception e) {
			// Any failure, including a reflection error, leaves dpi at 0.
			Logger.w(TAG, "获取手机分辨率异常：e=" + e.getMessage());
		}
		return dpi;
	}

	/**
	 * Rounds half-up through BigDecimal.valueOf, which works from the double's decimal string,
	 * e.g. 4.589 at scale 1 gives 4.6.
	 */
	private static double formatDouble(double doubleValue, int newScale) {
		BigDecimal decimal = BigDecimal.valueOf(doubleValue);
		decimal = decimal.setScale(newScale, BigDecimal.ROUND_HALF_UP);
		return decimal.doubleValue();
	}

	/**
	 * 获取当前分辨率对应的drawable 文件
	 * 
	 * @return
	 */
	public static String getDpiDrawable(double dpi) {
		Logger.i(TAG, "分辨率值：" + dpi);
		// Buckets: (240,320] xhdpi, (320,480] xxhdpi, (480,640] xxxhdpi. Anything else, including
		// 0 or values above 640, gives hdpi.
		String drawableFile = DEFAULT_IMAGE_DRAWABLEFILE;
		if (dpi > 240 && dpi <= 320) {
			drawableFile = "xhdpi";
		}
		else if (dpi > 320 && dpi <= 480) {
			drawableFile = "xxhdpi";
		}
		else if (dpi > 480 && dpi <= 640) {
			drawableFile = "xxxhdpi";
		}
		Logger.i(TAG, "获取当前分辨率的drawable文件：" + drawableFile);
		return drawableFile;
	}

	/**
	 * 获取图片
	 * 
	 * @param drawableFileName
	 *            ：xhdpi...
	 * @return
	 */
	public static String getRealImagePath(Context context,
			String drawableFileName, String realName) {
		if (context == null || TextUtils.isEmpty(realName)
				|| TextUtils.isEmpty(drawableFileName)) {
			Logger.w(TAG, "获取图片真实的路径，context 或者 name为空");
			return "";
		}
		String path = getImageDrawablePath(context, drawableFileName, realName);
		Logger.i(TAG, "图片地址：" + path);

		// The preferred folder is checked first. Otherwise hdpi, xhdpi and xxhdpi are scanned in
		// that order. If none holds the file, the hdpi path is returned even though that file does
		// not exist.
		if (drawableFileExist(context, drawableFileName, realName)) {
			return path;
		}

		Logger.i(TAG, "图片地址找不到图片，尝试去其他文件下找");
		String currentDrawableFile = DEFAULT_IMAGE_DRAWABLEFILE;
		for (int i = 0; i < imageDrawableFile.length; i++) {
			drawableFileName = imageDrawableFile[i];
			/** 当前分辨率文件下的图片存在 */
			if (drawableFileExist(context, drawableFileName, realName)) {
				Logger.i(TAG, "当前" + drawableFileName + "下的图片存在，返回");
				currentDrawableFile = drawableFileName;
				break;
			}
		}

		Logger.i(TAG, "最终去" + currentDrawableFile + "文件下找图片");

		path = getImageDrawablePath(context, currentDrawableFile, realName);
		return path;
	}

	/**
	 * 获取当前drawable文件下面，图片真实的地址
	 * 
	 * @param context
	 * @param drawableFileName
	 * @param name
	 * @return
	 */
	private static String getImageDrawablePath(Context context,
			String drawableFileName, String name) {
		String path = "";
		if (context == null || TextUtils.isEmpty(name)
				|| TextUtils.isEmpty(drawableFileName)) {
			Logger.w(TAG, "getImageDrawablePath context 或者 name为空");
			return path;
		}

		// Layout: <cacheDir>/dynamicTab/images/drawable-<folder>/<name>.
		path = context.getCacheDir() + "/dynamicTab/images"
				+ "/drawable-" + drawableFileName + "/" + name;
		return path;
	}

	/**
	 * drawable文件下面的图片是否存在
	 * 
	 * @param context
	 * @param drawableFileName
	 * @param name
	 * @return
	 */
	private static boolean drawableFileExist(Context context,
			String drawableFileName, String name) {
		if (context == null || TextUtils.isEmpty(name)
				|| TextUtils.isEmpty(drawableFileName)) {
			Logger.w(TAG, "获取真实的drawable文件，context 或者 name为空");
			return false;
		}
		boolean exist = false;
		String path = getImageDrawablePath(context, drawableFileName, name);
		File file = new File(path);
		if (file.exists()) {
			exist = true;
		}
		return exist;
	}

	/**
	 * 获取图片
	 * 
	 * @param name
	 *            图片名称
	 * @return
	 */
	public static String getRealImagePath(Context context, String name) {
		if (context == null || TextUtils.isEmpty(name)) {
			Logger.w(TAG, "获取真实的图片地址，context 或者 name为空");
			return "";
		}
		String drawableFileName = "";
		/** 获取当前分辨率 */
		double dpi = getPhoneDpi(context);
		drawableFileName = getDpiDrawable(dpi);

		return getRealImagePath(context, drawableFileName, name);
	}

	/**
	 * 保存当前手机 dpi
	 * 
	 * @param context
	 * @return
	 */
	public static boolean savePhoneDpi(Context context) {
		// A failed measurement is stored as "0.0". The result is whatever the storage write
		// reports.
		double dpi = getCurPhoneDpi(context);
		return MainComponentUtils.wirteStringToStorage(context,
				String.valueOf(dpi), CUR_PHONE_DPI);
	}

	/**
	 * 获取手机 dpi
	 * 
	 * @param context
	 * @return
	 */
	public static double getPhoneDpi(Context context) {
		double dpi = 0;
		String result = MainComponentUtils.getStringFromStorage(context,
				CUR_PHONE_DPI);
		// An empty or non-numeric stored value leaves dpi at 0.
		if (!TextUtils.isEmpty(result)) {
			try {
				dpi = Double.parseDouble(result);
			} catch (NumberFormatException e) {
				Logger.w(TAG, "获取手机分辨率失败，e:" + e.getMessage());
			}
		}
		return dpi;
	}
}
