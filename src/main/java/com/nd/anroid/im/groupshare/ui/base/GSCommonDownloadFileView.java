/*
 * Shows a file row in the group-share download list and adds secret-file handling on top of the
 * inherited view. For secret files the tag shows a secret label, combined with a top label when
 * the file is pinned. Opening a secret file goes to an encryption-service page instead of the
 * default opener; non-secret files keep the inherited behaviour. Uploader naming works as in the
 * directory row: a non-zero GROUP_ID from the host activity's intent starts a nickname lookup, and
 * its subscription is cancelled before each new lookup and on recycle.
 */
package com.nd.anroid.im.groupshare.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseFile;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadFileView;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.module_im.common.utils.UrlUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class GSCommonDownloadFileView extends CommonDownloadFileView {
    private Subscription mUploaderNameSub;

    public GSCommonDownloadFileView(View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void setupTag() {
        if (!isSecret()) {
            super.setupTag();
        } else {
            // A pinned secret file gets one combined tag rather than two separate ones, and the
            // tag is made visible in both branches.
            if (mData.isTop()) {
                mTvTag.setText(GSCommonUiUtils.generateSecretAndTopTag(itemView.getContext()));
                mTvTag.setVisibility(View.VISIBLE);
            } else {
                mTvTag.setText(GSCommonUiUtils.generateSecretTag(itemView.getContext()));
                mTvTag.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setupUploader() {
        if (mUploaderNameSub != null) {
            mUploaderNameSub.unsubscribe();
        }
        // gid stays 0 when there is no Activity, no intent or no GROUP_ID extra, and the inherited
        // uploader display is used.
        long gid = 0;
        Activity activity = StyleUtils.contextWrapperToActivity(itemView.getContext());
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                gid = intent.getLongExtra("GROUP_ID", 0);
            }
        }

        if (gid == 0) {
            super.setupUploader();
        } else {
            String membderUri = mData.getBeanData().getOwnerID()+"";
            // This subscription is cancelled at the top of this method and in recycled, so only
            // the lookup for the row's latest binding can set the label.
            mUploaderNameSub = DefaultGroupMemberNickHelper.getGroupMemberNameObs(gid+"", membderUri)
                    .subscribe(new SimpleSubscriber<CharSequence>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onNext(CharSequence o) {
                            mTvUploader.setText(itemView.getContext().getString(R.string.cscollection_label_uploader, o));
                        }
                    });
        }
    }

    @Override
    public void recycled() {
        super.recycled();
        if (mUploaderNameSub != null) {
            mUploaderNameSub.unsubscribe();
        }
    }

    @Override
    protected void openFile(String localPath) {
        if (!isSecret()) {
            super.openFile(localPath);
        }else {
            // Builds the parameters for the encryption-service page: group id from the file's
            // tenant, the local path, the dentry id and a provider name. mData must be a
            // GroupShareFile here or the cast throws ClassCastException.
            Map<String, String> params = new HashMap<>();
            GroupShareFile groupShareFile = (GroupShareFile) mData;
            params.put("group_id", String.valueOf(groupShareFile.getTenant().getTenantID()));
            params.put("file_path", localPath);
            params.put("dentry_id", mData.getBeanData().getDentryID());
            params.put("provider_name", "com.nd.module_im.group.dataProvider.GroupSecretKeySignDataProvider");

            String str = UrlUtils.getUrlParamsByMap(params);
            String encodeUrl = "";
            try {
                // The string from getUrlParamsByMap is URL-encoded as a whole so it can sit after
                // the ? of the cmp URL; if the encoding throws, nothing is opened.
                encodeUrl = URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            String s = "cmp://com.nd.sdp.component.encryptionservice/encrypt_file_open_file?" + encodeUrl;
            AppFactory.instance().goPage(itemView.getContext(), s);
        }
    }

    /**
     * setupTag and openFile both branch on this flag, read through a cast of mData to CSBaseFile.
     */
    private boolean isSecret() {
        return ((CSBaseFile) mData).isSecret();
    }
}
