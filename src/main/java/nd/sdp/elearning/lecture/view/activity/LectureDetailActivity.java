/*
 * Shows one lecturer's details in two tabs, introduction and courses, under a banner. initView
 * builds the ViewPager and the presenter. initData then asks LectureDetailPresenter for a
 * LecturerBean by lecture id or, failing that, by user id. setModel binds the result to the banner
 * and posts it on EventBus as eventbus_lecture_detail. The activity also listens for
 * eventbus_lecture_course_count to label the courses tab, and forwards every activity result to
 * AppFactory.
 */
package nd.sdp.elearning.lecture.view.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.ann.ReceiveEvents;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.elearning.lecture.api.bean.LecturerBean;
import nd.sdp.elearning.lecture.presenter.LectureDetailPresenter;
import nd.sdp.elearning.lecture.view.IView;
import nd.sdp.elearning.lecture.view.adapter.TabPageAdapter;
import nd.sdp.elearning.lecture.view.customview.BannerView;
import nd.sdp.elearning.lecture.view.customview.TabWithUnderLineIndicator;
import nd.sdp.elearning.lecture.view.fragment.LectureCourseFragment;
import nd.sdp.elearning.lecture.view.fragment.LectureDetailFragment;
import nd.sdp.elearning.lecture.view.fragment.base.LectureBaseFragment;

public class LectureDetailActivity extends LectureBaseActivity implements
        IView<LecturerBean> {
    /**
     * Both ids are overwritten in initIntent by getStringExtra, which yields null when the extra
     * is absent.
     */
    private String lectureId ="";
    private String userId ="";

    private LectureDetailPresenter lectureDetailPresenter;
    private LecturerBean lecturerBean;
    private StateViewManager stateViewManager;

    private BannerView mBannerView;

    /**
     * 导航TAB
     */
    protected TabWithUnderLineIndicator mIndicator;


    /**
     * 滑动Fragment布局
     */
    protected ViewPager mViewPager;



    LectureBaseFragment detailFragment;
    LectureBaseFragment courseFragment;

    /**
     * Order matters: index 0 is the introduction and index 1 the courses, matching the title array
     * and the getTabAt(1) in onCourseCountReceived.
     */
    private List<LectureBaseFragment> fragments = new ArrayList<>();

    @Override
    protected int setViewResId() {
        return R.layout.lecture_activity_detail;
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        lectureId = intent.getStringExtra("lectureId");
        userId = intent.getStringExtra("user_id");
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        mIndicator = (TabWithUnderLineIndicator) findViewById(R.id.indicator_main);
        mViewPager = (ViewPager) findViewById(R.id.vp_main);
        // Runs after initIntent, so lectureId has already been read from the intent.
        courseFragment=LectureCourseFragment.newInstance(lectureId);
        detailFragment = LectureDetailFragment.newInstance();

        fragments.add(detailFragment);
        fragments.add(courseFragment);
        mViewPager.setAdapter(new TabPageAdapter(getSupportFragmentManager(),
                this,fragments,new int[]{R.string.lecture_fragment_title_introduce,R.string.lecture_fragment_title_course}));
        // A limit equal to the page count (2) keeps both fragments alive when they are swiped off
        // screen.
        mViewPager.setOffscreenPageLimit(fragments.size());

        //设置指示器与Fragment联动
        mIndicator.setViewPager(mViewPager);
        setToolBarTitle(R.string.lecture_detail_title);
        lectureDetailPresenter=new LectureDetailPresenter();
        // Attached here because onCreate calls initData, which starts the presenter, only after
        // initView.
        lectureDetailPresenter.attach(this);
        stateViewManager = StateViewManager.with(this).retry(new RetryListener() {
            @Override
            public void onRetry() {
                // A retry shows loading again and repeats the same request.
                stateViewManager.showLoading();
                initData();
            }
        }).build();
        stateViewManager.showLoading();

        // Registers the @ReceiveEvents methods such as onCourseCountReceived; this is undone in
        // onDestroy.
        EventBus.registerAnnotatedReceiver(this);

        mBannerView=(BannerView)findViewById(R.id.lecture_bannerview);
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initData() {
        // TextUtils.isEmpty treats null and "" alike: with no lectureId extra, the presenter gets
        // 1 and the user id instead of 0 and the lecture id.
        if(!TextUtils.isEmpty(lectureId)){
            lectureDetailPresenter.start(0,lectureId);
        }else {
            lectureDetailPresenter.start(1,userId);
        }
    }

    @Override
    protected String getStatisticPageId() {
        return null;
    }

    /**
     * Loading is shown through stateViewManager instead, so this callback does nothing.
     */
    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void setModel(LecturerBean lecturerBean) {
        if(lecturerBean!=null){
            this.lecturerBean=lecturerBean;
        }
        // A null model still replaces the loading or failure view with content, and the previously
        // stored lecturerBean is kept.
        stateViewManager.showContent();
        if(lecturerBean!=null){
            EventBus.postEvent("eventbus_lecture_detail",lecturerBean);
            mBannerView.bindData(lecturerBean);
        }
    }

    @Override
    public void error(Throwable t) {
            stateViewManager.showLoadFail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(lectureDetailPresenter!=null){
            lectureDetailPresenter.detach();
        }
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lecture_main_menus, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @ReceiveEvents(name = "eventbus_lecture_course_count")
    public void onCourseCountReceived( int count) {
        // With a count of 5, the second tab reads the courses title followed by "(5)".
        mIndicator.getTabAt(1).setText(getString(R.string.lecture_fragment_title_course)+"("+count+")");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Opens the lecturer list but still lets super handle the item.
        if (menuItem.getItemId() == R.id.lecture_menu_lecture_more) {
            startActivity(new Intent(this, LectureListActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    //通知分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code, result code and data are passed unchanged in a map so that listeners of
        // event_authorize_callback can read them.
        MapScriptable<String, Object> map = new MapScriptable<>();
        map.put("share_request_code", requestCode);
        map.put("share_result_code", resultCode);
        map.put("share_data", data);
        AppFactory.instance().triggerEvent(LectureDetailActivity.this, "event_authorize_callback", map);
    }

}
