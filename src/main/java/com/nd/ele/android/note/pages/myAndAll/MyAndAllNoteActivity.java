/*
 * Deprecated single-fragment screen that hosts MyAndAllNoteFragment. launch packs the target id,
 * business URL and API version into the intent extras under the same keys the @Restore fields
 * name, and onCreateFragment passes those three fields to the fragment.
 */
package com.nd.ele.android.note.pages.myAndAll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.hy.android.commons.data.Restore;

@Deprecated
public class MyAndAllNoteActivity extends BaseEleSingleFragmentActivity<MyAndAllNoteFragment> {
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

        Bundle data = new Bundle();
        data.putString("target_id", targetId);
        data.putString("biz_url", bizUrl);
        data.putString("APIVersion", apiVersion);

        Intent intent = new Intent(context, MyAndAllNoteActivity.class);
        intent.putExtras(data);
        // FLAG_ACTIVITY_NEW_TASK lets the screen be started from a non-Activity context such as
        // the application context; a null context makes launch do nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected MyAndAllNoteFragment onCreateFragment() {
        return MyAndAllNoteFragment.newInstance(mTargetId, mBizUrl, mApiVersion);
    }

    @Override
    protected void afterCreate(Bundle bundle) {
    }
}
