/*
 * Shows a directory row in the group-share download list. When the host activity's intent carries
 * a non-zero GROUP_ID, it replaces the inherited uploader label with the owner's group-member
 * nickname, which is looked up asynchronously. setupUploader and recycled share one subscription
 * field. Each new lookup cancels the previous one, and recycling cancels any pending lookup so a
 * late result cannot write into a row reused for other data.
 */
package com.nd.anroid.im.groupshare.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common.CommonDownloadDirView;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscription;

public class GSCommonDownloadDirView extends CommonDownloadDirView {
    /**
     * Pending nickname lookup; null until the first lookup made with a group id.
     */
    private Subscription mUploaderNameSub;

    public GSCommonDownloadDirView(View itemView) {
        super(itemView);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void setupUploader() {
        if (mUploaderNameSub != null) {
            mUploaderNameSub.unsubscribe();
        }
        // gid stays 0 when the context does not unwrap to an Activity, when the activity has no
        // intent, or when the extra is absent; each of these falls back to the inherited uploader
        // display.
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
            // The owner ID is turned into a string because the nickname lookup takes string ids
            // for both the group and the member.
            String membderUri = mData.getBeanData().getOwnerID()+"";
            mUploaderNameSub = DefaultGroupMemberNickHelper.getGroupMemberNameObs(gid+"", membderUri)
                    .subscribe(new SimpleSubscriber<CharSequence>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onNext(CharSequence o) {
                            // Each emitted name is inserted into the uploader format string and
                            // shown in the label.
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
}
