package com.nd.app.factory.goodquestion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The README's start command: starts the stand-in server, then runs the program in Robolectric
 * from its manifest (the Application, then the launcher activity), runs the main looper for a while, saves a screenshot of the front
 * activity to target/screenshots/start.png and prints the visible texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppFactoryApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {

    @BeforeClass
    public static void startStandInServer() throws Exception {
        System.out.println("stand-in server: " + StandInServer.start().baseUrl());
    }

    @Test
    public void start() throws Exception {
        // A device lists the app's own task (the update helper's page rule reads it); Robolectric lists none.
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, SplashActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Activity front = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        show(front);
        // The signature check's toast comes first and the process ends 2 s after it: each page is
        // shown as it comes to the front.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Activity next = startNext(front);
            if (next != front) {
                show(next);
            }
            front = next;
        }
        show(front);
    }

    /** Saves a screenshot of the activity and prints its texts, a dialog in front and the toast. */
    private static void show(Activity front) throws Exception {
        View root = front.getWindow().getDecorView();
        System.out.println("front activity: " + front.getClass().getName());
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/screenshots/start.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        }
        printTexts(root);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            printTexts(dialog.getWindow().getDecorView());
        }
        System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Starts the activity that the front one asked for, as the system would. */
    private static Activity startNext(Activity front) {
        android.content.Intent next = shadowOf(front).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return front;
        }
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().visible().get();
        } catch (ClassNotFoundException e) {
            System.out.println("not in the build: " + next.getComponent().getClassName());
            return front;
        }
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
