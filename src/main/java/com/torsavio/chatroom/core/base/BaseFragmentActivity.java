package com.torsavio.chatroom.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * Base of the chat-room activities: the subclass names its layout and sets up its views in
 * initComponent, right after setContentView. The toolbar's up button acts as back.
 */
public abstract class BaseFragmentActivity extends CommonBaseCompatActivity {

    private String activityNO;

    public abstract int getLayoutResID();

    public abstract void initComponent(Bundle savedInstanceState);

    public void initActionBar(int resId) {
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        if (tb != null) {
            setSupportActionBar(tb);
            getSupportActionBar().setTitle(resId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initDataUponLoadXML(savedInstanceState);
        super.onCreate(savedInstanceState);
        activityNO = "Activity" + System.currentTimeMillis();
        if (getLayoutResID() > 0) {
            setContentView(getLayoutResID());
            initComponent(savedInstanceState);
        } else {
            Log.e(getClass().getSimpleName(), "no layout");
        }
    }

    public String getActivityNO() {
        return activityNO;
    }

    /**
     * Runs before super.onCreate, for reading the intent.
     */
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
