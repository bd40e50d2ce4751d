package com.nd.sdp.live.impl.play.widget.speed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The sheet that offers the replay's play speeds; the one picked goes to the host activity
 * ({@link OnReplaySpeedCheck}), which answers whether the player took it.
 */
public class LiveReplaySpeedSheetDialogFragment extends BottomSheetDialogFragment {

    private static final String KEY_CURRENT = "current_speed";

    /** The speeds a replay plays at. */
    public static final float[] SPEEDS = {0.5f, 1.0f, 1.25f, 1.5f, 2.0f};

    public interface OnReplaySpeedCheck {
        boolean onSwitchReplaySpeed(float replaySpeed);
    }

    public static LiveReplaySpeedSheetDialogFragment newInstance(float currentSpeed) {
        LiveReplaySpeedSheetDialogFragment fragment = new LiveReplaySpeedSheetDialogFragment();
        Bundle args = new Bundle();
        args.putFloat(KEY_CURRENT, currentSpeed);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        float current = getArguments().getFloat(KEY_CURRENT, 1.0f);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (final float speed : SPEEDS) {
            TextView item = new TextView(context);
            item.setText(speed + "X");
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setSelected(speed == current);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = getActivity();
                    if (activity instanceof OnReplaySpeedCheck) {
                        ((OnReplaySpeedCheck) activity).onSwitchReplaySpeed(speed);
                    }
                    dismiss();
                }
            });
            list.addView(item);
        }
        return list;
    }
}
