/*
 * Shows a lecturer's photos as a paged banner with a dot indicator, automatic paging every three
 * seconds and a full-screen viewer on tap. bindData stores the bean and calls initData. initData
 * copies the photo ids, rebuilds the dots, refreshes the inner PageAdapter, prepares the viewer's
 * picture list and starts the timer. The pages, dots, page-change listener and image click
 * listener all read mDataDentryIds, so their indexes line up. The timer is replaced on each
 * restart and cancelled when the view leaves the window.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.sdp.common.photoviewpager.PhotoViewPagerManager;
import com.nd.android.sdp.common.photoviewpager.pojo.Info;
import com.nd.android.sdp.common.photoviewpager.pojo.PicInfo;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.util.GlidePhotoUtil;
import nd.sdp.elearning.lecture.util.ScreenUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BannerView extends FrameLayout implements View.OnClickListener {
    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;

    /**
     * Photo ids of the bound lecturer: the single source for the page count, dot count and viewer
     * entries.
     */
    private List<String> mDataDentryIds = new ArrayList<>();
    /**
     * The running auto-scroll timer; it stays null until runLoop first starts one.
     */
    private Subscription subscription;
    private LecturerBean mLecturerBean;

    private static final String TAG = "BannerView";
    private PageAdapter mPageAdapter;

    public BannerView(@NonNull Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with this FrameLayout as its parent and attached to it.
        LayoutInflater.from(context).inflate(R.layout.lecture_view_banner, this);
        mViewPager = (ViewPager) findViewById(R.id.lecture_head_viewpager);
        mIndicatorLayout = (LinearLayout) findViewById(R.id.lecture_head_viewpager_indicator);
        mPageAdapter = new PageAdapter();
        // The adapter is set only here; later data changes reach it through notifyDataSetChanged.
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                if (mIndicatorLayout != null) {
                    for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
                        View view = mIndicatorLayout.getChildAt(i);
                        if (view instanceof ImageView) {
                            ImageView imageView = (ImageView) view;
                            if (i == position) {
                                imageView.setBackgroundResource(R.drawable.lecture_point_icon);
                            } else {
                                imageView.setBackgroundResource(R.drawable.lecture_point_icon_normal);
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void bindData(LecturerBean lecturerBean) {
        mLecturerBean = lecturerBean;
        initData();
    }

    /**
     * A null bean or null photo list leaves the ids empty, which gives one placeholder page and no
     * dots.
     */
    public void initData() {
        mDataDentryIds.clear();
        if (mLecturerBean != null && mLecturerBean.getPhoto_ids() != null) {
            mDataDentryIds.addAll(mLecturerBean.getPhoto_ids());
        }
        initIndicator();
        // The adapter is refreshed before runLoop, which reads the page count from it.
        mPageAdapter.notifyDataSetChanged();

        // infos is rebuilt in the same order as the ids, so a page's position indexes its matching
        // 960-size picture in the viewer.
        infos.clear();
        for (String dentryId : mDataDentryIds) {
            infos.add(PicInfo.newBuilder()
                    .url(GlidePhotoUtil.getDisplayUri(dentryId, CsManager.CS_FILE_SIZE
                            .SIZE_960))
                    .build());
        }
        runLoop();

    }

    private void runLoop() {
        // getCount returns 1 when there are no photos, so an empty or single-photo banner never
        // starts a timer.
        final int count = mViewPager.getAdapter().getCount();
        if (count > 1) { //多于一张图片就滚动
            //cancel 上一次的定时器
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            // The first tick comes after 3 seconds, then one every 3 seconds. Ticks are counted on
            // the io scheduler and delivered on the main thread, because setCurrentItem touches
            // views.
            subscription = Observable.interval(3, 3, TimeUnit.SECONDS, Schedulers
                    .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Long aLong) {
                    // Wraps back to the first page. With count 3, page 2 becomes (2+1)%3 = 0.
                    // count is fixed at the moment this timer started.
                    int item = (mViewPager.getCurrentItem() + 1) % count;
                    mViewPager.setCurrentItem(item);
                }
            }, new Action1<Throwable>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Throwable throwable) {
                    // Only errors that carry a message are logged. Under the Rx contract, the
                    // interval stops emitting after an error.
                    if (throwable != null && !TextUtils.isEmpty(throwable.getMessage())) {
                        Log.e(TAG, throwable.getMessage());
                    }
                }
            });
        }
    }

    private void initIndicator() {
        mIndicatorLayout.removeAllViews();
        // The 8 dp value is converted to pixels once and used for both the dot size and its side
        // margins.
        int padding8 = (int) ScreenUtil.dp2px(getContext(), 8);
        for (int i = 0; i < mDataDentryIds.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.lecture_point_icon);
            } else {
                imageView.setBackgroundResource(R.drawable.lecture_point_icon_normal);
            }
            // The tag stores the dot's index, which onClick reads back as the target page.
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding8, padding8);
            params.setMargins(padding8, 0, padding8, 0);
            imageView.setLayoutParams(params);
            // a single image gets no indicator
            if (mDataDentryIds.size() != 1) {
                mIndicatorLayout.addView(imageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Jumping to the tagged page fires onPageSelected, which then moves the highlight.
        int i = (int) v.getTag();
        mViewPager.setCurrentItem(i);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it does not keep changing pages on a detached view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Builds banner pages from mDataDentryIds. With no ids it shows one placeholder page.
     */
    class PageAdapter extends PagerAdapter {

        PageAdapter() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public int getCount() {

            // No ids still yields one page, so the placeholder header is visible; for example 0
            // ids gives 1 page and 3 ids give 3.
            return mDataDentryIds.size() == 0 ? 1 : mDataDentryIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh and removed again in destroyItem; no page view is
            // reused.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.lecture_activity_detail_banner, null);

            ImageView imageView = (ImageView) view.findViewById(R.id.lecture_photo_iv);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mDataDentryIds.size() != 0) {
                // Images load through the application context rather than the view's context.
                GlidePhotoUtil.showCircle(container.getContext().getApplicationContext(), imageView, mDataDentryIds.get
                        (position), R.drawable.lecture_header_small);
            } else {
                imageView.setImageResource(R.drawable.lecture_header_small);
            }
            // The position tag is read by mImgClickListener as the viewer's starting index.
            imageView.setTag(position);
            imageView.setOnClickListener(mImgClickListener);
            TextView levelTv = (TextView) view.findViewById(R.id.tv_level_name);
            levelTv.setVisibility(View.VISIBLE);
            // Level names are matched to pages by index and fall back to the first name. For
            // example, 3 photos with one level name show that name on all pages. With no level
            // names the label is hidden.
            List<String> levelNames = mLecturerBean != null ? mLecturerBean.getLevel_names() : null;
            if (levelNames != null && levelNames.size() > 0) {
                if (levelNames.size() > position) {
                    levelTv.setText(levelNames.get(position));
                } else {
                    levelTv.setText(levelNames.get(0));
                }
            } else {
                levelTv.setVisibility(View.GONE);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager destroy and re-create every page on
            // notifyDataSetChanged. Binding a new lecturer therefore replaces old images and level
            // names.
            return POSITION_NONE;
        }
    }

    private View.OnClickListener mImgClickListener = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onClick(View v) {
            // The placeholder page has no entry in infos, so taps are ignored when there are no
            // ids. The cast requires the view's context to be a FragmentActivity.
            if (mDataDentryIds.size() != 0) {
                int index = (int) v.getTag();
                PhotoViewPagerManager.startView((FragmentActivity) getContext(), (ImageView) v, infos, index, null);
            }
        }
    };
    /**
     * Viewer picture list, kept parallel to mDataDentryIds by initData.
     */
    private ArrayList<Info> infos = new ArrayList<>();
}
