/*
 * Shows a screen holding only a centered empty-state graphic with a disabled message, plus a
 * cancel icon that closes it.
 */
package com.nd.ele.android.note.pages.cfgCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.note.util.ContextUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ViableNoteActivity extends AppCompatActivity {
    private ImageView mIvCancel;

    public ViableNoteActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ViableNoteActivity.class);
        // The new-task flag is added, so start can be called with any context, including one that
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ContextUtil.getActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_note_activity_viable);
        // The icon must be looked up before bindListener, which dereferences mIvCancel.
        findViews();
        bindListener();

        initStateView();
    }

    private void initStateView() {
        // Builds the empty state inside rl_viable from the no-data icon and the disabled text,
        // with an empty third argument. showEmpty displays it at once, so the screen never shows
        // any other state.
        StateViewManager.with(findViewById(R.id.rl_viable))
                .empty(getResources().getDrawable(R.drawable.ele_note_icon_no_data),
                        getString(R.string.ele_note_disable),
                        "")
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .build()
                .showEmpty();
    }

    private void findViews() {
        mIvCancel = (ImageView) findViewById(R.id.iv_cancel);
    }

    private void bindListener() {
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Closing is the screen's only action.
                finish();
            }
        });
    }
}
