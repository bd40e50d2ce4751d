package com.nd.module_cloudalbum.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;

/**
 * 大图: the photo being uploaded (a local file) or edited (the album service's) over the whole page, with its
 * title; a tap closes it.
 */
public class CloudalbumBigPhotoActivity extends AppCompatActivity {

    private static final String EXTRA_PATH = "image_path";
    private static final String EXTRA_TITLE = "image_title";
    private static final String EXTRA_URL = "image_url";

    public static void launch(Activity activity, String imagePath, String title, String bizContextId) {
        Intent intent = new Intent(activity, CloudalbumBigPhotoActivity.class);
        intent.putExtra(EXTRA_PATH, imagePath);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(CloudAlbumConfig.BIZ_CONTEXT_ID, bizContextId);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity, Photo photo, String bizContextId) {
        Intent intent = new Intent(activity, CloudalbumBigPhotoActivity.class);
        intent.putExtra(EXTRA_URL, CommonUtils.getImageNormalUrl(photo.getImage().getSrc()));
        intent.putExtra(EXTRA_TITLE, photo.getTitle());
        intent.putExtra(CloudAlbumConfig.BIZ_CONTEXT_ID, bizContextId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setBackgroundColor(0xFF000000);
        view.setContentDescription(getIntent().getStringExtra(EXTRA_TITLE));
        setContentView(view);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        String url = getIntent().getStringExtra(EXTRA_URL);
        ImageUtils.showImage(view, url != null ? url : "file://" + getIntent().getStringExtra(EXTRA_PATH));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
