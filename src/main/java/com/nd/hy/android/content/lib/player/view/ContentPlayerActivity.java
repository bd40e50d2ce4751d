/*
 * Starts the content player screen: the activity hosts one ContentPlayerFragment built by
 * onCreateFragment, and startActivity puts the resource id and content library id into the
 * launching intent as extras.
 */
package com.nd.hy.android.content.lib.player.view;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.content.lib.player.base.BaseSingleFragmentActivity;

/**
 * 微课播放器宿主界面
 *
 */
public class ContentPlayerActivity extends BaseSingleFragmentActivity<ContentPlayerFragment>{
    @Override
    protected ContentPlayerFragment onCreateFragment() {
        return ContentPlayerFragment.newInstance();
    }

    /**
     *
     * @param context
     * @param resourceId 资源 id
     * @param contentLibraryId 内容库 container_id
     */
    public static void startActivity(Context context,String resourceId, String contentLibraryId){
        // A null context makes the launch a silent no-op rather than a crash.
        if (context == null){
            return;
        }
        Intent intent = new Intent(context, ContentPlayerActivity.class);
        intent.putExtra("RESOURCE_ID", resourceId);
        intent.putExtra("CONTENT_LIBRARY_ID", contentLibraryId);
        context.startActivity(intent);
    }
}
