package com.nd.android.social.mediaRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.social.mediaRecorder.activity.MediaRecorderActivity;
import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The video recorder as other components ask for it: the app factory's video component (created
 * from the component configuration) opens the recorder page for a result with the asked
 * durations; a recording shorter than the minimum is thrown away with a notice, and one that
 * reaches the maximum stops by itself and offers redo and OK.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoComponentTest {

    @Test
    public void videoRecordPageRecordsWithinTheDurations() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        ComponentBase component = AppFactory.instance().getComponent("com.nd.social.mui-videocontroller");
        assertNotNull(component);
        final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        component.goPageForResult(new PageUri("cmp://com.nd.social.mui-videocontroller/videoRecord"
                + "?maxVideoDuration=4&minVideoDuration=2"), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return caller;
            }

            @Override
            public int getRequestCode() {
                return 9;
            }
        });
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(MediaRecorderActivity.class.getName(), intent.getComponent().getClassName());
        RecorderOption option = (RecorderOption) intent.getSerializableExtra(MediaRecorderFactory.PARAM_RECORD_OPTION);
        assertEquals(4, option.getMaxVideoDuration());

        MediaRecorderActivity page = Robolectric.buildActivity(MediaRecorderActivity.class, intent).setup().get();
        TextView message = page.findViewById(R.id.recorder_tv_operate_msg);
        assertEquals(page.getString(R.string.recorder_click_to_record), message.getText().toString());
        assertEquals(4, ((ProgressBar) page.findViewById(R.id.recorder_progress_bar)).getMax());

        // one second: too short, thrown away
        View start = page.findViewById(R.id.recorder_btn_start);
        start.performClick();
        assertEquals(page.getString(R.string.recorder_click_to_stop), message.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("1\"", ((TextView) page.findViewById(R.id.recorder_tv_time)).getText().toString());
        start.performClick();
        assertEquals(page.getString(R.string.recorder_min_time_limit, 2), ShadowToast.getTextOfLatestToast());
        assertEquals(page.getString(R.string.recorder_click_to_record), message.getText().toString());

        // the maximum reached: stops by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        start.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(page.getString(R.string.recorder_click_to_play), message.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recorder_btn_ok).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recorder_btn_redo).getVisibility());
    }
}
