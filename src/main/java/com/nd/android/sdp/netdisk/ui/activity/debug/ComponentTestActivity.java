/*
 * Debug screen that fills a layout with one button per manual check of the netdisk component:
 * opening its main and restricted file list pages, opening the main page for a file-choice result,
 * firing a save-to-netdisk event, starting the content search screen, and parsing a sample delete
 * response. Buttons are created in onCreate after the root layout is looked up, and they appear in
 * creation order. The file-choice result comes back through onActivityResult under
 * REQUEST_CODE_FILE_CHOOSE.
 */
package com.nd.android.sdp.netdisk.ui.activity.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.android.sdp.netdisk.sdk.model.result.ResultPostDelete;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.search_widget.SearchManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;

/**
 * Keep stops code-shrinking tools from removing or renaming this class.
 */
@Keep
public class ComponentTestActivity extends CommonBaseCompatActivity {

    /**
     * Page names that onCreate appends to the cmp component prefix to form the page URIs it opens.
     */
    public static final String PAGE_FILE_LIST = "netdisk_main";

    public static final String PAGE_RESTRICT_FILE_LIST = "HistoryGroupFile";

    private ViewGroup mRootLayout;

    /**
     * Handed to AppFactory through ICallBackListener, so the file-choice result arrives in
     * onActivityResult under this code; any other request code is ignored there.
     */
    private static final int REQUEST_CODE_FILE_CHOOSE = 17;

    /**
     * Needs mRootLayout already set, so it works only after onCreate looks up rootLayout; each
     * call appends a full-width, content-height button and returns it so a click listener can be
     * attached.
     */
    private Button createButton(Context ctx, String text) {
        Button button = new Button(ctx);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootLayout.addView(button, params);
        button.setText(text);

        return button;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FILE_CHOOSE:
                // Only a successful result that carries data is read; cancelled or empty results
                // fall through to the return.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<? extends Parcelable> sendList = data.getParcelableArrayListExtra("send_list");

                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_activity_component_test);

        mRootLayout = (ViewGroup) findViewById(R.id.rootLayout);

        // Captured as final so the anonymous click listeners can pass this activity to AppFactory.
        final Activity activity = ComponentTestActivity.this;

        Button cloudIndexButton = createButton(this, "云盘首页");
        cloudIndexButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.netdisk/" + PAGE_FILE_LIST);
            }
        });

        Button cloudIndexFileSelectButton = createButton(this, "云盘首页 -- 文件选择");
        cloudIndexFileSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same page as the first button, with need_url=true in the query, but opened for a
                // result rather than with goPage.
                PageUri pageUri = new PageUri("cmp://com.nd.social.netdisk/" + PAGE_FILE_LIST + "?need_url=true");
                AppFactory.instance().goPageForResult(pageUri, new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return ComponentTestActivity.this;
                    }

                    @Override
                    public int getRequestCode() {
                        return REQUEST_CODE_FILE_CHOOSE;
                    }
                });
            }
        });

        Button saveToMeButton = createButton(this, "事件测试：保存到云盘");
        saveToMeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event payload: a fixed md5 plus a filename prefixed with the current time in
                // milliseconds, so every click sends a different name.
                MapScriptable map = new MapScriptable();
                map.put("md5", "a08bb824ce63e1851ce5335ea49d90ee");  //md5
                map.put("filename", System.currentTimeMillis() + "_pic.jpg");  //文件名

                AppFactory.instance().triggerEvent(activity, "event_save_to_netdisk", map);
            }
        });

        Button searchButton = createButton(this, "启动内容搜索界面");
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.nd.sdp.android.common.search_widget.SearchManager.INSTANCE.startSearchActivity(ComponentTestActivity.this, "im");
            }
        });

        Button netdiskTestButton = createButton(this, "Test");
        netdiskTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Parses a literal JSON body holding one fail id and logs whether fail_ids
                    // came out null; a parse failure is printed and swallowed, so the click does
                    // not crash.
                    ResultPostDelete result = ClientResourceUtils.stringToObj("{\"fail_ids\":[174590630645858305]}", ResultPostDelete.class);
                    Log.i("Mira", "fail_ids is Null ? " + (result.getFail_ids() == null));
                } catch (ResourceException ignored) {
                    ignored.printStackTrace();
                }
            }
        });

        Button restrictButton = createButton(this, "限定列表");
        restrictButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.netdisk/" + PAGE_RESTRICT_FILE_LIST);
            }
        });

    }

}
