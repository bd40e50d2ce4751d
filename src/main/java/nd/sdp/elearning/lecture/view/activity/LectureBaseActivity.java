/*
 * Base activity giving lecture screens a fixed setup order, a toolbar with back handling, and
 * analytics events. onCreate sets the layout from setViewResId, then calls initIntent,
 * initToolBar, initView, initListener and initData in that order. Because of this order,
 * subclasses can read intent extras in initView and use views in initData. onResume and onPause
 * report lifecycle events to EventManager. When getStatisticPageId is not empty, they also report
 * page start and end events.
 */
package nd.sdp.elearning.lecture.view.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.commonResource.activity.SocialBaseCompatActivity;

import nd.sdp.elearning.lecture.event.EventManager;
import nd.sdp.elearning.lecture.util.ToastUtil;

public abstract class LectureBaseActivity extends SocialBaseCompatActivity {
    protected Toolbar toolbar;
    protected boolean mIsFirstGradePage;
    /**
     * The savedInstanceState passed to onCreate, kept for subclasses; null on a fresh start.
     */
    protected Bundle mSavedBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedBundle = savedInstanceState;
        setContentView(setViewResId());
        initIntent();
        initToolBar();
        initView();
        initListener();
        initData();
    }

    /**
     * 设置Layout布局id
     */
    protected abstract int setViewResId();

    /**
     * 初始化意图
     */
    protected abstract void initIntent();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化监听
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 获取统计的PageID
     */
    protected abstract String getStatisticPageId();

    /**
     * 初始化ToolBar
     */
    protected void initToolBar() {
        // The extra must equal the literal "is_first_grade_page"; any other value or a missing
        // extra leaves the up arrow shown.
        mIsFirstGradePage = "is_first_grade_page".equals(getIntent().getStringExtra(
                "is_first_grade_page"));
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Layouts without an R.id.toolbar view skip all toolbar setup, and setToolBarTitle then
        // does nothing.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(!mIsFirstGradePage);
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    handleBackEvent();
                }
            });
        }
    }

    protected void setToolBarTitle(String title) {
        if (toolbar == null || getSupportActionBar() == null) return;
        getSupportActionBar().setTitle(title);
    }

    protected void setToolBarTitle(int titleId) {
        if (toolbar == null || getSupportActionBar() == null) return;
        // A zero id is skipped, leaving the current title.
        if (titleId > 0) {
            getSupportActionBar().setTitle(getString(titleId));
        }
    }


    /**
     * Called by the toolbar navigation button; subclasses may override it to intercept back.
     */
    protected void handleBackEvent() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventManager.INSTANCE.sendLifeEvent(this, "onResume");
        // getStatisticPageId is called again for each event; a null or empty id sends only the
        // lifecycle event.
        if (!TextUtils.isEmpty(getStatisticPageId())) {
            EventManager.INSTANCE.sendPageEvent(this, "onPageStart", getStatisticPageId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventManager.INSTANCE.sendLifeEvent(this, "onPause");
        if (!TextUtils.isEmpty(getStatisticPageId())) {
            EventManager.INSTANCE.sendPageEvent(this, "onPageEnd", getStatisticPageId());
        }
    }

    public void showMessage(CharSequence str) {
        if (!TextUtils.isEmpty(str)) {
            ToastUtil.showShort(str);
        }
    }


}
