/*
 * Shows a two-button resignation confirmation screen. Confirm only finishes this activity. Cancel
 * finishes it and then ends the whole process with System.exit(0).
 */
package com.nd.component;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ResignConfirmActivity extends Activity implements View.OnClickListener {

    private Button mBtnConfirm;
    private Button mBtnCancel;

    public ResignConfirmActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resign_confirm);
        initViews();
    }

    private void initViews(){
        mBtnConfirm = (Button) findViewById(R.id.resign_confirm_btn_confirm);
        mBtnCancel = (Button) findViewById(R.id.resign_confirm_btn_cancel);

        mBtnConfirm.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons share this listener and are told apart by view id. A click from any other
        // view does nothing.
        if(id == R.id.resign_confirm_btn_confirm)
        {
            finish();
        }else if(id == R.id.resign_confirm_btn_cancel)
        {
            finish();
            // Runs right after finish(), so the process ends without waiting for the activity to
            // be torn down; other activities in the process go with it.
            System.exit(0);
        }
    }
}
