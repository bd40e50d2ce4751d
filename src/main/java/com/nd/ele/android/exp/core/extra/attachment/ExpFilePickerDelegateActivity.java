/*
 * Short-lived activity that opens the system file picker and passes the chosen file on as an
 * event. launch puts the id and request code in the intent, afterCreate starts the picker, and
 * onActivityResult posts the result tagged with the id before closing.
 */
package com.nd.ele.android.exp.core.extra.attachment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.model.ExpActivityResult;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.UUID;

/**
 * 选择文件的代理页面
 *
 */
public class ExpFilePickerDelegateActivity extends BaseCoreCompatActivity {

    private static final String ID = "id";
    private static final String REQUEST_CODE = "request_code";

    @Restore(ID)
    private UUID mId;
    @Restore(REQUEST_CODE)
    private int mPickerFileRequestCode;

    public ExpFilePickerDelegateActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 启动 ExpFilePickerDelegateActivity
     */
    public static void launch(Context context, UUID id, int pickerFileRequestCode) {
        Intent intent = new Intent(context, ExpFilePickerDelegateActivity.class);
        // The UUID is passed back in the posted event so the requester can tell that the result is
        // its own.
        intent.putExtra(ID, id);
        intent.putExtra(REQUEST_CODE, pickerFileRequestCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_activity_delegate;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // On recreation the picker was already started, so starting it again would open a second
        // picker; the result still comes to onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        String manufacturer = android.os.Build.MANUFACTURER;
        // The branch is taken only when the manufacturer string matches ignoring case and the API
        // level is 23 or lower.
        if ("xiaomi".equalsIgnoreCase(manufacturer) && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
            // 小米且 Android 6.0 及以下使用 ACTION_OPEN_DOCUMENT
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, "*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, mPickerFileRequestCode);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, mPickerFileRequestCode);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are ignored and leave the activity open.
        if (requestCode == mPickerFileRequestCode) {
            if (resultCode == RESULT_OK) {
                ExpActivityResult expActivityResult = new ExpActivityResult(mId, data);
                // The event is posted only for RESULT_OK, so cancelling sends nothing.
                EventBus.postEvent("ele.exp.core.ADD_ATTACHMENT_PICK_FILE", expActivityResult);
            }
            // The activity closes after a matching result, whether or not a file was picked.
            finish();
        }
    }

}
