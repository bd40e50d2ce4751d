/*
 * Opens a full-screen dialog that shows an enlarged image when a rich text view reports an image
 * click. onImageClick passes the stored context and the clicked url to showImageDialog. That
 * method sizes the window, inflates the enlarge layout, has Glide load the url with an error
 * drawable on failure, and dismisses the dialog on a tap on the root layout.
 */
package com.velsavan.android.rt.listenner;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.velsavan.android.rt.RichTextView;

public class DefaultImageClickListener implements RichTextView.OnImageClickListener {

    private final Context mContext;

    public DefaultImageClickListener(Context context) {
        this.mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onImageClick(String url) {
        showImageDialog(mContext, url);
    }

    private void showImageDialog(Context ctx, String url) {
        // A null context shows nothing. The url is not checked here and goes straight to Glide.
        if (ctx != null) {
            final Dialog dialog = new Dialog(ctx, R.style.RtvDialogTheme);
            Window window = dialog.getWindow();
            if (window != null) {
                View dv = window.getDecorView();
                if (dv != null) {
                    // Zero decor padding, together with MATCH_PARENT width and height, lets the
                    // content fill the whole window instead of the default dialog inset.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                }
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            // The layout must be set before the findViewById calls below, which only find views
            // once it is inflated.
            dialog.setContentView(R.layout.rtv_dialog_image_enlarge);
            ImageView iv = (ImageView) dialog.findViewById(R.id.iv_content);
            Glide.with(ctx).load(url).error(R.drawable.rtv_image_error).into(iv);
            RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.ll_layout);
            layout.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
