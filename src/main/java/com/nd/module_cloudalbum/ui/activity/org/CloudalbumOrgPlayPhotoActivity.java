package com.nd.module_cloudalbum.ui.activity.org;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;

import java.util.ArrayList;

/**
 * 播放: a business album's photos over the whole page one after another; a tap closes it.
 */
public class CloudalbumOrgPlayPhotoActivity extends AppCompatActivity {

    /** The photos to play (their beans are not all serializable, so they are not put in the intent). */
    private static ArrayList<PhotoExt> sPhotos;
    private static final long INTERVAL_MS = 3000L;

    private ArrayList<PhotoExt> mPhotos;
    private ImageView mView;
    private int mIndex;

    public static void launch(Activity activity, Album album, ArrayList<PhotoExt> photoExtList, long catalogId,
                              AlbumOwner owner, String bizContextId) {
        Intent intent = new Intent(activity, CloudalbumOrgPlayPhotoActivity.class);
        sPhotos = photoExtList;
        intent.putExtra(CloudAlbumConfig.BIZ_CONTEXT_ID, bizContextId);
        activity.startActivity(intent);
    }

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mPhotos == null || mPhotos.isEmpty()) {
                return;
            }
            PhotoExt photo = mPhotos.get(mIndex % mPhotos.size());
            mIndex++;
            if (photo.getPhoto() != null && photo.getPhoto().getImage() != null) {
                ImageUtils.showImage(mView, CommonUtils.getImageNormalUrl(photo.getPhoto().getImage().getSrc()));
                mView.setContentDescription(photo.getPhoto().getTitle());
            }
            mView.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = sPhotos;
        mView = new ImageView(this);
        mView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mView.setBackgroundColor(0xFF000000);
        setContentView(mView);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mView.post(mNext);
    }

    @Override
    protected void onDestroy() {
        mView.removeCallbacks(mNext);
        super.onDestroy();
    }
}
