/*
 * Shows a lecturer's profile: name, introduction, labels, a read-only star rating with a score
 * count, and a list of custom fields. The data arrives on the event bus, not from arguments. A
 * lecturer event fills the header and makes LectureDetailFragmentPresenter load scores by lecturer
 * id; these come back through setLoading, setModel or error, which drive the state overlay. A
 * custom-field event rebuilds the field list. Receivers are registered in onCreate and
 * unregistered in onDetach, and they use the views and presenter created in onCreateView, so
 * events are expected only once the view exists.
 */
package nd.sdp.elearning.lecture.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.ann.ReceiveEvents;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.elearning.lecture.api.bean.CustomFieldBean;
import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.api.bean.ScoresBean;
import nd.sdp.elearning.lecture.event.EventManager;
import nd.sdp.elearning.lecture.presenter.LectureDetailFragmentPresenter;
import nd.sdp.elearning.lecture.view.IView;
import nd.sdp.elearning.lecture.view.customview.CustomFieldView;
import nd.sdp.elearning.lecture.view.customview.LabelLayout;
import nd.sdp.elearning.lecture.view.fragment.base.LectureBaseFragment;

public class LectureDetailFragment extends LectureBaseFragment implements IView<ScoresBean> {

    private LectureDetailFragmentPresenter mPresenter;
    private StateViewManager stateViewManager;

    private RatingBar mRatingBar;
    private TextView mRatingTv, mNumberScores;
    private TextView lectureNameTv, lectureIntroduceTv;
    private LabelLayout mLabelLayout;
    private LinearLayout mFieldlayout;
    private ViewStub mViewStub;

    WebView webView=null;

    public LectureDetailFragment() {
        // Required empty public constructor
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static LectureDetailFragment newInstance() {
        return new LectureDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.registerAnnotatedReceiver(this);
        // Sends a named custom event through EventManager each time the fragment is created.
        EventManager.INSTANCE.sendCustomEvent(getActivity(), "elearning_lectureManagement_lectureHomepage_lectureInfo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.lecture_fragment_detail, container, false);
        lectureNameTv = (TextView) contentView.findViewById(R.id.lecture_name_tv);
        lectureIntroduceTv = (TextView) contentView.findViewById(R.id.lecture_introduce_tv);
        mLabelLayout = (LabelLayout) contentView.findViewById(R.id.lecture_label_layout);
        mRatingBar = (RatingBar) contentView.findViewById(R.id.lecture_ratingBar);
        mRatingTv = (TextView) contentView.findViewById(R.id.lecture_rating_tv);
        mNumberScores = (TextView) contentView.findViewById(R.id.lecture_number_scores);

        mFieldlayout = (LinearLayout)contentView.findViewById(R.id.lecture_ll_field);
        mViewStub = (ViewStub)contentView.findViewById(R.id.vs_empty);
        // Indicator mode makes the rating bar display-only, so the user cannot change the score.
        mRatingBar.setIsIndicator(true);

        stateViewManager = StateViewManager.with(contentView).build();
        // The empty state shows until a lecturer event triggers a scores request; setLoading and
        // setModel then move the overlay to loading and then to content.
        stateViewManager.showEmpty();
        mPresenter = new LectureDetailFragmentPresenter();
        mPresenter.attach(this);
        return stateViewManager.getContainer();
    }

    @ReceiveEvents(name = "eventbus_lecture_detail")
    public void onCourseCountReceived(LecturerBean lecturerBean) {
        if (lecturerBean != null) {
            // The scores request goes out first; the header fields below are filled at once from
            // the event's own data.
            mPresenter.start(lecturerBean.getId());

            lectureNameTv.setText(lecturerBean.getName());
            // An empty intro hides the text view; a later non-empty intro shows it again.
            if (TextUtils.isEmpty(lecturerBean.getIntro())) {
                lectureIntroduceTv.setVisibility(View.GONE);
            } else {
                lectureIntroduceTv.setVisibility(View.VISIBLE);
                lectureIntroduceTv.setText(getString(R.string.lecture_common_introduce, lecturerBean.getIntro()));
            }
            mLabelLayout.setLabels(lecturerBean.getLabel_names());
        }
    }

    @ReceiveEvents(name = "eventbus_lecture_custom_field")
    public void onCourseCustomFieldReceived(List<CustomFieldBean> fieldBeans) {
        // Old field views are removed first, so a repeated event replaces the list instead of
        // adding to it.
        mFieldlayout.removeAllViews();
        if (fieldBeans == null || fieldBeans.isEmpty()) {
            // A ViewStub can be inflated only once; making it visible inflates it the first
            // time and reuses the inflated view afterwards.
            mViewStub.setVisibility(View.VISIBLE);
        } else {
            mViewStub.setVisibility(View.GONE);
            for (CustomFieldBean fieldBean : fieldBeans) {
                CustomFieldView fieldView = new CustomFieldView(getActivity());
                fieldView.bindData(fieldBean);
                mFieldlayout.addView(fieldView);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.unregisterAnnotatedReceiver(this);
        if (mPresenter != null) {
            mPresenter.detach();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        stateViewManager.showLoading();
    }

    @Override
    public void setModel(ScoresBean object) {
        // Content is shown even for a null result, which leaves the rating views as they were.
        stateViewManager.showContent();
        if (object != null) {
            // A score of 4.5 sets the stars and shows the text 4.5; the count is followed by the
            // lecture_number_scores string.
            mRatingBar.setRating(object.getScore());
            mRatingTv.setText(String.valueOf(object.getScore()));
            mNumberScores.setText(object.getScoreNumber() + getString(R.string.lecture_number_scores));
        }
    }

    @Override
    public void error(Throwable throwable) {
        // Any error switches the whole container to the failure state, hiding the header that was
        // already filled.
        stateViewManager.showLoadFail();
    }
}
