package com.nd.ele.android.note.pages;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.base.BaseFragment;
import com.nd.ele.android.note.model.AddNoteParam;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.IOException;

public class AddNoteEntryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Fallback biz_view, used when the parsed parameters carry a null or empty one.
     */
    private static final String COURSE_V5_BIZ_VIEW = "activity_instance";

    @Restore("context_id")
    private String mContextId;
    @Restore("target_id")
    private String mTargetId;
    @Restore("target_name")
    private String mTargetName;
    @Restore("from")
    private String mFrom;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("biz_param")
    private String mBizParam;
    @Restore("biz_view")
    private String mBizView;

    public AddNoteEntryFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static AddNoteEntryFragment newInstance() {
        return new AddNoteEntryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_note_fragment_add_note_entry;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Parsing comes before the click listener is attached, so any tap reads fields that
        // initData has already filled.
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String objectDataJsonStr = bundle.getString("object_data");
            // A missing or empty JSON string leaves every field as it was.
            if (!TextUtils.isEmpty(objectDataJsonStr)) {
                ObjectMapper objectMapper = new ObjectMapper();
                // Unknown keys are ignored rather than failing the whole parse, so extra
                // properties from the caller do not throw away the known ones.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    AddNoteParam noteParam = objectMapper.readValue(objectDataJsonStr, AddNoteParam.class);
                    mContextId = noteParam.getContextId();
                    mTargetId = noteParam.getTargetId();
                    mTargetName = noteParam.getTargetName();
                    mFrom = noteParam.getFrom();
                    mBizUrl = noteParam.getBizUrl();
                    mBizParam = noteParam.getBizParam();
                    mBizView = TextUtils.isEmpty(noteParam.getBizView()) ? COURSE_V5_BIZ_VIEW : noteParam.getBizView();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String joinCmp() {
        StringBuilder sb = new StringBuilder("cmp://com.nd.sdp.component.ele-note/note_add");
        sb.append("?");
        // target_id is written first with no leading "&". The only caller checks that it is
        // non-empty, so every later "&" follows it.
        if (!TextUtils.isEmpty(mTargetId)) {
            sb.append("target_id").append("=").append(mTargetId);
        }
        if (!TextUtils.isEmpty(mTargetName)) {
            sb.append("&")
                    .append("target_name").append("=").append(Uri.encode(mTargetName));
        }
        if (!TextUtils.isEmpty(mContextId)) {
            sb.append("&")
                    .append("context_id").append("=").append(mContextId);
        }
        if (!TextUtils.isEmpty(mBizView)) {
            sb.append("&")
                    .append("biz_view").append("=").append(mBizView);
        }
        if (!TextUtils.isEmpty(mBizParam)) {
            sb.append("&")
                    .append("biz_param").append("=").append(Uri.encode(mBizParam));
        }
        if (!TextUtils.isEmpty(mBizUrl)) {
            sb.append("&")
                    .append("biz_url").append("=").append(mBizUrl);
        }
        if (!TextUtils.isEmpty(mFrom)) {
            sb.append("&")
                    .append("from").append("=").append(mFrom);
        }
        return sb.toString();
    }

    private void initView() {
        getView().findViewById(R.id.ll_entry).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_entry) {
            entryQuestionAskView();
        }
    }

    private void entryQuestionAskView() {
        // Taps are ignored when no target id is set.
        if (!TextUtils.isEmpty(mTargetId)) {
            String cmp = joinCmp();
            AppFactory.instance().getIApfPage().goPage(getActivity(), cmp);
        }
    }
}
