package com.nd.component.maintenance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;

import java.io.InputStream;
import java.net.URL;

/**
 * The page shown while the server is down for maintenance: the server's maintenance image, full
 * screen. Back sends the app to the background; once the maintenance is over the app starts
 * again.
 */
public class MaintenanceActivity extends Activity {
    private static final String TAG = "MaintenanceActivity";
    private ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImage = new ImageView(this);
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(mImage);
        loadImage(getIntent().getStringExtra(MaintenanceHelper.SERVER_MAINTENANCE_IMAGE_URL));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadImage(intent.getStringExtra(MaintenanceHelper.SERVER_MAINTENANCE_IMAGE_URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean inMaintenance = new SharedPreferencesUtil(this)
                .getBoolean(MaintenanceHelper.IS_SERVER_MAINTENANCE);
        if (!inMaintenance) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(launch);
            }
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void loadImage(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mImage.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Logger.w(TAG, "maintenance image not loaded: " + e.getMessage());
                }
            }
        }, TAG).start();
    }
}
