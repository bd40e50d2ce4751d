/*
 * Debug menu built in code: onCreate makes a vertical LinearLayout the content view, and
 * addMenuButtons appends one full-width button per test action. The actions open the encode/decode
 * screen, trigger a scan, create and reset dynamic QR codes, load a dynamic code through
 * DynamicCodeLoader, open an app setting page and log the app id. Create and reset do their work
 * on new threads, then return to the main thread to show the image with showQrBitmap and store the
 * returned code in lastCode, which a later reset reuses.
 */
package com.nd.qrcode.debug;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.qrcode.config.QrServerConfig;
import com.nd.qrcode.remote.DynamicCodeCallbacks;
import com.nd.qrcode.remote.task.DynamicCodeLoader;
import com.nd.qrcode.image.ImageUtil2;
import com.nd.qrcode.module.QRCodeComponent;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TestMainActivity extends CommonBaseCompatActivity {
    /**
     * Code from the last create or reset; reset falls back to a fixed code when this is empty.
     */
    String lastCode;

    private LinearLayout buttonContainer;

    /**
     * Each button is appended to the end of buttonContainer with match-parent width, so buttons
     * appear in the order they are added.
     */
    private Button addButton(Context context, String title) {
        Button button = new Button(context);
        LinearLayout.LayoutParams fullLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonContainer.addView(button, fullLayoutParams);
        button.setText(title);
        return button;
    }

    private void addMenuButtons() {
        final Context activity = this;
        Button button;
        button = addButton(this, "编码解码测试");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, EncodeDecodeTestActivity.class));
            }
        });
        button = addButton(this, "扫描");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().triggerEvent(activity, "qrcode_scan", null);
            }
        });
        button = addButton(this, "新增动态二维码");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable map = new MapScriptable();
                map.put("url", "https://github.com/");
                map.put("expire_time", "2018-10-25T11:19:00+0800");
                map.put("size", 600);
                // The request map holds a target url, a fixed expiry time and size 600, and
                // QRCodeComponent.qrcodeDynamicsCode is called directly on a new thread instead of
                // through an AppFactory event.
                Observable.just(map)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread())
                        .map(new Func1<MapScriptable, MapScriptable[]>() {
                            @Override
                            public MapScriptable[] call(MapScriptable map) {
                                QRCodeComponent qrcodeComponent = new QRCodeComponent();
                                MapScriptable result = qrcodeComponent.qrcodeDynamicsCode(map);
                                return new MapScriptable[]{result};
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MapScriptable[]>() {
                            @Override
                            public void call(MapScriptable[] result) {
                                // Reads the image and the code from the only element of the array
                                // built in the map step.
                                Bitmap bitmap = (Bitmap) result[0].get("image");
                                showQrBitmap(bitmap);
                                lastCode = (String) result[0].get("code");
                                Log.i("TestMainActivity", "新增二维码: code==" + lastCode);
                            }
                        });
            }
        });
        button = addButton(this, "重置动态二维码");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MapScriptable map = new MapScriptable();
                // Without a previous create, a fixed code is used so that reset can still be
                // tried.
                if (TextUtils.isEmpty(lastCode)) {
                    lastCode = "5b9f979524e688885e1b4b4e";
                }
                map.put("code", lastCode);
                map.put("size", 600);
                // The reset request carries the code, size and url.
                map.put("url", "https://www.baidu.com");
                // Here observeOn comes before subscribeOn, unlike in create, but the map step
                // still runs on a new thread because the observeOn call precedes it.
                Observable.just(map)
                        .observeOn(Schedulers.newThread())
                        .subscribeOn(Schedulers.newThread())
                        .map(new Func1<MapScriptable, MapScriptable[]>() {
                            @Override
                            public MapScriptable[] call(MapScriptable map) {
                                // The server url is set on QrServerConfig before
                                // qrcode_dynamics_reset is fired synchronously on this worker
                                // thread.
                                QrServerConfig.getInstance().setServerUrl("http://dynamic-service.example/v1.0");
                                return AppFactory.instance().triggerEventSync(activity, "qrcode_dynamics_reset", map);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MapScriptable[]>() {
                            @Override
                            public void call(MapScriptable[] result) {
                                // As in create, the first result map supplies the image and the
                                // new code.
                                Bitmap bitmap = (Bitmap) result[0].get("image");
                                showQrBitmap(bitmap);
                                lastCode = (String) result[0].get("code");
                                Log.i("TestMainActivity", "重置二维码: code==" + lastCode);
                            }
                        });
            }
        });
        button = addButton(this, "获取二维码");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed service url ending in a code path is emitted on a new thread, where
                // DynamicCodeLoader loads it.
                Observable.just("http://dynamic-service.example/v1.0/api/dynamics/5b9f979524e688885e1b4b4e "
                        + "")
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String url) {
                                // The loader receives this activity and the emitted url;
                                // onCodeLoaded logs the url it reports, and onError prints the
                                // stack trace.
                                new DynamicCodeLoader(new DynamicCodeCallbacks.DynamicCodeListener() {
                                    @Override
                                    public void onCodeLoaded(Context context, String url) {
                                        Log.i("TestMainActivity", "onNext: url=" + url);
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        error.printStackTrace();
                                    }
                                }).load(TestMainActivity.this, url);
                            }
                        });
            }
        });
        button = addButton(this, "AppSetting");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the app setting page through an AppFactory cmp page address.
                AppFactory.instance().goPage(activity, " cmp://com.nd.social.appsetting/appsetting");
            }
        });
        button = addButton(this, "Appid");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the app id returned by ImageUtil2.getAppId.
                Log.i("Tester", "appid-->" + ImageUtil2.getAppId());
            }
        });
    }

    /**
     * A null bitmap is ignored. If the last child is already an ImageView it is reused, so
     * repeated creates and resets replace one image below the buttons instead of adding new ones.
     */
    private void showQrBitmap(Bitmap bitmap) {
        if (null != bitmap) {
            View view = buttonContainer.getChildAt(buttonContainer.getChildCount() - 1);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bitmap);
            } else {
                ImageView imageView = new ImageView(TestMainActivity.this);
                imageView.setImageBitmap(bitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonContainer.addView(imageView, params);
            }
        }
    }

    /**
     * addMenuButtons must run after buttonContainer is created, because addButton adds each button
     * to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttonContainer = new LinearLayout(this);
        buttonContainer.setOrientation(LinearLayout.VERTICAL);
        setContentView(buttonContainer);
        addMenuButtons();
    }
}
