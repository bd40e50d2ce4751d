/*
 * Lays out a list of bottom-menu functions as pages of up to eight items, each page a four-column
 * grid, inside a ViewPager with a row of radio-button dots underneath. The pager and the dots
 * follow each other both ways: selecting a page checks its dot, and checking a dot moves the pager
 * to that page. Tapping a cell first runs the user's message-permission check. The item's click
 * then runs on the main thread, or a toast is shown if permission is refused. The two nested view
 * classes make the pager and the grids take the height of their content.
 */
package com.nd.module_im.im.widget.chat_bottom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.adapter.BottomFunctionAdapter;
import com.nd.module_im.im.util.ViewIdGenerator;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.compat.ui.RtlViewPager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class ChatBottomViewPager extends LinearLayout {


    /**
     * Stays null until setBottomMenuData receives a non-empty list; each page's grid is fed a
     * subList view of it.
     */
    private List<IBottomFunction> mListBottom = null;
    /**
     * Eight items per page means two rows in the four-column grid.
     */
    private static final int PAGE_SIZE = 8;
    private Context mContext;
    private ViewPager mViewPager;
    private RadioGroup mDotGroup;

    /**
     * One listener is shared by every page's grid, and the item is taken from that page's own
     * adapter.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is relative to the page's sublist, so the third cell on the second page
            // is item 10 of the full list.
            IBottomFunction item = (IBottomFunction) parent.getAdapter().getItem(position);
            if (null != item) {
                preCheckOnClick(item);
            }
        }
    };


    /**
     * Handles the dot-to-pager direction; events where a dot becomes unchecked are ignored.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            if (isChecked)
            {
                // The dot's index equals the page index because initDot adds one button per page,
                // in page order.
                int index = mDotGroup.indexOfChild(buttonView);
                mViewPager.setCurrentItem(index);
            }
        }
    };

    public ChatBottomViewPager(Context pContext, AttributeSet pAttributeSet) {
        super(pContext, pAttributeSet);
        init(pContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Builds the fixed view tree: a padded wrapper holding the pager, followed by the dot row
     * below it.
     */
    private void init(Context ctx) {
        setBackgroundResource(R.color.im_chat_activity_chat_bottom_bg);
        setOrientation(LinearLayout.VERTICAL);
        mContext = ctx;
        // This one dimension serves as the wrapper padding, the dot row's vertical padding, the
        // grid spacing and the dot size.
        int padding = getResources().getDimensionPixelSize(R.dimen.chat_bottom_viewpager_padding);
        LinearLayout llItemLayout = new LinearLayout(ctx);
        llItemLayout.setId(ViewIdGenerator.generateViewId());
        llItemLayout.setPadding(padding, padding, padding, padding);
        llItemLayout.setGravity(Gravity.CENTER);
        mViewPager = new WrapContentViewPager(ctx);


        // 创建viewPage,且设置布局
        mViewPager.setId(ViewIdGenerator.generateViewId());
        LayoutParams pageRl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LayoutParams pageRl1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the wrapper take the leftover vertical space, which keeps the dot row at
        // the bottom.
        pageRl1.weight = 1;
        llItemLayout.addView(mViewPager, pageRl);
        addView(llItemLayout, pageRl1);


        // 小点
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDotGroup = new RadioGroup(ctx);
        mDotGroup.setId(ViewIdGenerator.generateViewId());
        mDotGroup.setOrientation(RadioGroup.HORIZONTAL);
        mDotGroup.setPadding(0, padding, 0, padding);
        mDotGroup.setGravity(Gravity.CENTER);
        addView(mDotGroup, llParam);

        initEvent();
    }

    private void initEvent() {
        // Handles the pager-to-dot direction. Checking the matching dot calls setCurrentItem with
        // the page already shown, so the two listeners do not loop.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                checkRadioGroup(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The context is unwrapped to its activity before being passed to the item. Any exception
     * thrown by the item is printed and not propagated, so a failing item does not break the menu.
     */
    private void doOnAllowClick(IBottomFunction pItem)
    {
        try
        {
            pItem.onClick(StyleUtils.contextThemeWrapperToActivity(getContext()));
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    /**
     * Protected, so a subclass can replace the refusal toast.
     */
    protected void doOnNotAllowClick(IBottomFunction pItem)
    {
        UserPermissionChecker.getInstance().showToastInUIThread();
    }

    /**
     * The permission check runs as an Rx stream and its result is observed on the main thread.
     * True runs the item, false shows the refusal, and onCompleted does nothing.
     */
    private void preCheckOnClick(final IBottomFunction pItem)
    {
        UserPermissionChecker.getInstance().checkForMessagePermission().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error during the check is treated as permission granted, and the item runs.
                doOnAllowClick(pItem);
            }

            @Override
            public void onNext(Boolean pBoolean) {
                if(pBoolean)
                {
                    doOnAllowClick(pItem);
                }else {
                    doOnNotAllowClick(pItem);
                }
            }
        });

    }

    public void setBottomMenuData(List<IBottomFunction> data){

        // A null or empty list is ignored, so the previously built pages and dots stay in place.
        if (data == null || data.size() == 0)
        {
            return;
        }
        mListBottom = data;
        int pageNum = 0;
        // Ceiling division: 8 items give 1 page, 9 give 2, and 17 give 3.
        if (mListBottom.size() % PAGE_SIZE == 0) {
            pageNum = mListBottom.size() / PAGE_SIZE;
        } else {
            pageNum = mListBottom.size() / PAGE_SIZE + 1;
        }

        // These layout param objects are shared by every page built in the loop below.
        ViewGroup.LayoutParams gridViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutParams pageRl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < pageNum; i++) {
            LinearLayout parent = new LinearLayout(mContext);
            parent.setId(ViewIdGenerator.generateViewId());
            parent.setGravity(Gravity.CENTER);
            parent.setLayoutParams(gridViewParams);
            NoScrollGridView mGridView = new NoScrollGridView(mContext);
            mGridView.setId(ViewIdGenerator.generateViewId());
            mGridView.setNumColumns(4);
            mGridView.setSelector(R.color.im_chat_transparent);
            mGridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.chat_bottom_viewpager_padding));
            // In a right-to-left layout the grid gets no horizontal spacing.
            if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            {
                mGridView.setHorizontalSpacing(0);
            } else
            {
                mGridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.chat_bottom_viewpager_padding));
            }
            // The end index is clamped to the list size. With 10 items, page 0 covers indices 0 to
            // 8 and page 1 covers 8 to 10.
            List<IBottomFunction> subList = mListBottom.subList(i * PAGE_SIZE, ((i + 1) * PAGE_SIZE > mListBottom.size()) ? mListBottom.size() : (i + 1) * PAGE_SIZE);
            mGridView.setAdapter(new BottomFunctionAdapter(getContext(), subList));
            mGridView.setOnItemClickListener(itemClickListener);
            parent.addView(mGridView, pageRl);
            views.add(parent);
        }

        // 设置viewPage数据源
        MenuViewPagerAdapter mAdapter = new MenuViewPagerAdapter(views);
        // Each call installs a new adapter over freshly built pages, replacing the earlier ones.
        mViewPager.setAdapter(mAdapter);

        // 初始化 点
        initDot();
    }


    /**
     * <p>功能描述:</p><p>重新进入之后刷新受会话变化影响的bottom项</p>************************
     * @param c 会话
     * ************************
     *
     */
    public void refreshAfterConversationReInited(IConversation c)
    {
        // Nothing happens unless the conversation has a non-empty id and chatter URI and menu data
        // has already been set.
        if (c != null && !TextUtils.isEmpty(c.getConversationId()) && !TextUtils.isEmpty(c.getChatterURI())
                && mListBottom != null && mListBottom.size() > 0)
        {
            for (IBottomFunction bt : mListBottom)
            {
                // Every item is told the conversation id and chatter URI, in list order.
                bt.onConversationInited(c.getConversationId(),c.getChatterURI());
            }
        }
    }

    // 创建圆点
    private void initDot() {
        // The old dots are cleared first, so calling setBottomMenuData again rebuilds the row
        // instead of adding to it.
        mDotGroup.removeAllViews();
        int count = mViewPager.getAdapter().getCount();
        // With a single page no dots are drawn, and checkRadioGroup then finds no child and does
        // nothing.
        if (count > 1) {
            int dpw = getResources().getDimensionPixelSize(R.dimen.chat_bottom_viewpager_dot_padding);
            int size = getResources().getDimensionPixelSize(R.dimen.chat_bottom_viewpager_padding);
            for (int i = 0; i < count; i++) {
                RadioButton button = new RadioButton(mContext);
                button.setId(ViewIdGenerator.generateViewId());
                button.setOnCheckedChangeListener(checkedChangeListener);
                button.setButtonDrawable(R.drawable.chat_bottom_menu_view_dot);

                // Each dot is a square, sized by the padding dimension, with the dot-padding
                // margin on both sides.
                RadioGroup.LayoutParams mParams = new RadioGroup.LayoutParams(size, size);
                mParams.rightMargin = dpw;
                mParams.leftMargin = dpw;

                mDotGroup.addView(button, mParams);
            }

            // Checking the current page's dot fires checkedChangeListener, which moves the pager
            // to the page it is already on.
            checkRadioGroup(mViewPager.getCurrentItem());
        }

    }

    private void checkRadioGroup(int pPos) {

        // getChildAt returns null for an index with no dot, so positions without a dot are
        // skipped.
        View view = mDotGroup.getChildAt(pPos);
        if (view != null) {
            ((RadioButton) view).setChecked(true);
        }
    }



    /**
     * 自适应bottom_menu高度, 适用于 ViewPager 嵌套 GridView
     *
     */
    public static class WrapContentViewPager extends RtlViewPager {
        public WrapContentViewPager(Context context) {
            super(context);
        }

        public WrapContentViewPager(Context context, AttributeSet attrs) {
            super(context, attrs);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Measures each attached page with no height limit and takes the tallest, so pages of 200
         * and 120 pixels give the pager an exact height of 200. Only pages the pager has currently
         * added are counted. With no children the height is 0.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height)
                    height = h;
            }

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        }


    }

    /**
     * 自适应bottom_menu高度, 适用于 ViewPager 嵌套 GridView
     *
     */
    static class NoScrollGridView extends GridView {
        public NoScrollGridView(Context context) {
            super(context);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // AT_MOST with a size that fits inside a MeasureSpec's size bits makes the GridView
            // measure all of its rows instead of a scrollable window. The grid therefore reports
            // its full content height to the pager.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }

    /**
     * viewpager适配器
     *
     *
     */
    public static class MenuViewPagerAdapter extends PagerAdapter {


        /**
         * The page views are built in advance by setBottomMenuData, so this adapter only attaches
         * and detaches them.
         */
        private List<View> mViews;

        public MenuViewPagerAdapter(List<View> pViews) {
            mViews = pViews;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * 销毁position位置的界面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view stays in mViews and is added back by instantiateItem when the page
            // returns.
            container.removeView((View) object);
        }


        /**
         * 初始化position位置的界面
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = mViews.get(position);
            container.addView(view);
            return view;
        }

        /**
         * 判断是否由对象生成
         */
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page object returned by instantiateItem is the view itself, so identity
            // comparison is enough.
            return arg0 == arg1;
        }

        /**
         * 判断当前页面个数
         */
        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return mViews == null ? 0 : mViews.size();
        }
    }




}
