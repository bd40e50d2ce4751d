/*
 * Offers a manual test screen for the feedback flow. Two text fields supply a feedback code and
 * data. One button launches FeedbackActivity with that code and data; the other starts a
 * screenshot feedback with a fixed image path. The code field is prefilled, and each click reads
 * the fields at that moment, so edits made before tapping are used.
 */
package nd.sdp.elearning.feedback.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.common.leaf.core.base.BaseRxActivity;

public class TestActivity extends BaseRxActivity {

    /**
     * These are looked up in onCreate after setContentView, so they stay null until then.
     */
    EditText mEtCode;
    EditText mEtData;
    Button mBtnGo;
    Button mBtnUpload;

    public TestActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_test);
        mEtCode = (EditText) findViewById(R.id.tv_feedbackcode);
        mEtData = (EditText) findViewById(R.id.tv_data);
        mBtnGo = (Button) findViewById(R.id.btn_go);
        mBtnUpload = (Button) findViewById(R.id.btn_upload);

        mEtCode.setText("apptest");

        mBtnGo.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                FeedbackActivity.start(TestActivity.this,  mEtCode.getText().toString(), mEtData.getText().toString(), false);
            }
        });

        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The image path is a fixed device location, not picked by the user; only the
                // feedback code comes from the screen.
                String image = "/storage/emulated/0/DCIM/Screenshots/Screenshot_20191028-183301.png";

                FeedbackActivity.startScreenshotFeedback(TestActivity.this,  mEtCode.getText().toString(), image);
            }
        });
    }
}
