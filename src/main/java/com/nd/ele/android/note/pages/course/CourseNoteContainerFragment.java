/*
 * Embeds a CourseNoteFragment as a child, configured from a JSON string under the "object_data"
 * argument. afterCreate runs initData to copy the parsed values into the fields, then runs
 * initView, which picks one of two factory overloads from the sign-up and hide-commit flags. The
 * child is added at most once per container, and an existing one is reused.
 */
package com.nd.ele.android.note.pages.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.model.NoteParam;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;

public class CourseNoteContainerFragment extends BaseFragment {
    @Restore("context_id")
    private String mContextId;
    @Restore("target_id")
    private String mTargetId;
    @Restore("target_name")
    private String mTargetName;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("biz_param")
    private String mBizParam;
    @Restore("biz_view")
    private String mBizView;
    /**
     * Both flags are strings, and only the exact value "1" counts as true.
     */
    @Restore("is_sign_up")
    private String mIsSignUp;
    @Restore("is_hide_commit_btn")
    private String mIsHideCommitBtn;

    public CourseNoteContainerFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static CourseNoteContainerFragment newInstance() {
        return new CourseNoteContainerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_course_note_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String objectDataJsonStr = bundle.getString("object_data");
            if (!TextUtils.isEmpty(objectDataJsonStr)) {
                ObjectMapper objectMapper = new ObjectMapper();
                // Unknown keys are ignored so that extra properties do not make the whole parse
                // fail.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    NoteParam noteParam = objectMapper.readValue(objectDataJsonStr, NoteParam.class);
                    mContextId = noteParam.getContextId();
                    mTargetId = noteParam.getTargetId();
                    mTargetName = noteParam.getTargetName();
                    mBizUrl = noteParam.getBizUrl();
                    mBizParam = noteParam.getBizParam();
                    // Unlike AddNoteEntryFragment, there is no default here; a null or empty
                    // biz_view is passed through as it is.
                    mBizView = noteParam.getBizView();
                    mIsSignUp = noteParam.getIsSignUp();
                    mIsHideCommitBtn = noteParam.getIsHideCommitBtn();
                } catch (IOException e) {
                    // On a failed parse the fields stay as they were, and initView still builds a
                    // child from them.
                    e.printStackTrace();
                }
            }
        }
    }

    private void initView() {
        // The child fragment manager keeps the child across recreation, so an existing one is
        // reused and only its inner target-name flag is set again.
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.fl_container_course_note);
        if (restored instanceof CourseNoteFragment) {
            ((CourseNoteFragment) restored).setInnerShowTargetName(true);
            return;
        }
        // For example, is_sign_up "1" means studied, while "true" or null does not.
        boolean isStudyYet = "1".equals(mIsSignUp);
        // A hide-commit value of "1" selects the short overload with a null bizUrl and false,
        // which drops the context id and business fields. Any other value, including null, passes
        // all of them.
        CourseNoteFragment courseNoteFragment = "1".equals(mIsHideCommitBtn) ?
                CourseNoteFragment.newInstance(mTargetId, isStudyYet, null, mTargetName, false) :
                CourseNoteFragment.newInstance(mTargetId, isStudyYet, mBizUrl, mTargetName, mContextId, mBizParam, mBizView);
        courseNoteFragment.setInnerShowTargetName(true);
        getChildFragmentManager().beginTransaction().add(R.id.fl_container_course_note, courseNoteFragment).commit();
    }
}
