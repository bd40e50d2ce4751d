/*
 * Full-screen preview of one image. startThisActivity puts the image path into the intent under
 * KEY_URL. initComponent reads it back, sets the toolbar title and passes the path to Universal
 * Image Loader's shared ImageLoader for display in the image view.
 */
package com.nd.sdp.live.impl.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePreviewActivity extends BaseFragmentActivity {
    public static final String KEY_URL = "KEY_URL";
    private ImageView image;
    private String displayUrl;

    public ImagePreviewActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_base_image_preview;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // Binds the toolbar directly instead of through initActionBar, so the layout must contain
        // R.id.toolbar or getSupportActionBar() would return null here.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getResources().getString(R.string.ndl_apply_title_submit));
        image = (ImageView) findViewById(R.id.image);
        if (getIntent().hasExtra(KEY_URL)) {
            displayUrl = getIntent().getStringExtra(KEY_URL);
        }
        // displayUrl stays null when the intent carries no KEY_URL extra.
        ImageLoader.getInstance().displayImage(displayUrl, image);
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    public static void startThisActivity(Context context, String path) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(KEY_URL, path);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context. The application context is detected by identity, and activity contexts launch
        // into their own task.
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
