/*
 * Shared base screen for writing a group join verification message. It builds the toolbar, the
 * message box and a remaining-character counter, and gives subclasses progress-dialog and result
 * helpers. onCreate runs setContentView, initView, initData and initEvent in that order, so
 * subclasses override these hooks and the two abstract getters to supply their layout and title.
 * Subclasses fill the protected group id, hint and input-message fields before calling
 * super.onCreate. A length filter caps the box at MAX_LENGTH and shows a toast when input goes
 * past it, while a text watcher keeps the counter current.
 */
package com.nd.module_im.group.verification.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.LengthFilterWithCallback;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupVerificationBaseActivity extends BaseIMCompatActivity {
    public static final String PARAM_GROUP_ID = "PARAM_GROUP_ID";
    public static final String PARAM_GROUP_HINT_MSG = "PARAM_GROUP_HINT_MSG";
    public static final String PARAM_GROUP_INPUT_MESSAGE = "PARAM_GROUP_INPUT_MESSAGE";

    /**
     * 最大输入长度
     */
    public static final int MAX_LENGTH = 255;

    /**
     * Filled by subclasses from the intent or saved state before super.onCreate runs; these are
     * empty strings until then, and the group id is 0 when no id was passed.
     */
    protected String mInputMessage = "";
    protected String mHint = "";
    protected long mGroupID = 0;

    protected EmotionAppcompatEditText mReqMessage;

    protected TextView mTvCount;

    protected MaterialDialog mMaterialDialog;

    /**
     * The order matters: the views must exist before initData fills them and before initEvent
     * attaches listeners to mReqMessage.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        initView();
        initData();
        initEvent();
    }

    protected void initData() {
    }

    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getTitleResID());
        }
        // setSupportActionBar is called even when no toolbar was found; the up arrow is enabled
        // only if an action bar is present afterwards.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mReqMessage = (EmotionAppcompatEditText) findViewById(R.id.et_msg);
        mReqMessage.setHint(R.string.im_chat_group_verification_input_hint);
        mTvCount = (TextView) findViewById(R.id.tv_txt_count);
        // The counter starts at the full allowance of 255 because the box is still empty here.
        mTvCount.setText(MAX_LENGTH + "");
    }

    /**
     * Any dialog already showing is cancelled first, so mMaterialDialog tracks only one progress
     * dialog. Nothing happens once the activity is finishing, and failures are only printed.
     */
    public void showPending() {
        if (isFinishing()) {
            return;
        }
        try {
            this.hidePending();
            mMaterialDialog = ImMaterialDialogUtil.createMaterialProgressDialog(this, null,
                    getString(R.string.im_chat_group_verify_requesting));

            if (!mMaterialDialog.isShowing()) {
                mMaterialDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hidePending() {
        if (isFinishing()) {
            return;
        }
        try {
            if ((mMaterialDialog != null) && (mMaterialDialog.isShowing())) {
                mMaterialDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the trimmed text, so input made only of spaces yields an empty string, which the
     * confirm handlers treat as no message.
     */
    public String getMessage() {
        return TextUtils.isEmpty(mReqMessage.getText().toString()) ? "" : mReqMessage.getText().toString().trim();
    }

    public long getGroupID() {
        return mGroupID;
    }

    public void doRequestFailed(Throwable e) {
        ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, e));
    }

    public void doRequestSuccess() {
        ToastUtils.display(this, R.string.im_chat_group_verification_post_msg_success);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the raw, untrimmed text and the hint so a recreated screen can restore them;
        // saving the group id is left to subclasses.
        outState.putString(PARAM_GROUP_INPUT_MESSAGE, mReqMessage.getText().toString());
        outState.putString(PARAM_GROUP_HINT_MSG, mHint);
        super.onSaveInstanceState(outState);
    }

    @LayoutRes
    protected abstract int getLayoutResID();

    protected abstract int getTitleResID();

    protected void initEvent() {
        mReqMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, spaces included: typing 10 characters shows 245.
                int length = s == null ? 0 : s.length();
                mTvCount.setText(String.valueOf(MAX_LENGTH - length));
            }
        });

        initInputFilter();
    }

    /**
     * Existing length filters are dropped and replaced by one LengthFilterWithCallback, so only
     * the 255 cap applies. Any other filters the editor already had are kept.
     */
    private void initInputFilter() {
        List<InputFilter> inputFilterList = new ArrayList<InputFilter>();
        InputFilter[] inputFilters = mReqMessage.getFilters();

        if (inputFilters != null && inputFilters.length > 0) {
            for (InputFilter inputFilter : inputFilters) {
                if (!(inputFilter instanceof InputFilter.LengthFilter)) {
                    inputFilterList.add(inputFilter);
                }
            }
        }

        inputFilterList.add(new LengthFilterWithCallback(MAX_LENGTH, new LengthFilterWithCallback.LengthBeyond() {
            @Override
            public void onLengthBeyond() {
                ToastUtils.display(GroupVerificationBaseActivity.this, R.string.im_chat_group_verification_more_than_255_words);
            }
        }));

        InputFilter[] newInputFilters = new InputFilter[inputFilterList.size()];
        inputFilterList.toArray(newInputFilters);
        mReqMessage.setFilters(newInputFilters);
    }
}
