package com.nd.hy.android.elearning.mystudy.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.hy.android.elearning.mystudy.view.EleMyStudyActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyAllActivity;
import com.nd.hy.android.elearning.mystudy.view.center.EleStudyCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.exam.EleMyStudyExamCenterActivity;
import com.nd.hy.android.elearning.mystudy.view.mine.EleMineActivity;

/**
 * The my-study component's try-out page ("test"): a button for each of its pages.
 */
public class EleMystudyEntranceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(button("My study", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleMyStudyActivity.start(EleMystudyEntranceActivity.this, true);
            }
        }));
        root.addView(button("Learning centre", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleStudyCenterActivity.start(EleMystudyEntranceActivity.this, true);
            }
        }));
        root.addView(button("All study", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleStudyAllActivity.start(EleMystudyEntranceActivity.this);
            }
        }));
        root.addView(button("Exams", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleMyStudyExamCenterActivity.start(EleMystudyEntranceActivity.this);
            }
        }));
        root.addView(button("Mine", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleMineActivity.start(EleMystudyEntranceActivity.this);
            }
        }));
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
