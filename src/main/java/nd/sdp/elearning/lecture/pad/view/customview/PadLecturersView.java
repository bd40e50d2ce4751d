/*
 * Shows up to a set number of lecturers for a course as cards in a horizontal scroller under a
 * title. setCourseIdAndCount asks the presenter to load the lecturers, and the presenter answers
 * through setModel or error. Cards are built only when both the trimmed data and the measured
 * width exist, so whichever of setModel and the first global layout comes second calls
 * initLecturesView. After the cards are added, a scroll listener snaps the row to a card boundary
 * whenever scrolling goes idle. An empty result or an error hides both the title and the scroller.
 */
package nd.sdp.elearning.lecture.pad.view.customview;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.presenter.LectureViewPresenter;
import nd.sdp.elearning.lecture.util.LecturesInterface;
import nd.sdp.elearning.lecture.util.ScreenUtil;
import nd.sdp.elearning.lecture.view.IView;
import nd.sdp.elearning.lecture.view.customview.LectureItemView;
import nd.sdp.elearning.lecture.view.customview.ScrollListenerHorizontalScrollView;

import utils.SocialErrorMsgHelper;

/**
 * 选修课课程老师
 */

public class PadLecturersView extends RelativeLayout implements IView<PageCommonBean<LecturerBean>>,LecturesInterface {
    private Context mContext;
    private LinearLayout mLlytLecturesContainer;
    private ScrollListenerHorizontalScrollView mHsv;
    TextView textView;
    /**
     * The most lecturers shown; setModel cuts the list to this length, and setCourseIdAndCount
     * replaces it.
     */
    private int limit = 3;//显示数量
    private int mWidth;//View的宽度
    /**
     * Half of mWidth, the width of one card when there are two or more; it stays 0 until the first
     * layout, and isReady reads 0 as not measured yet.
     */
    private int mItemWidth;
    private String courseId;
    private String courseName;//课程名称
    /**
     * Starts empty rather than null so that isReady can check its size before any model arrives.
     */
    private List<LecturerBean> data = new ArrayList<>();
    private LectureViewPresenter lectureViewPresenter;

    public PadLecturersView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView(){
        lectureViewPresenter = new LectureViewPresenter();
        lectureViewPresenter.attach(this);
        LayoutInflater.from(mContext).inflate(R.layout.lecture_view_pad_lecturers, this, true);
        mHsv = (ScrollListenerHorizontalScrollView)findViewById(R.id.hsv_view);
        mLlytLecturesContainer = (LinearLayout) findViewById(R.id.lectures_container);
        textView = (TextView) findViewById(R.id.title_tv);
        // getWidth is 0 before layout, so the sizes are read in the first global layout callback,
        // and the listener removes itself so this runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PadLecturersView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mWidth = PadLecturersView.this.getWidth();
                // Example: a view 800 px wide gives cards 400 px wide, so two cards fill the
                // visible row.
                mItemWidth = mWidth / 2;
                // The data may not have arrived yet; in that case setModel builds the cards later.
                if (isReady()) {
                    initLecturesView();
                }
            }
        });

    }
    /**
     * The presenter is started before the limit is stored, and the limit is only applied when
     * setModel trims the result.
     */
    @Override
    public void setCourseIdAndCount(String courseId,int limit,String courseName) {
        // A limit below 1 is raised to 1.
        int count = limit < 1 ? 1 : limit;
        //获取数据
        lectureViewPresenter.start(courseId);
        this.limit = count;
        this.courseName = courseName;
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void setModel(PageCommonBean<LecturerBean> object) {
        // A null page, a null item list and an empty item list are all handled the same way: the
        // section is hidden.
        if(object == null || object.getItems() == null || object.getItems().isEmpty()){
            mHsv.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }else {
            data = object.getItems();
            // Example: five items with limit 3 keep items 0 to 2; the sublist is copied so data
            // does not stay a view over the bean's list.
            if (data.size() > limit) {
                data = new ArrayList<>(data.subList(0, limit));
            }
            // If the width is not known yet, the layout callback builds the cards instead.
            if (isReady()) {
                initLecturesView();
            }
        }
    }

    /**
     * True only when there is at least one lecturer and the view has been measured.
     */
    private boolean isReady() {
        return data.size() > 0 && mItemWidth > 0;
    }

    /**
     * 处理数据
     */
    private void initLecturesView() {
        // A single card takes the full width minus 10 dp, not half, so it does not leave an empty
        // half row.
        if (data.size() == 1) {
            LectureItemView lectureItemView = new LectureItemView(getContext(),data.get(0));
            lectureItemView.setLayoutParams(new LinearLayout.LayoutParams((int) (mWidth - ScreenUtil.dp2px(mContext, 10)), LinearLayout.LayoutParams.WRAP_CONTENT));
            mLlytLecturesContainer.addView(lectureItemView);
        } else {
            for (int i = 0; i < data.size(); i++) {
                LectureItemView lectureItemView = new LectureItemView(getContext(), data.get(i));
                LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                lectureItemView.setLayoutParams(params);
                // The last card's border margins are set to zero so the row ends without a
                // trailing gap.
                if(i==data.size()-1) {
                    LinearLayout llytBorder = (LinearLayout)lectureItemView.findViewById(R.id.llyt_border);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llytBorder.getLayoutParams();
                    layoutParams.setMarginEnd(0);
                    layoutParams.setMargins(0,0,0,0);
                    llytBorder.setLayoutParams(layoutParams);
                }
                mLlytLecturesContainer.addView(lectureItemView);
            }
        }
        mHsv.setHandler(new Handler());
        mHsv.setOnScrollStateChangedListener(new ScrollListenerHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollType) {
                if (scrollType == ScrollListenerHorizontalScrollView.ScrollType.IDLE) {
                    int mChangscrollDistance = mHsv.getScrollX();
                    // Snaps to the nearest card edge. Example with mItemWidth 400: scrollX 950
                    // gives 950 % 400 = 150, not above 200, so it scrolls to 2 * 400 = 800;
                    // scrollX 1050 gives 250, above 200, so it scrolls to (2 + 1) * 400 = 1200.
                    if (mChangscrollDistance % mItemWidth > mItemWidth / 2) {
                        mHsv.smoothScrollTo((mChangscrollDistance / mItemWidth + 1) * mItemWidth, 0);
                    } else {
                        mHsv.smoothScrollTo(mChangscrollDistance / mItemWidth * mItemWidth, 0);
                    }
                }
            }
        });

    }

    @Override
    public void error(Throwable e) {
        // Only a DaoException shows a toast; any other error just hides the section.
        if (e instanceof DaoException) {
            SocialErrorMsgHelper.toastDaoErrorMsg(this.getContext(), (DaoException)e);
        }
        mHsv.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }


    @Override
    protected void onDetachedFromWindow() {
        // The presenter is detached before the view leaves the window so that it stops delivering
        // results to this view.
        if (lectureViewPresenter != null) {
            lectureViewPresenter.detach();
        }
        super.onDetachedFromWindow();
    }
}
