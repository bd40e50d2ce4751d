package com.nd.hy.android.platform.course.core.player;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

/**
 * The host of a {@link com.nd.hy.android.platform.course.core.player.widget.CoursePlayer}: the full
 * screen player page or a player dialog in the study page. The players reach their activity, its
 * fragment manager (their plugins go there) and full screen through it, and close it when done.
 */
public interface ICoursePlayerContainer {

    Activity getActivity();

    FragmentManager getSupportFragmentManager();

    boolean isFullScreen();

    void setFullScreen(boolean fullScreen);

    void start(Bundle bundle);

    void stop();

    /** Closes the host (the player asks it when the resource is done with). */
    void finish();

    /** Closes the host without telling anyone. */
    void finishSilence();
}
