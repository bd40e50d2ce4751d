package com.nd.module_cloudalbum.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.activity.abs.CloudalbumAnalyzeActivity;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;

/**
 * 相册月报: what others did with the album last month (views, likes, comments, downloads), as the photo
 * list's statistics bar hands it over.
 */
public class CloudalbumStatisticsActivity extends CloudalbumAnalyzeActivity {

    private static final String EXTRA_ALBUM_ID = "album_id";
    private static final String EXTRA_INTERACTION = "album_interaction";

    public static void launch(Context context, String albumId, AlbumInteraction interaction, String ownerUri,
                              String ownerType, PhotoTask photoTask, String bizContextId) {
        Intent intent = new Intent(context, CloudalbumStatisticsActivity.class);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        intent.putExtra(EXTRA_INTERACTION, interaction);
        intent.putExtra(KEY_OWNER_URI, ownerUri);
        intent.putExtra(KEY_OWNER_TYPE, ownerType);
        if (photoTask != null) {
            intent.putExtra(KEY_PHOTO_TASK_ID, photoTask.getTaskId());
            intent.putExtra(KEY_PHOTO_TASK_NAME, photoTask.getTaskName());
            intent.putExtra(KEY_PHOTO_TASK_NAME_MULTI, photoTask.getTaskNameMulti());
        }
        intent.putExtra(CloudAlbumConfig.BIZ_CONTEXT_ID, bizContextId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudalbum_activity_statistics);
        setTitle(R.string.cloudalbum_statistic_title);
        AlbumInteraction interaction = (AlbumInteraction) getIntent().getSerializableExtra(EXTRA_INTERACTION);
        if (interaction == null) {
            interaction = new AlbumInteraction();
        }
        ((TextView) findViewById(R.id.tv_statistic_view)).setText(getString(R.string.cloudalbum_statistic_view, interaction.getView()));
        ((TextView) findViewById(R.id.tv_statistic_like)).setText(getString(R.string.cloudalbum_like_count, interaction.getLike()));
        ((TextView) findViewById(R.id.tv_statistic_comment)).setText(getString(R.string.cloudalbum_comment_count, interaction.getComment()));
        ((TextView) findViewById(R.id.tv_statistic_download)).setText(getString(R.string.cloudalbum_statistic_download, interaction.getDownload()));
    }
}
