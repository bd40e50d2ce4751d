package com.nd.hy.android.platform.course.core.player.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.platform.course.core.views.common.StudyEvents;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.tools.FullScreenTool;

import java.lang.ref.WeakReference;

/**
 * A course player in the study page: the fragment sits in the page's player container (sized to the
 * cover, or to the whole screen in full screen), holds the course player and opens the resource its
 * arguments name in it. The subclasses say how full screen changes the container.
 */
public abstract class AbsPlayerDialogFragment extends DialogFragment implements ICoursePlayerContainer {

    public static final String BK_PLATFORM_COURSE_INFO = "platformCourseInfo";
    public static final String BK_PLATFORM_RESOURCE = "platformResource";
    public static final String BK_CONTAINER_ID = "containerId";
    public static final String BK_MIN_WIDTH = "minWidth";
    public static final String BK_MIN_HEIGHT = "minHeight";
    public static final String BK_AUTO_FULL_SCREEN = "autoFullScreen";
    public static final String BK_PLUGIN_PATH = "pluginPath";
    public static final String BK_SCALE_TYPE = "scaleType";
    public static final String BK_USER_ID = "userId";
    public static final String BK_EXERCISE_PLAYER = "exercisePlayer";

    protected PlatformCourseInfo mPlatformCourseInfo;
    protected PlatformResource mPlatformResource;
    protected WeakReference<View> mContainerWeakRef;
    protected View mPlayerBackground;
    protected CoursePlayer mCoursePlayer;
    protected int mMinWidth;
    protected int mMinHeight;
    protected boolean mIsFullScreen;
    protected boolean mIsAutoFullScreen;
    private boolean mFinished;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        mPlatformCourseInfo = (PlatformCourseInfo) arguments.getSerializable(BK_PLATFORM_COURSE_INFO);
        mPlatformResource = (PlatformResource) arguments.getSerializable(BK_PLATFORM_RESOURCE);
        mMinWidth = arguments.getInt(BK_MIN_WIDTH);
        mMinHeight = arguments.getInt(BK_MIN_HEIGHT);
        mIsAutoFullScreen = arguments.getBoolean(BK_AUTO_FULL_SCREEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ele_cs_course_player, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContainerWeakRef = new WeakReference<>(getActivity().findViewById(getArguments().getInt(BK_CONTAINER_ID)));
        mCoursePlayer = (CoursePlayer) view.findViewById(R.id.cp_course_player);
        start(getArguments());
    }

    public void setPlayerBackground(View playerBackground) {
        mPlayerBackground = playerBackground;
    }

    /** Sizes the container and opens the resource in the course player. */
    @Override
    @SuppressWarnings("unchecked")
    public void start(Bundle bundle) {
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.VISIBLE);
        }
        if (mIsFullScreen) {
            setFullScreen(true);
        } else {
            ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
            layoutParams.width = mMinWidth;
            layoutParams.height = mMinHeight;
            mContainerWeakRef.get().setLayoutParams(layoutParams);
        }
        mCoursePlayer.stop();
        mCoursePlayer.setDelegate(this);
        mCoursePlayer.setResourceType(mPlatformResource.getType());
        mCoursePlayer.setCover(mPlatformCourseInfo.getImageUrl());
        mCoursePlayer.setOffline(false);
        mCoursePlayer.setPluginPath(bundle.getString(BK_PLUGIN_PATH));
        mCoursePlayer.setScaleType((ScaleType) bundle.getSerializable(BK_SCALE_TYPE));
        mCoursePlayer.setUserId(bundle.getString(BK_USER_ID));
        mCoursePlayer.setExercisePlayer((Class<? extends Fragment>) bundle.getSerializable(BK_EXERCISE_PLAYER));
        mCoursePlayer.ready();
        mCoursePlayer.start();
        mCoursePlayer.open(new ResourceProvider(mPlatformCourseInfo, mPlatformResource));
    }

    @Override
    public void stop() {
        if (mCoursePlayer != null) {
            mCoursePlayer.stop();
        }
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Back: by default the player stops and closes. */
    public void onBackPressed() {
        stop();
        finish();
    }

    /** Whether the player has closed. */
    public boolean isFinished() {
        return mFinished;
    }

    /** Closes the player and tells the study page the resource was closed. */
    @Override
    public void finish() {
        boolean wasOpen = !mFinished;
        finishSilence();
        if (wasOpen) {
            EventBus.postEventSticky(StudyEvents.EVENT_ON_CLOSE_RESOURCE, mPlatformResource);
        }
    }

    @Override
    public void finishSilence() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.GONE);
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && isAdded()) {
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    /** Full screen entered: the system bars hide and the study page is told. */
    protected void onEnterFullScreen() {
        onFullScreenChanged(true);
    }

    protected void onExitFullScreen() {
        onFullScreenChanged(false);
    }

    private void onFullScreenChanged(boolean fullScreen) {
        if (getActivity() != null) {
            FullScreenTool.setFullScreenMode(getActivity(), fullScreen);
        }
        EventBus.postEventSticky(StudyEvents.EVENT_PLAYER_SCREEN_SIZE_CHANGED, fullScreen);
    }
}
