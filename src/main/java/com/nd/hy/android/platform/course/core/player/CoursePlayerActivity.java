/*
 * Plays a downloaded course resource offline inside an activity. beforeCreate reads the plugin
 * path, scale type, download task id and user id from the intent extras. It loads the DownloadTask
 * and parses the first repository's extra-data JSON for the resource type, which sets landscape
 * for video and sensor orientation for other types. afterCreate stores this activity in
 * CoursePlayerLauncher's static reference, finds the CoursePlayer view and calls open, which
 * configures and starts the player from the same task. As the player's container, stop releases
 * the player, and onDestroy clears the static reference.
 */
package com.nd.hy.android.platform.course.core.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseActivity;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 课程播放器
 */
public class CoursePlayerActivity extends BaseCourseActivity implements ICoursePlayerContainer {

    /**
     * Intent extra keys read in beforeCreate.
     */
    public final static String BK_USER_ID = "userId";
    public final static String BK_SCALE_TYPE = "scaleType";
    public final static String BK_PLUGIN_PATH = "pluginPath";
    public final static String BK_DOWNLOAD_TASK_ID = "downloadTaskId";

    private String mPluginPath;
    private DownloadTask mDownloadTask;
    private CoursePlayer mCoursePlayer;
    private ResourceType mResourceType;
    private ScaleType mScaleType;
    private long taskId;
    private String mUserId;
    /**
     * Set to true and not changed anywhere in this class, so isFullScreen returns true.
     */
    protected boolean mIsFullScreen = true;

    private void open() {

        // Needs a loaded task with at least one repository; its extra data is JSON holding
        // serialized course and resource objects.
        ResourceRepository resourceRepository = mDownloadTask.getRepositories().get(0);
        String jsonString = resourceRepository.getExtraData();
        // Stops any earlier playback before the player is configured again.
        mCoursePlayer.stop();
        mCoursePlayer.setDelegate(this);
        mCoursePlayer.setResourceType(mResourceType);

        try{
            JSONObject jsonObject = new JSONObject(jsonString);
            String platformCourseInfoStr = jsonObject.getString("repoExtraDataPlatformCourseInfo");
            PlatformCourseInfo platformCourseInfo = DownloadHelper.getMapperInstance().readValue(platformCourseInfoStr, PlatformCourseInfo.class);
            mCoursePlayer.setCover(platformCourseInfo.getImageUrl());
        }catch(Exception e){
            e.printStackTrace();
        }

        mCoursePlayer.setOffline(true); //本播放器只做本地播放
        mCoursePlayer.setPluginPath(mPluginPath);
        mCoursePlayer.setScaleType(mScaleType);
        mCoursePlayer.setUserId(mUserId);
        // With no plugin path in the extras, video types get the video plugin file and document
        // types the reading one; any other type leaves the path null.
        if(mPluginPath == null) { //默认设置
            if(mResourceType == ResourceType.VIDEO || mResourceType == ResourceType.NDR_VIDEO) {
                mPluginPath = "plt_vd_doc_and_exercise.xml";
            } else if(mResourceType == ResourceType.DOCUMENT || mResourceType == ResourceType.NDR_DOCUMENT) {
                mPluginPath = "hy_rd_configuration.xml";
            }
        }
        mCoursePlayer.setPluginPath(mPluginPath);
        // The player is made ready and started, then opened with a provider that wraps the
        // download task.
        mCoursePlayer.ready();
        mCoursePlayer.start();
        mCoursePlayer.open(new ResourceProvider(mDownloadTask));
    }

    @Override
    protected void afterCreate(Bundle state) {
        // A weak reference lets the launcher reach the running player without keeping the activity
        // alive.
        CoursePlayerLauncher.sCoursePlayerSoftReference = new WeakReference<>(this);
        mCoursePlayer = (CoursePlayer) findViewById(R.id.cp_course_player);
        if (mDownloadTask == null) {
            return;
        }
        open();
    }

    /**
     * 不保存 Fragment 状态，恢复时不重建 Fragment
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the support library's saved fragment state means no fragments are recreated on
        // restore.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    protected void beforeCreate(Bundle state) {
        super.beforeCreate(state);
        // Reading the extras needs a non-null extras bundle; a missing task id reads as 0 from
        // getLong.
        mPluginPath = getIntent().getExtras().getString(BK_PLUGIN_PATH);
        mScaleType = (ScaleType)getIntent().getExtras().getSerializable(BK_SCALE_TYPE);
        taskId = getIntent().getExtras().getLong(BK_DOWNLOAD_TASK_ID);
        mUserId = getIntent().getExtras().getString(BK_USER_ID);

        mDownloadTask = DownloadTaskDao.getTask(taskId);
        if(mDownloadTask == null){
            Log.e("CoursePlayerActivity", "download task not found");
            finish();
        }

        try{
            ResourceRepository resourceRepository = mDownloadTask.getRepositories().get(0);
            String jsonString = resourceRepository.getExtraData();

            JSONObject jsonObject = new JSONObject(jsonString);
            String platformResourceStr = jsonObject.getString("repoExtraDataPlatformResource");
            PlatformResource platformResource = DownloadHelper.getMapperInstance().readValue(platformResourceStr, PlatformResource.class);
            mResourceType = platformResource.getType();
            // Video types ask for sensor landscape, and other types follow the sensor.
            if (mResourceType == ResourceType.VIDEO || mResourceType == ResourceType.NDR_VIDEO) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }catch(Exception e){
            e.printStackTrace();
            Log.e("CoursePlayerActivity", "download task PlatformResource not found");
            finish();
        }

    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Leaving full screen stops the player; a request for full screen does nothing here.
        if (!fullScreen) {
            stop();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_cs_course_player;
    }

    @Override
    public void onBackPressed() {
        // Back only stops the player and does not finish the activity here.
        stop();
    }

    @Override
    public void start(Bundle bundle) {

    }

    @Override
    public void stop() {
        // Nulling the field makes repeated stop calls do nothing more; after it, open would need
        // the view found again.
        if(mCoursePlayer != null) {
            mCoursePlayer.stop();
            mCoursePlayer = null;
        }
    }

    @Override
    public void finishSilence() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoursePlayerLauncher.sCoursePlayerSoftReference = null;
    }

    @Override
    protected boolean isNeedSetOrientation() {
        // Returns false; the orientation for this screen is requested in beforeCreate from the
        // resource type.
        return false;
    }
}
