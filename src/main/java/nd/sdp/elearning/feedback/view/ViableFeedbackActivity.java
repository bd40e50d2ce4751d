/*
 * Shows a screen telling the user that feedback is not available. The rl_viable area of the layout
 * becomes an empty-state view with an icon and the feedback_disable text, and a cancel icon closes
 * the screen. onCreate must set the layout before findViews, bindListener and initStateView run,
 * because each of them looks up views in it. start lets any Context open the page.
 */
package nd.sdp.elearning.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.common.leaf.core.base.BaseRxActivity;

/**
 * 反馈模块不可用
 */
public class ViableFeedbackActivity extends BaseRxActivity {

    private ImageView mIvCancel;

    public ViableFeedbackActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 启动当前页面
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ViableFeedbackActivity.class);
        // Either branch leaves FLAG_ACTIVITY_NEW_TASK on the intent, which a non-Activity context
        // needs in order to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_viable);
        findViews();
        bindListener();
        initStateView();
    }

    private void initStateView() {
        // The empty state gets a blank third text, is centred by showModel, and is displayed as
        // soon as it is built.
        StateViewManager.with(findViewById(R.id.rl_viable))
                .empty(getResources().getDrawable(R.drawable.ele_esv_icon_empty), getString(R.string.feedback_disable), "")
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .build()
                .showEmpty();
    }


    private void findViews() {
        mIvCancel = (ImageView)findViewById(R.id.iv_cancel);
    }


    private void bindListener(){
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
