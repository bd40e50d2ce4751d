/*
 * Draws a row of equal-width tabs, one per page of a bound ViewPager's FragmentPagerAdapter, with
 * a coloured underline that slides beneath them as the pager scrolls. setViewPager must be called
 * first: it registers this view as a page listener of the pager, builds a tab from each page title
 * and highlights the first tab. setCurrentItem recolours every tab, leaving only the selected one
 * in the highlight colour. The underline is added on the first onDraw, once the measured width is
 * known, and onPageScrolled then moves it. Each page event is also passed on to an optional
 * listener.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 自定义的tab指示器
 */
public class TabWithUnderLineIndicator extends LinearLayout implements PageIndicator {
    private float textSize;

    private int tabTextNormalColor;
    private int tabTextChooseColor;
    private int tabUnderlineColor;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    private LinearLayout tabContainView;
    private LinearLayout slideContainView;

    private View slideView;
    /**
     * Set on the first draw to the measured width divided by the page count. Used for both the
     * underline width and its step per page.
     */
    private int tabWidth;
    private float width;
    private int displayWidth;
    FragmentPagerAdapter adapter;
    /**
     * Set on the first draw so the underline view is added only once.
     */
    boolean isAdded;
    private int count;

    /**
     * Maps each page index to its inflated tab, so setCurrentItem and getTabAt can find title_tv
     * and count_tv by index.
     */
    private Map<Integer, View> tabViews = new HashMap<>();

    public TabWithUnderLineIndicator(Context context, AttributeSet set) {
        super(context, set);
        init();
        initArri(set);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void init() {
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.lecture_view_indicator, this);
        tabContainView = (LinearLayout) view.findViewById(R.id.tabcontainer_view);

        slideContainView = (LinearLayout) view.findViewById(R.id.slidecontainer_view);
        slideView = new View(getContext());
        setWillNotDraw(false);
    }

    private void initArri(AttributeSet set) {
        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.LectureIndicator);
        // Values are read by raw index into R.styleable.LectureIndicator, so they depend on that
        // styleable's attribute order. The text size defaults to 20 px and each colour defaults to
        // black.
        textSize = typedArray.getDimension(2, 20);
        tabTextNormalColor = typedArray.getColor(1, getResources().getColor(R.color.black));
        tabTextChooseColor = typedArray.getColor(0, getResources().getColor(R.color.black));
        tabUnderlineColor = typedArray.getColor(3, getResources().getColor(R.color.black));
        typedArray.recycle();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(arg0);
        }
    }

    /**
     * 计算滑动视图的位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // The strip's share of the pager width scales pager pixels to strip pixels.
        float widthPercent = width / mViewPager.getWidth();
        // Pager pixels are scaled to strip pixels and divided across the tabs, then added to the
        // tab's start. Example: a 900 px strip, a 1080 px pager, 3 pages, position 1 and 540 px
        // offset give 540 × 0.833 / 3 = 150, plus 300, for 450. That is halfway between the second
        // and third tabs.
        slideView.setTranslationX((positionOffsetPixels * widthPercent) / count + tabWidth * position);
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    /**
     * 手机长宽较小值
     */
    public static int getPhoneWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        // Taking the smaller side gives the portrait width even in landscape.
        return dm.widthPixels < dm.heightPixels ? dm.widthPixels
                : dm.heightPixels;
    }

    @Override
    public void onPageSelected(int arg0) {
        // The tabs are recoloured before the event is forwarded.
        setCurrentItem(arg0);
        if (mListener != null) {
            mListener.onPageSelected(arg0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor and after the first draw.
        if (isInEditMode() || isAdded) {
            return;
        }
        isAdded = true;
        width = getMeasuredWidth();
        // Example: a 900 px strip with 3 pages gives 300 px per tab.
        tabWidth = getMeasuredWidth() / count; // 设置每个tab的增加position的宽度
        displayWidth = tabWidth; // 设置selected的宽度，与每个tab的增加position的宽度一样
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                displayWidth, LayoutParams.MATCH_PARENT);

        // This margin centres the underline within its tab. With equal widths it is 0.
        lp.setMargins((tabWidth - displayWidth) / 2, 0, 0, 0);
        slideView.setBackgroundColor(tabUnderlineColor);
        slideContainView.addView(slideView, lp);

    }


    @Override
    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // The cast requires a FragmentPagerAdapter, so any other adapter type fails here with a
        // ClassCastException.
        adapter = (FragmentPagerAdapter) view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "ViewPager does not have adapter instance.");

        }
        view.addOnPageChangeListener(this);
        initData(adapter);
        // Runs after initData because setCurrentItem needs the tabs and the bound pager.
        setCurrentItem(0);
    }

    private void initData(PagerAdapter adapter) {

        count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title);
        }
    }

    private void addTab(final int i, CharSequence title) {
        // Inflated without a parent, so its layout params come from addView below.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.lecture_view_item_indicator, null);

        TextView titleTv = (TextView) tabView.findViewById(R.id.title_tv);

        tabView.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Only moves the pager. The recolouring follows through onPageSelected.
                mViewPager.setCurrentItem(i);
            }
        });
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleTv.setText(title);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Equal weights give each tab the same share, which matches tabWidth being the width
        // divided by count.
        lp.weight = 1;
        tabContainView.addView(tabView, lp);
        tabViews.put(i, tabView);
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        // The first tab is highlighted first, then initialPosition.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        // intentially left blank
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // Every tab is reset to the normal colour before the chosen one is highlighted. item must
        // be a page index added by initData, since other indexes have no tab.
        for (Map.Entry<Integer, View> entry : tabViews.entrySet()) {
            View tabView0 = entry.getValue();
            TextView titleTv0 = (TextView) tabView0.findViewById(R.id.title_tv);
            TextView countTv0 = (TextView) tabView0.findViewById(R.id.count_tv);

            titleTv0.setTextColor(tabTextNormalColor);
            countTv0.setTextColor(tabTextNormalColor);
        }

        View tabView = tabViews.get(item);
        TextView titleTv = (TextView) tabView.findViewById(R.id.title_tv);
        TextView countTv = (TextView) tabView.findViewById(R.id.count_tv);

        titleTv.setTextColor(tabTextChooseColor);
        countTv.setTextColor(tabTextChooseColor);

    }

    @Override
    public void setOnPageChangeListener(
            android.support.v4.view.ViewPager.OnPageChangeListener listener) {
        mListener = listener;

    }

    /**
     * Returns the count text of the tab at index, which must be an existing page index.
     */
    public TextView getTabAt(int index) {
        View tabView = tabViews.get(index);
        TextView countTv = (TextView) tabView.findViewById(R.id.count_tv);
        return countTv;
    }

    public int getTabCount() {
        // Equals the adapter's page count at binding time.
        return tabViews.size();
    }
}
