package com.nd.ele.android.note.pages.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

/**
 * Search of a target's notes by a word (from the all-notes page): hosts NoteSearchFragment.
 */
public class NoteSearchActivity extends BaseEleSingleFragmentActivity<NoteSearchFragment> {

    @Restore("target_id")
    private String mTargetId;
    @Restore("biz_url")
    private String mBizUrl;
    @Restore("APIVersion")
    private String mApiVersion;

    public static void launch(Context context, String targetId, String bizUrl, String apiVersion) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NoteSearchActivity.class);
        intent.putExtra("target_id", targetId);
        intent.putExtra("biz_url", bizUrl);
        intent.putExtra("APIVersion", apiVersion);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected NoteSearchFragment onCreateFragment() {
        return NoteSearchFragment.newInstance(mTargetId, mBizUrl, mApiVersion);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
