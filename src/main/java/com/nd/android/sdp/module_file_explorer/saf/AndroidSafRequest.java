/*
 * Describes a request to let the user pick files, and launches the matching picker for a result.
 * Values are set on the Builder and copied into the request by build. start opens the system
 * document picker when AndroidBuild reports scoped storage, and the module's own
 * LocalFileExplorerActivity otherwise. Either way, the result comes back to the activity's
 * onActivityResult under requestCode.
 */
package com.nd.android.sdp.module_file_explorer.saf;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.file.AndroidBuild;
import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

public class AndroidSafRequest {

    private boolean allowMultiple;
    private List<String> category;
    private FileType type;
    /**
     * Defaults to 0 when the builder never sets it; AndroidSafResponse must be given the same
     * value to accept the result.
     */
    private int requestCode;


    private AndroidSafRequest(Builder builder) {
        allowMultiple = builder.allowMultiple;
        category = builder.category;
        type = builder.type;
        requestCode = builder.requestCode;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Builder newAndroidSafRequest() {
        return new Builder();
    }

    public void start(Activity activity) {
        if (AndroidBuild.isScopedStorage(activity.getApplication())) {
            //android Q分区存储用的新intent
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            // A null category list adds no categories.
            if (category != null) {
                for (String categoryName : category) {
                    intent.addCategory(categoryName);
                }
            }


            // Multiple selection, categories and type apply only in this branch; the fallback
            // activity is started without them.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
            // No type means any MIME type, the same pattern FileType.ALL carries.
            if (type == null) {
                intent.setType("*/*");
            } else {
                intent.setType(type.getType());
            }


            activity.startActivityForResult(intent, requestCode);
        } else {
            //Android Q前用原来的intent
            Intent intent = new Intent(activity, LocalFileExplorerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }
    }


    public static final class Builder {
        private boolean allowMultiple;
        private List<String> category;
        private FileType type;
        private int requestCode;

        private Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public AndroidSafRequest build() {
            return new AndroidSafRequest(this);
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        public Builder category(List<String> category) {
            this.category = category;
            return this;
        }

        public Builder type(FileType type) {
            this.type = type;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }
    }
}
