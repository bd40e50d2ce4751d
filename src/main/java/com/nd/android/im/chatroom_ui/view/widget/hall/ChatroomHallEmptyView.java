/*
 * Empty-state view that inflates its layout into itself, fills its parent and centres its content
 * in a vertical column. Its create button opens CreateRoomTagActivity.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.android.im.chatroom_ui.view.activity.room.CreateRoomTagActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 空视图
 */
@SuppressLint("ViewConstructor")
public class ChatroomHallEmptyView extends LinearLayout {

    public ChatroomHallEmptyView(Context context) {
        super(context);
        initView();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.chatroom_hall_empty_data_view, this, true);

        // Layout params are null right after construction, so the view gets MATCH_PARENT in both
        // directions.
        LayoutParams layoutParams = (LayoutParams) getLayoutParams();
        layoutParams = layoutParams == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) : layoutParams;
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // The inflated layout must contain btn_create_chatroom, or the listener call below fails
        // on null.
        Button button = (Button) findViewById(R.id.btn_create_chatroom);
        button.setOnClickListener(new OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Uses this view's context to start the room-creation screen.
                CreateRoomTagActivity.start(getContext());
            }
        });
    }

}
