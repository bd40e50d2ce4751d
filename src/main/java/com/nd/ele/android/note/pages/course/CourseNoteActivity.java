/*
 * Hosts a CourseNoteFragment under a title bar that shows the target name. Callers start it
 * through one of two launch overloads, which pack the target and business fields into extras under
 * the same keys as the @Restore-tagged fields. onBaseCreate then chooses a fragment factory from
 * the add-button flag. If a CourseNoteFragment is already in the container, as after recreation,
 * it is reused instead of a second one being added.
 */
package com.nd.ele.android.note.pages.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseActivity;
import com.nd.ele.android.note.util.ContextUtil;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;

public class CourseNoteActivity extends BaseActivity implements View.OnClickListener {

    @Restore("target_id")
    private String mTargetId;
    @Restore("target_name")
    private String mTargetName;
    @Restore("course_study_yet")
    private boolean mCourseStudyYet;
    @Restore("is_show_interior_add_btn")
    private boolean isShowInteriorAddBtn = true;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("context_id")
    private String mContextId;
    @Restore("biz_param")
    private String mBizParam;
    @Restore("biz_view")
    private String mBizView;

    /**
     * Only this exact string counts as studied; "0", any other string or null becomes false in
     * launch.
     */
    public static final String HAS_STUDY = "1";
    public static final String HIDE_ADD_BTN = "1";

    public CourseNoteActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * @param context     上下文
     * @param targetId    资源id
     * @param name        资源名称
     * @param isStudyYet  资源是否已经学习
     * @param contextId   资源上下文id
     * @param bizUrl      业务url
     * @param bizParam    业务参数
     * @param bizView     业务v5视图
     */
    public static void launch(Context context, String targetId, String name, String isStudyYet,
                              String contextId, String bizUrl, String bizParam, String bizView) {
        // Full launch: turns the add button on and forwards the context id and business fields.
        // For example, isStudyYet "1" is stored as true.
        Intent intent = new Intent(context, CourseNoteActivity.class);
        intent.putExtra("target_id", targetId);
        intent.putExtra("target_name", name);
        intent.putExtra("course_study_yet", HAS_STUDY.equals(isStudyYet));
        intent.putExtra("is_show_interior_add_btn", true);
        intent.putExtra("context_id", contextId);
        intent.putExtra("biz_url", bizUrl);
        intent.putExtra("biz_param", bizParam);
        intent.putExtra("biz_view", bizView);
        // When no Activity can be found behind the context, the new-task flag is added, as Android
        // requires when an activity is started from a non-Activity context.
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @param context     上下文
     * @param targetId    资源id
     * @param name        资源名称
     * @param isStudyYet  资源是否已经学习
     */
    public static void launch(Context context, String targetId, String name, String isStudyYet) {
        Intent intent = new Intent(context, CourseNoteActivity.class);
        intent.putExtra("target_id", targetId);
        intent.putExtra("target_name", name);
        intent.putExtra("course_study_yet", HAS_STUDY.equals(isStudyYet));
        // Short launch: the add button is off and no business extras are sent, so onBaseCreate
        // takes the second factory.
        intent.putExtra("is_show_interior_add_btn", false);
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        findViewById(R.id.ele_note_iv_cancel).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.ele_note_tv_center);
        // The title comes straight from the extras. With no extras at all, the title view is left
        // untouched.
        if (bundle != null) {
            String targetNmae = bundle.getString("target_name");
            tv.setText(targetNmae);
        }

        // A fragment already in the container is reused so that no duplicate is stacked. The inner
        // target-name flag is set on it again before returning.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.vg_container_content);
        if (restored instanceof CourseNoteFragment) {
            ((CourseNoteFragment) restored).setInnerShowTargetName(true);
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // With the add button, the full business parameters are passed. Without it, bizUrl is
        // null, a trailing false is passed, and the context id and business extras are dropped.
        CourseNoteFragment courseNoteFragment = isShowInteriorAddBtn ?
                CourseNoteFragment.newInstance(mTargetId, mCourseStudyYet, mBizUrl, mTargetName, mContextId, mBizParam, mBizView) :
                CourseNoteFragment.newInstance(mTargetId, mCourseStudyYet, null, mTargetName, false);
        courseNoteFragment.setInnerShowTargetName(true);
        ft.add(R.id.vg_container_content, courseNoteFragment);
        ft.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_activity_course;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ele_note_iv_cancel) {
            finish();
        }
    }
}
