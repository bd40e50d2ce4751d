/*
 * Draws, sizes and positions the red badge on one tab item, and handles dragging the badge away.
 * update accepts a BadgetStatus only if it matches the bound PageUri, or the page name when the
 * incoming uri is invalid. It then stores the status, sets the text, and calls setTipBackground.
 * setTipBackground finds the tab width from the screen width divided by tabCount; when the width
 * is unknown it waits for layout with post. setTipBackgroundWithTabWidth computes the badge size,
 * picks a shape, renders it into a bitmap background and sets RelativeLayout margins.
 * openAnimationForTipTab attaches or removes a cached drag listener. That listener reports a
 * drag-away to the host and turns a short touch into a click on the tab item. refreshRedView
 * replays the last stored status. setTabCount should be called before update so the width can be
 * computed directly.
 */
package com.nd.component;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.draggabletip.GooViewListener;
import com.nd.app.factory.goodquestion.R;
import com.nd.component.utils.MainComponentUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * desc :红点提示控件
 *
 * 1. 在设置tab的时候和tab model 关联
 * 2. 设置回调，处理点击消失的动画和pageuri的映射
 * 3. 打开动画的历史数据
 *
 */
public class RedTipWidget{

    /** 触摸位移阈值，小于该值视为点击 */
    private final static int DEFAULT_SHIFT_LIMIT = 10;
    /** 微调图标使之居中 */
    private final static float FINE_TUNE_ICON_SIZE = 0.5f;
    private final static String TAG = "RedTipWidget";
    /**
     * Dp added, plus 1, to half the tab width to place a badge with text in phone layout.
     */
    private static final int DEFAULT_ROUNDED_RECTANGLE_OFFSET = 7;
    /**
     * Radius in dp of the dot shown without text. The dot is 10 dp square, and 10 dp is also the
     * horizontal padding added around badge text.
     */
    private static final int DEFAULT_SMALL_RADIUS = 5;
    private static final int DEFAULT_ICON_SIZE = 30;
    /**
     * Radius in dp of the single-character circle and of the rounded-rectangle corners. A badge
     * with text is 18 dp high.
     */
    private static final int DEFAULT_LARGE_RADIUS = 9;
    /**
     * Fallback tab bar height in dp, used when the tab item has not been measured yet. It caps the
     * badge height.
     */
    private static final int DEFAULT_TAB_BAR_HEIGHT = 52;
    /**
     * Pad layouts subtract this offset plus PAD_ICON_MARGIN from half the tab width instead of
     * adding the phone offset.
     */
    private static final int PAD_ROUNDED_RECTANGLE_OFFSET = 14;
    private static final int PAD_ICON_MARGIN = 5;

    /** 消息数量动画拖拽监听器对象池 */
    private Map<PageUri, GooViewListener> msgCountGooViewListenerMap = new HashMap<PageUri, GooViewListener>();

    /**
     * 红点持有者
     */
    private IRedTipWidgetHost mHost;
    /**
     * Badge view. Its text, text size, background, layout params, visibility and touch listener
     * are all replaced by this class.
     */
    private TextView mTextView;
    private Activity mContext;
    private PageUri mPageUri;
    /**
     * Tab item container. Its measured height caps the badge height, its width is read in the
     * deferred layout path, and performClick is called on it for short taps.
     */
    private View mTabItemView;

    // 触摸起始位置
    private float mStartX;
    private float mStartY;
    /**
     * Distance in pixels between the ACTION_DOWN point and the latest move; reset on each press.
     */
    private double mShift;

    /**
     * Last status that passed the uri check. It stays null until then, and while it is null
     * refreshRedView does nothing.
     */
    private BadgetStatus mBadgetStatus;
    /**
     * Number of tabs. While it is 0, the tab width cannot be derived from the screen width and is
     * measured after layout instead.
     */
    private int tabCount;

    /**
     * 构造方法
     *
     * @param host tab容器
     * @param textView 角标展示view
     * @param pageUri 绑定的uri
     * @param tabItemView tabitem的容器，保证没有badget时也能点击
     */
    public RedTipWidget(@NonNull IRedTipWidgetHost host, @NonNull TextView textView, @NonNull PageUri pageUri, @NonNull View tabItemView){

        this.mHost = host;
        this.mTextView = textView;
        this.mContext = host.getHostContext();
        this.mPageUri = pageUri;
        this.mTabItemView = tabItemView;

        // 角标文字固定从左到右显示
        mTextView.setTextDirection(View.TEXT_DIRECTION_LTR);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Read at draw time, including inside the posted runnable, so a later call still affects a
     * pending deferred layout.
     */
    public void setTabCount(int tabCount){
        this.tabCount=tabCount;
    }

    /**
     * 根据消息事件通知红点更新红点状态
     *
     * @param pageUri pageuri，和pagename 同时传比较精确，也可以独立使用
     * @param pageName 页面名称
     * @param badgetStatus 红点状态
     */
    public void update(PageUri pageUri, String pageName, @NonNull BadgetStatus badgetStatus){
        // A null uri is ignored without touching the current badge.
        if(null == pageUri){
            Logger.i(TAG, "update: pageuri is null");
            return;
        }

        // A valid uri must equal the bound uri. An invalid one falls back to comparing page names,
        // and is ignored if the bound uri has no page name.
        if(pageUri.isValid()){
            // pageuri正确匹配正确性
            if(!pageUri.equal(this.mPageUri)){
                Logger.i(TAG, "update: pageuri is not wanted");
                return;
            }
        }else{
            // pageuri无效，则依赖pagename
            String tempPageName = this.mPageUri.getPageName();
            if(null == tempPageName){
                Logger.i(TAG, "update: pageName is not supported");
                return;
            }

            if(!tempPageName.equals(pageName)){
                Logger.i(TAG, "update: pageName is not wanted");
                return;
            }
        }

        Logger.i(TAG, "收到页面角标处理变化 pageName= "+pageName + " 找到相应的tab");
        // The status is stored only after the uri match check has passed.
        mBadgetStatus = badgetStatus;

        String tabmessage = badgetStatus.getMessage();
        // Only HAVE_MSG shows text. The size and shape are computed later from getMessage(), not
        // from the shown text, so another type that carries a message still gets a text-sized
        // badge.
        if( ProtocolConstant.TYPE_BADGET.HAVE_MSG.equals(badgetStatus.getType()) ){
            mTextView.setText(tabmessage);
        }else{
            mTextView.setText("");
        }
        setTipBackground(badgetStatus);
        // The drag listener is cached under the bound uri; pageName is used only when the listener
        // is first created.
        openAnimationForTipTab(badgetStatus.isOpenAnimation(), mTextView,pageUri,pageName);
        // Visibility is applied after size and background, so a hidden status still updates them.
        int visibility = badgetStatus.isVisible() ? View.VISIBLE : View.GONE;
        mTextView.setVisibility(visibility);
    }

    private void setTipBackground(BadgetStatus badgetStatus) {
        if(badgetStatus != null){
            // 刷新tab红点背景
            int tabItemWidth = 0;
            // For example, a 1080 px wide screen with 4 tabs gives a 270 px tab width.
            if (tabCount > 0) {
                tabItemWidth = mContext.getResources().getDisplayMetrics().widthPixels / tabCount;
            }

            if(tabItemWidth == 0){
                // With no tab count, the width is read after the tab item has been laid out. If it
                // is still 0 and a tab count has been set by then, the screen-width split is used;
                // otherwise the margins are computed from a width of 0.
                mTabItemView.post(new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void run() {
                        int width = mTabItemView.getWidth();
                        if(width == 0 && tabCount > 0){
                            width = mContext.getResources().getDisplayMetrics().widthPixels / tabCount;
                            Logger.i(TAG, "当tabItemWidth =0 时，重新计算宽度，屏幕宽/tabcount = " + width + ",tabcount = " + tabCount);
                        }

                        setTipBackgroundWithTabWidth(badgetStatus, width);
                    }
                });
            }else{
                setTipBackgroundWithTabWidth(badgetStatus, tabItemWidth);
            }

        }
    }

    /**
     * 强行刷新红色角标背景
     * @param pageUri 
     */
    public void refreshRedView(PageUri pageUri){
    	// Nothing to redraw before the first accepted update.
    	if (mBadgetStatus == null || pageUri == null || mPageUri == null) {
    		return;
    	}
    	Logger.i(TAG, "refreshRedView start");
    	String pageName = mPageUri.getPageName();
    	// Unlike update, this matches only by page name, never by uri equality.
    	if (pageName == null || !pageName.equals(pageUri.getPageName())) {
    		Logger.i(TAG, "update: pageName is not wanted ");
            return;
    	}
    	Logger.i(TAG, "refreshRedView");
    	setTipBackground(mBadgetStatus);
    }
    /**
     * 根据tab宽度设置角标信息
     *
     * @param badgetStatus 角标状态
     * @param tabItemWidth tab的宽度
     */
    private void setTipBackgroundWithTabWidth(BadgetStatus badgetStatus,  int tabItemWidth){
        float width;
        float height;
        float marginTop;
        int bgColor;
        float fontSize;

        Logger.d(TAG, "tabItemWidth = " + tabItemWidth);

        String tabmessage = badgetStatus.getMessage();
        marginTop = 0;
        // bgColor等没设置，取老得默认值

        float defaultTextSize = Tools.pxToDip(mContext, mTextView.getTextSize());
        fontSize = defaultTextSize;
        bgColor = mContext.getResources().getColor(R.color.skin_maincomponent_tab_tip_bg);
        int defaultTabBarHeight;
        int defaultTabBarWidth;
        // The measured tab item height is used when available; otherwise the 52 dp fallback
        // applies. Badge height never exceeds this value.
        if (mTabItemView.getMeasuredHeight() > 0) {
            defaultTabBarHeight = mTabItemView.getMeasuredHeight();
        } else {
            defaultTabBarHeight = Tools.dipToPx(mContext, DEFAULT_TAB_BAR_HEIGHT);
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // This is the screen width in dp, not a ratio; the cap below uses the pixel width, so for
        // 1080 px the maximum badge width is 360 px.
        float screenRatio =  dm.widthPixels / dm.density;
        defaultTabBarWidth = dm.widthPixels / 3;// 角标最大宽度为屏幕宽度的1/3
        Logger.w(TAG, "屏幕宽度的1/3=" + defaultTabBarWidth);
        // When the status carries its own style, its dp width, height and top margin are converted
        // to pixels and its color and text size are used. Only the height is capped here.
        if(badgetStatus.IsWork()){
            width = Tools.dipToPx(mContext, badgetStatus.getBgOvalWidth());
            height = Tools.dipToPx(mContext, badgetStatus.getBgOvalHeight());
            marginTop = Tools.dipToPx(mContext, badgetStatus.getBgMarginTop());
            bgColor = badgetStatus.getBgColor();
            fontSize = MainContainerActivityHelper.dealWithFontSize(badgetStatus.getTextSize());
            if (height > defaultTabBarHeight) {
                height = defaultTabBarHeight;
            }
            Logger.w(TAG,
                    "badgetStatus.getBgOvalWidth():" + width + "badgetStatus.getBgOvalHeight()," + height);
        } else {
            // 计算默认角标长宽、位置
            // 根据默认的字体大小计算文字长度
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The default font size is used both to set the text size and to measure the message
            // width.
            fontSize = MainContainerActivityHelper.dealWithFontSize(defaultTextSize);
            paint.setTextSize(Tools.dipToPx(mContext, fontSize));

            if(null != tabmessage && tabmessage.trim().length() > 0){
                // 有文字时默认高度
                height = Tools.dipToPx(mContext, DEFAULT_LARGE_RADIUS * 2);

                Logger.w(TAG,
                        "Tools.dipToPx(mContext, DEFAULT_LARGE_RADIUS * 2):" + Tools.dipToPx(mContext, DEFAULT_LARGE_RADIUS * 2));
                width = Math.max(paint.measureText(tabmessage.trim())
                        + Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2), height);
                Logger.w(TAG, "paint.measureText(tabmessage.trim()):" + paint.measureText(tabmessage.trim()));
                Logger.w(TAG,
                        "Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2):" + Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2));
            }else{
                // 无文字时默认高度
                height = Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2);
                width = height;

                Logger.w(TAG,
                        "Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2):" + Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2));
            }

            if (height > defaultTabBarHeight) {
                height = defaultTabBarHeight;
            }
            // 防止超出tab bar高度
            if (BigDecimal.valueOf(marginTop).add(BigDecimal.valueOf(height)).compareTo(BigDecimal.valueOf(defaultTabBarHeight)) > 0) {
                marginTop =
                        BigDecimal.valueOf(defaultTabBarHeight).subtract(BigDecimal.valueOf(height))
                                .divide(BigDecimal.valueOf(3)).floatValue();
            }
        }


        // 防止角标过宽导致OOM
        if ( defaultTabBarWidth > DEFAULT_SHIFT_LIMIT && width > defaultTabBarWidth) {
        	Logger.e(TAG, "红点宽度超过屏幕宽度的1/3,width=" + width);
            width = defaultTabBarWidth;
        }

        // Applied in dp to match how fontSize was derived.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize);

        // 0:小圆形,1:大圆形,2:圆角矩形
        int flag = 0;
        // Shape choice: a blank or null message gives the small circle, one character gives the
        // large circle, and longer messages give the rounded rectangle. The length check is on the
        // untrimmed text, so " 9" becomes a rectangle.
        if (tabmessage != null && tabmessage.trim().length() > 0) {
            if(tabmessage.length() > 1){
                flag = 2;

            }else{
                flag = 1;
            }
        }else{
            flag = 0;
        }

        //修改红点背景
        Bitmap bkBitmap = getBgBitmap((int) width, (int) height, bgColor, flag);
        // Null means the bitmap could not be allocated. The earlier background, size and margins
        // stay as they were.
        if (bkBitmap == null) {
        	Logger.e(TAG, "getBgBitmap return null! 关注是否OOM ！tabmessage=" + tabmessage + ",width=" + width + ",height=" + height);
            return;
        }
        Drawable bgDrawable = new BitmapDrawable(bkBitmap);
        mTextView.setBackgroundDrawable(bgDrawable);

        // 修改角标位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        Configuration config = mContext.getResources().getConfiguration();
        boolean isRTL = false;
        // Right-to-left is decided from the configuration locale. In that case the offset goes
        // into the right margin instead of the left.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(config.locale) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            // is RTL
            isRTL = true;
        }
        String layoutMode = "phone";
        // Layout mode comes from the main component's "tabbar_layout_type" property and defaults
        // to "phone". "pad", or "auto" on a pad device, selects the pad offsets.
        MainComponent mainComponent = (MainComponent) AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
        if(null != mainComponent){
            layoutMode = mainComponent.getComponentConfigBean().getProperty("tabbar_layout_type", "phone");
        }
        // With text, the phone offset is half the tab plus 8 dp and the pad offset is half the tab
        // minus 19 dp. For a 270 px tab, the phone badge starts 135 px plus 8 dp from the edge.
        if (null != tabmessage && tabmessage.trim().length() > 0) {
            if (isRTL) {
                // 阿拉伯文
                if (TextUtils.equals(layoutMode, "pad") || (TextUtils.equals(layoutMode, "auto") && MainComponentUtils.isPad(mContext))) {
                    params.setMargins(0, (int)marginTop, tabItemWidth / 2
                            - Tools.dipToPx(mContext, PAD_ROUNDED_RECTANGLE_OFFSET + PAD_ICON_MARGIN), 0);
                } else {
                    params.setMargins(0, (int)marginTop, tabItemWidth / 2
                            + Tools.dipToPx(mContext, DEFAULT_ROUNDED_RECTANGLE_OFFSET + 1), 0);
                }
            } else {
                // 中文/英文
                if (TextUtils.equals(layoutMode, "pad") || (TextUtils.equals(layoutMode, "auto") && MainComponentUtils.isPad(mContext))) {
                    params.setMargins(tabItemWidth / 2
                            - Tools.dipToPx(mContext, PAD_ROUNDED_RECTANGLE_OFFSET + PAD_ICON_MARGIN),
                            (int)marginTop, 0, 0);
                } else {
                    params.setMargins(tabItemWidth / 2
                            + Tools.dipToPx(mContext, DEFAULT_ROUNDED_RECTANGLE_OFFSET + 1), (int)marginTop,
                            0, 0);
                }
            }
        } else {
            // Without text, the phone offset is half the tab plus 5 dp and the pad offset is half
            // the tab minus 10 dp.
            if (isRTL) {
                // 阿拉伯文
                if (TextUtils.equals(layoutMode, "pad") || (TextUtils.equals(layoutMode, "auto") && MainComponentUtils.isPad(mContext))) {
                    params.setMargins(0, (int)marginTop, tabItemWidth / 2
                            - Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2), 0);
                } else {
                    params.setMargins(0, (int)marginTop, tabItemWidth / 2
                            + Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS), 0);
                }
            } else {
                // 中文/英文
                if (TextUtils.equals(layoutMode, "pad") || (TextUtils.equals(layoutMode, "auto") && MainComponentUtils.isPad(mContext))) {
                    params.setMargins(tabItemWidth / 2
                            - Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS * 2),
                            (int)marginTop, 0, 0);
                } else {
                    params.setMargins(
                            tabItemWidth / 2 + Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS), (int)marginTop, 0, 0);
                }
            }
        }
        // The computed size is forced on the view instead of wrapping its content, so the bitmap
        // background is not stretched.
        params.width = (int) width;
        params.height = (int) height;
        mTextView.setLayoutParams(params);
    }

    /**
     * 消息数量的拖拽未读处理
     *
     * @param enable tab 对应
     * @param element tab对应的红色元素
     */
    private void openAnimationForTipTab(boolean enable, final TextView element, final PageUri pageUri,final String pageName) {
        // Disabling only detaches the listener; the cached listener remains and is reused if
        // dragging is enabled again.
        if (!enable) {
            //去掉拖拽回调，避免重复调用
            if (null != element) {
            	Logger.i(TAG, "openAnimationForTipTab: set touchListener to null");
                element.setOnTouchListener(null);
            }
            return;
        }

        // Listeners are cached per widget uri, so later enabling resets and reattaches the existing
        // listener instead of creating a new one.
        GooViewListener gooViewListener = msgCountGooViewListenerMap.get(mPageUri);

        if (null != gooViewListener) {
            // The cached listener is reset before being reattached, so leftover drag state is
            // cleared.
            gooViewListener.reset(false);
            element.setOnTouchListener(gooViewListener);
        } else {

            // The url and page name are captured once, when the listener is created, so later
            // updates with another page name still report the first one.
            final String pageUrl = mPageUri.getPageUrl();
            final String pName = pageName;
            gooViewListener = new GooViewListener(mContext, element, R.color.skin_maincomponent_tab_tip_bg) {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onReset(boolean outOfRange) {
                	Logger.d(TAG, "GooViewListener.onReset:" + outOfRange);
                }

				@Override
				public void onDisappear(PointF mDragCenter) {
                    MapScriptable<String, Object> bundle = new MapScriptable<String, Object>();
                    bundle.put("page_name", pName);
                    bundle.put("page_url", pageUrl);
					mHost.onRedTiptDisappear(bundle);

				}

				@Override
                public boolean onTouch(View v, MotionEvent event) {
                	final int action = event.getAction();
                	switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Coordinates are relative to the badge view, in pixels.
                        mStartX = event.getX();// 当每次滑动时，获取每次按下时的 X 值
                        mStartY = event.getY();// 当每次滑动时，获取每次按下时的 Y 值
                        mShift = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 当前移动坐标与按下的坐标相关数据
                        double dstX = Math.abs(event.getX() - mStartX);
                        double dstY = Math.abs(event.getY() - mStartY);
                        // Euclidean distance to the latest move point. For example, a move of 6 px
                        // across and 8 px down gives 10, which is not below the limit, so no click
                        // follows.
                        mShift = Math.sqrt(Math.pow(dstX, 2) + Math.pow(dstY, 2));
                        break;
                    case MotionEvent.ACTION_UP:
                        // mShift is cleared on ACTION_DOWN, so a tap without any move events
                        // counts as no movement.
                        if (mShift < DEFAULT_SHIFT_LIMIT) {
                        	//触摸位移足够小，认为点击了未读消息红点
                        	Logger.d(TAG, "触摸位移足够小，认为点击了未读消息红点");
                        	// A short touch on the badge is forwarded as a click on the whole tab
                        	// item.
                        	mTabItemView.performClick();
                        }
                        break;
                    default:
                    }
                	// Every event is still passed to the drag listener, so dragging works
                	// alongside the click detection.
                	return super.onTouch(v, event);
                }
            };
            element.setOnTouchListener(gooViewListener);
            // The cache is keyed and read with mPageUri.
            msgCountGooViewListenerMap.put(mPageUri,gooViewListener);
        }

        Logger.d(TAG, "element.setOnTouchListener(gooViewListener)");
    }

    /**
     * 产生红点背景bitmap
     *
     * @param width
     *            宽度
     * @param height
     *            高度
     * @param bgColor
     *            背景色
     * @param shapeStyle
     *            样式 0:小圆形,1:大圆形,2:圆角矩形
     * @return 背景bitmap，创建失败时为null
     */
    private Bitmap getBgBitmap(int width, int height, int bgColor, int shapeStyle) {
        Bitmap bkBitmap;
        try{
        	// ARGB_8888 uses 4 bytes per pixel, which is why the width is capped earlier.
        	// Allocation failure is caught and reported as null.
        	bkBitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
        	Logger.e(TAG, "Bitmap.createBitmap OOM:width = " + width + ",height=" + height);
        	return null;
        }
        Canvas c = new Canvas(bkBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        // Circles are drawn with a fixed dp radius centered at (r, r), independent of the bitmap
        // size. The rectangle fills the whole bitmap with 9 dp corners. Any other style value
        // leaves the bitmap transparent.
        switch (shapeStyle) {
            case FLAG_SMALL_CIRCLE:
                c.drawCircle(Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS), Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS),
                        Tools.dipToPx(mContext, DEFAULT_SMALL_RADIUS), paint);
                break;
            case FLAG_LARGE_CIRCLE:
                c.drawCircle(Tools.dipToPx(mContext, DEFAULT_LARGE_RADIUS), Tools.dipToPx(mContext, DEFAULT_LARGE_RADIUS),
                        Tools.dipToPx(mContext, DEFAULT_LARGE_RADIUS), paint);
                break;
            case FLAG_ROUNDED_RECTANGLE:
                c.drawRoundRect(new RectF(0, 0, width, height), Tools.dipToPx(mContext, DEFAULT_LARGE_RADIUS), Tools.dipToPx(
                        mContext, DEFAULT_LARGE_RADIUS), paint);
                break;
        }
        return bkBitmap;
    }

    /**
     * These values must match the flag computed in setTipBackgroundWithTabWidth.
     */
    private static final int FLAG_SMALL_CIRCLE = 0; // 小圆形
    private static final int FLAG_LARGE_CIRCLE = 1; // 大圆形
    private static final int FLAG_ROUNDED_RECTANGLE = 2; // 圆角矩形


}
