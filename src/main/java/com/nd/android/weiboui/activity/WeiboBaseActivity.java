package com.nd.android.weiboui.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/** The weibo screens' activity: its toolbar's home button goes back. */
public class WeiboBaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
