package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets a page pick images with the system picker; answers {"files": [uri, ...]}.
 */
public class PhotoPickerModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.photoPicker";
    static final int REQUEST_PICK = 0x5e1;

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * {"multiple": bool}
     */
    @JsMethod(sync = false)
    public void pick(final INativeContext context, JSONObject param) {
        IActivityProxy activity = context.getActivity();
        if (activity == null) {
            context.fail("no activity");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, param.optBoolean("multiple", false));
        activity.setActivityResultCallback(new ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_PICK) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK || data == null) {
                    context.fail("cancel");
                    return;
                }
                JSONArray files = new JSONArray();
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        files.put(data.getClipData().getItemAt(i).getUri().toString());
                    }
                } else {
                    Uri uri = data.getData();
                    if (uri != null) {
                        files.put(uri.toString());
                    }
                }
                try {
                    context.success(new JSONObject().put("files", files));
                } catch (JSONException e) {
                    context.fail(e.getMessage());
                }
            }
        });
        activity.startActivityForResult(intent, REQUEST_PICK);
    }
}
