/*
 * Shows up to a limit of a course's lecturers as a horizontal strip that snaps to item boundaries
 * when scrolling stops. setCourseIdAndCount stores the limit and starts the presenter for the
 * course. Loaded pages arrive through setModel and failures through error. Items are built only
 * once both a non-empty list and the view's width are known. These can arrive in either order, so
 * both setModel and a one-shot global layout listener check isReady. An empty page or an error
 * hides the strip and its title.
 */
package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.PageCommonBean;
import nd.sdp.elearning.lecture.presenter.LectureViewPresenter;
import nd.sdp.elearning.lecture.util.LecturesInterface;
import nd.sdp.elearning.lecture.view.IView;

import utils.SocialErrorMsgHelper;

/**
 * 授课老师
 */
public class LecturersView extends RelativeLayout implements IView<PageCommonBean<LecturerBean>>, LecturesInterface {
    private LinearLayout mLlytLecturesContainer;
    private ScrollListenerHorizontalScrollView mHsv;

    private String courseId;
    private String courseName;
    /**
     * Default of 3. setCourseIdAndCount replaces it and clamps it to at least 1.
     */
    private int limit = 3;

    private Context mContext;
    TextView textView;
    /**
     * Set once by the layout listener to the view width minus 160 px. Every item except the last
     * gets this width, so 160 px of the next item stays visible.
     */
    private int mItemWidth;
    private int mWidth;
    private LectureViewPresenter lectureViewPresenter;

    /**
     * Starts empty, so isReady stays false until setModel supplies items.
     */
    private List<LecturerBean> data = new ArrayList<>();

    public LecturersView(Context context) {
        super(context);
        mContext = context;
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initView() {
        lectureViewPresenter = new LectureViewPresenter();
        lectureViewPresenter.attach(this);
        LayoutInflater.from(mContext).inflate(R.layout.lecture_view_lecturers, this, true);
        mHsv = (ScrollListenerHorizontalScrollView) findViewById(R.id.hsv_view);
        mLlytLecturesContainer = (LinearLayout) findViewById(R.id.lectures_container);
        textView = (TextView) findViewById(R.id.title_tv);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the widths come from the first layout pass
                // only.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mWidth = getWidth();
                // Example: a width of 1080 gives an item width of 920. A width of 160 or less
                // leaves mItemWidth at or below 0, so isReady never passes.
                mItemWidth = mWidth - 160;
                if (isReady()) {
                    initLecturesView();
                }
            }
        });

    }

    private boolean isReady() {
        // Both conditions are needed because setModel and the first layout can happen in either
        // order.
        return data.size() > 0 && mItemWidth > 0;
    }

    @Override
    public void setModel(PageCommonBean<LecturerBean> object) {
        if (object == null || object.getItems() == null || object.getItems().isEmpty()) {
            mHsv.setVisibility(GONE);
            textView.setVisibility(GONE);
            return;
        }
        data = object.getItems();
        // Example: with 5 items and a limit of 3, the first three are kept, copied into a new list
        // rather than kept as a view of the bean's list.
        if (data.size() > limit) {
            data = new ArrayList<>(data.subList(0, limit));
        }

        // If the width is not known yet, the layout listener builds the items later.
        if (isReady()) {
            initLecturesView();
        }
    }

    /**
     * The last item takes the full view width, which makes the maximum scroll a multiple of
     * mItemWidth. Example: widths 920, 920 and 1080 give content of 2920 and a maximum scroll of
     * 1840, which is 2 × 920, so the last item is also a snap point.
     */
    private void initLecturesView() {
        for (int i = 0; i < data.size(); i++) {
            LectureItemView lectureItemView = new LectureItemView(getContext(), data.get(i)) ;
            if (i == data.size() - 1) {
                lectureItemView.setLayoutParams(new LinearLayout.LayoutParams(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                lectureItemView.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mLlytLecturesContainer.addView(lectureItemView);
        }
        mHsv.setHandler(new Handler());
        mHsv.setOnScrollStateChangedListener(new ScrollListenerHorizontalScrollView.ScrollViewListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onScrollChanged(ScrollListenerHorizontalScrollView.ScrollType scrollType) {
                if(scrollType == ScrollListenerHorizontalScrollView.ScrollType.IDLE){
                    int scrollDistance = mHsv.getScrollX();
                    // Rounds to the nearest item boundary. Example with an item width of 920: a
                    // scroll of 1400 leaves a remainder of 480, which is above 460, so it snaps to
                    // 1840. A scroll of 1300 leaves 380, so it snaps to 920.
                    if (scrollDistance % mItemWidth > mItemWidth / 2) {
                        mHsv.smoothScrollTo(((scrollDistance / mItemWidth) + 1) * mItemWidth, 0);
                    } else {
                        mHsv.smoothScrollTo((scrollDistance / mItemWidth) * mItemWidth, 0);
                    }
                }
            }
        });
    }

    @Override
    public void error(Throwable e) {
        // Only a DaoException gets a toast, but every error hides the strip.
        if (e instanceof DaoException) {
            DaoException exception = (DaoException) e;
            SocialErrorMsgHelper.toastDaoErrorMsg(getContext(), exception);
        }

        mHsv.setVisibility(GONE);
        textView.setVisibility(GONE);
    }

    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaches the presenter when the view leaves the window.
        if (lectureViewPresenter != null) {
            lectureViewPresenter.detach();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setCourseIdAndCount(String courseId, int limit, String courseName) {
        // The limit is stored before the load starts, so setModel trims with the new value.
        // Example: 0 or a negative value becomes 1.
        int _limit = limit < 1 ? 1 : limit;
        this.limit = _limit;
        lectureViewPresenter.start(courseId);
        this.courseName = courseName;
    }
}
