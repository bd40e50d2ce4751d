package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native toasts and dialogs for pages.
 */
public class CommonDialogModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.commonDialog";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = false)
    public void toast(INativeContext context, JSONObject param) {
        boolean longTime = param.optBoolean("long", false);
        Toast.makeText(context.getContext(), param.optString("message"),
                longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        context.success("");
    }

    /**
     * {"title", "message", "ok", "cancel"}: answers {"button": "ok"|"cancel"}.
     */
    @JsMethod(sync = false)
    public void confirm(final INativeContext context, JSONObject param) {
        Context ui = context.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(ui)
                .setTitle(param.optString("title"))
                .setMessage(param.optString("message"))
                .setCancelable(false)
                .setPositiveButton(param.optString("ok", ui.getString(android.R.string.ok)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(context, "ok");
                    }
                });
        if (!param.optBoolean("alert", false)) {
            builder.setNegativeButton(param.optString("cancel", ui.getString(android.R.string.cancel)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    answer(context, "cancel");
                }
            });
        }
        builder.show();
    }

    private static void answer(INativeContext context, String button) {
        try {
            context.success(new JSONObject().put("button", button));
        } catch (JSONException e) {
            context.fail(e.getMessage());
        }
    }
}
