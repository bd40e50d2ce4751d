/*
 * Opens a mock course screen that hosts a single MockCourseFragment. launch packs five strings
 * into intent extras under fixed keys. The @Restore fields below use those same keys, and
 * onCreateFragment passes the field values to MockCourseFragment.newInstance, so the keys here, in
 * launch and in the fragment must stay in step.
 */
package com.nd.ele.android.note.pages.test.mock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 模拟课程界面
 */
public class MockCourseActivity extends BaseEleSingleFragmentActivity<MockCourseFragment> {

    /**
     * Key must match the extra name written in launch.
     */
    @Restore("target_id")
    private String mTargetId;
    @Restore("context_id")
    private String mContextId;
    @Restore("biz_view")
    private String mBizView;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("biz_param")
    private String mBizParam;

    public MockCourseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 启动容器
     *
     * @param activity      activity
     * @param targetId      目标id，课程页面的activity_set_instance,或者课程id
     * @param bizView       业务展示页面的标志,课程来源,用于在进行多课程来源区分的时候使用
     * @param contextId     上下文ID,在某些应用场景下,只有Context相同时才会共用同一套数据
     * @param bizUrl        业务路径,在某些页面(如作业页面),可能涉及回调
     * @param bizParam      业务参数,在某些页面(如作业页面),可能涉及回调
     */
    public static void launch(Context activity,
                              String targetId,
                              String bizView,
                              String contextId,
                              String bizUrl,
                              String bizParam) {
        // A null context is ignored; null strings are still stored as null extras.
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("target_id", targetId);
            bundle.putString("context_id", contextId);
            bundle.putString("biz_view", bizView);
            bundle.putString("biz_url", bizUrl);
            bundle.putString("biz_param", bizParam);

            Intent intent = new Intent(activity, MockCourseActivity.class);
            intent.putExtras(bundle);
            // NEW_TASK is added on every launch, so any context, not just an activity, can start
            // this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Left empty; the screen's content comes from onCreateFragment.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected MockCourseFragment onCreateFragment() {
        // Passes the restored values in newInstance's parameter order: targetId, bizView,
        // contextId, bizUrl, bizParam.
        return MockCourseFragment.newInstance(mTargetId, mBizView, mContextId, mBizUrl, mBizParam);
    }

}
