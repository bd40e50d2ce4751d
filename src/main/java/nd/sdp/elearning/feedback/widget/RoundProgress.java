/*
 * Builds and shows a full-width loading dialog in one call; the caller keeps the returned Dialog
 * and must dismiss it.
 */
package nd.sdp.elearning.feedback.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 加载进度对话框
 */
public class RoundProgress {

    RoundProgress() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 显示加载进度对话框
     * @param context 上下文
     * @return 加载进度对话框
     */
    public static Dialog show(Context context) {
        final Dialog d = new Dialog(context, R.style.feedback_transparent_dim_dialog);
        // The back key can cancel the dialog, but a tap outside it cannot.
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
        d.setContentView(R.layout.feedback_widget_round_progress);
        //对话框宽度设为屏幕宽度
        WindowManager.LayoutParams lp = d.getWindow().getAttributes();
        // Width comes from the display metrics in pixels, e.g. 1080 on a 1080-pixel-wide screen;
        // the height is left as the style sets it.
        lp.width = d.getContext().getResources().getDisplayMetrics().widthPixels;
        d.getWindow().setAttributes(lp);
        d.show();
        return d;
    }
}
