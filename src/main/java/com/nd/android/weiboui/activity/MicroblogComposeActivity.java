package com.nd.android.weiboui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.PostParam;
import com.nd.android.weiboui.bean.multipicture.MultiPicBean;
import com.nd.android.weiboui.bean.multipicture.MultiPicBeanList;
import com.nd.android.weiboui.fragment.microblogList.MicroblogScopeHelper;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;

/**
 * Writing a microblog: its text (prefilled with "content" when given) goes to the scope the page
 * was opened with ("microblogScope"; else the public scope, with the "my school" scope when the
 * square has one); sending hands it to the post service and closes the page. Opened with a
 * microblog ("topicinfo"), it forwards that microblog with the text. Its picture button opens the
 * weibo photo picker; the pictures it hands back are sent with the text (up to nine).
 */
public class MicroblogComposeActivity extends WeiboBaseActivity {

    /** The tags of the secret (hidden until unlocked) switches of the attachments. */
    public static final String TAG_SECRET_CHECKBOX = "tag_secret_checkbox";
    public static final String TAG_SECRET_LOCK = "tag_secret_lock";
    public static final String SECRET_LOCK_TAG = "secret_lock_tag";

    private static final int MENU_SEND = 1;
    private static final int MENU_PICTURE = 2;
    private static final int REQUEST_PICTURE = 1;
    private static final int MAX_PICTURES = 9;

    private EditText mContent;
    private MicroblogScope mScope;
    private String mBizContextId;
    private MicroblogInfoExt mForwarded;
    /** The pictures chosen in the picker (handed to it again, so it shows them chosen). */
    private MultiPicBeanList mPictures = new MultiPicBeanList(new ArrayList<MultiPicBean>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_activity_compose);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mForwarded = (MicroblogInfoExt) getIntent().getSerializableExtra("topicinfo");
        getSupportActionBar().setTitle(mForwarded != null ? R.string.weibo_transmit : R.string.weibo_compose);
        mContent = (EditText) findViewById(R.id.et_content);
        String content = getIntent().getStringExtra("content");
        if (content != null) {
            mContent.setText(content);
        }
        mScope = (MicroblogScope) getIntent().getSerializableExtra("microblogScope");
        mBizContextId = getIntent().getStringExtra("bizContextId");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_SEND, 0, R.string.weibo_send).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (mForwarded == null) {
            menu.add(0, MENU_PICTURE, 0, R.string.weibo_ac_image_item).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SEND) {
            send();
            return true;
        }
        if (item.getItemId() == MENU_PICTURE) {
            ArrayList<String> chosen = new ArrayList<>();
            for (MultiPicBean bean : mPictures.getMultiPicBeans()) {
                chosen.add(bean.getOriginPath());
            }
            PickerConfig config = new PickerConfig.Builder().setVideo(false).setMaxCount(MAX_PICTURES)
                    .setChooseImages(chosen).build();
            MicroblogPhotoPickerActivity.start(this, REQUEST_PICTURE, config, null, null, mPictures, null,
                    new ArrayList<String>());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && data != null) {
            MultiPicBeanList pictures = (MultiPicBeanList) data.getSerializableExtra("param_orgi_temp_path_bean");
            if (pictures != null && pictures.getMultiPicBeans() != null) {
                mPictures = pictures;
            }
        }
    }

    /** Hands the microblog to the post service; an empty text is not sent. */
    void send() {
        String content = mContent.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.display(this, R.string.weibo_empty_content);
            return;
        }
        MicroblogScope scope = mScope != null ? mScope : MicroblogScopeHelper.getPublicScope();
        PostParam param = new PostParam();
        param.setPostType(mForwarded != null ? 1 : 0);
        param.setContent(content);
        param.setScope(scope);
        param.setBizContextId(mBizContextId == null ? "" : mBizContextId);
        param.setLocalCreateAt(System.currentTimeMillis());
        if (mForwarded == null && !mPictures.getMultiPicBeans().isEmpty()) {
            ArrayList<AttachInfo> images = new ArrayList<>();
            for (MultiPicBean bean : mPictures.getMultiPicBeans()) {
                images.add(new AttachInfo(AttachInfo.TYPE_IMAGE, bean.getShowPath()));
            }
            param.setLocalImgPathList(images);
        }
        ArrayList<MicroblogScope> scopes = new ArrayList<>();
        scopes.add(scope);
        MicroblogScopeHelper.addMySchoolScope(this, scopes, scope.isCircleScope());
        if (mForwarded != null) {
            param.setMicroblogId(mForwarded.getId());
            param.setMicroblogUserId(mForwarded.getUid());
            param.setIsNeedForwardBroadcast(getIntent().getBooleanExtra("isNeedForwardBroadcast", false));
        }
        WeiboActivityUtils.startPostService(getApplicationContext(), param, scopes);
        finish();
    }
}
