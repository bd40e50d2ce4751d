/*
 * Demo screen for driving PlutoApm monitoring by hand. Three toggle buttons switch the block,
 * network and crash monitors on and off through onCheckedChanged, and each shows its new state in
 * a message first. Plain buttons go through onClick to private helpers. These sleep on the main
 * thread, divide by zero, call BreakJni.makeJniCrash, bump the reported unique ID, turn on debug
 * logging or submit one sample network record. Two more buttons open NetworkActivity and
 * DatabaseActivity. All handlers run on the main thread, so the sleeping helper freezes the whole
 * screen while it waits.
 */
package com.nd.apmfunction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.apmfunction.database.DatabaseActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.pluto.apm.PlutoApm;
import com.nd.sdp.breakjni.BreakJni;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.transition.InvadeNetworkSupport;

/**
 * Function 演示
 **/
public class FunctionActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "FunctionActivity";

    private ToggleButton btn_switch_crash;
    private ToggleButton btn_switch_network;
    private ToggleButton btn_switch_block;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the only effect is that the
     * ImAppFix class literal appears in the constructor.
     */
    public FunctionActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Every clickable view is registered with this activity as its listener, so the id checks in
     * onClick and onCheckedChanged decide what each view does; only the toggles are also kept in
     * fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);

        findViewById(R.id.btn_block).setOnClickListener(this);
        findViewById(R.id.btn_http_submit).setOnClickListener(this);
        findViewById(R.id.btn_crash).setOnClickListener(this);
        findViewById(R.id.btn_native_crash).setOnClickListener(this);
        findViewById(R.id.btn_switch_uid).setOnClickListener(this);
        findViewById(R.id.btn_open_logcat).setOnClickListener(this);
        findViewById(R.id.btn_network).setOnClickListener(this);
        findViewById(R.id.btn_database).setOnClickListener(this);

        btn_switch_block = (ToggleButton) findViewById(R.id.btn_switch_block);
        btn_switch_block.setOnCheckedChangeListener(this);

        btn_switch_network = (ToggleButton) findViewById(R.id.btn_switch_network);
        btn_switch_network.setOnCheckedChangeListener(this);

        btn_switch_crash = (ToggleButton) findViewById(R.id.btn_switch_crash);
        btn_switch_crash.setOnCheckedChangeListener(this);

    }

    /**
     * Runs on each toggle state change: the id picks the monitor and isChecked picks enable or
     * disable, after a message such as btn_switch_network=true is shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();

        if (viewId == R.id.btn_switch_block) {
            RemindUtils.instance.showMessage(FunctionActivity.this, "btn_switch_block=" + isChecked);

            if (isChecked) {
                //开启ANR监测
                PlutoApm.enableBlockMonitor();
            } else {
                //关闭ANR监测
                PlutoApm.disableBlockMonitor();
            }

        } else if (viewId == R.id.btn_switch_network) {
            RemindUtils.instance.showMessage(FunctionActivity.this, "btn_switch_network=" + isChecked);

            if (isChecked) {
                //开启网络监测
                PlutoApm.enableNetworkMonitor();
            } else {
                //关闭网络监测
                PlutoApm.disableNetworkMonitor();
            }

        } else if (viewId == R.id.btn_switch_crash) {
            RemindUtils.instance.showMessage(FunctionActivity.this, "btn_switch_crash=" + isChecked);

            if (isChecked) {
                //开启崩溃监测
                PlutoApm.enableCrashMonitor();
            } else {
                //关闭崩溃监测
                PlutoApm.disableCrashMonitor();
            }
        }
    }

    /**
     * Ids that match no branch fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_block) {
            makeAnr();
        } else if (viewId == R.id.btn_crash) {
            makeCrash();
        } else if (viewId == R.id.btn_native_crash) {
            makeSoCrash();
        } else if (viewId == R.id.btn_switch_uid) {
            switchUid();
        } else if (viewId == R.id.btn_open_logcat) {
            openLogcat();
        } else if (viewId == R.id.btn_http_submit) {
            httpSubmit();
        } else if (viewId == R.id.btn_network) {
            Intent show = new Intent(this, NetworkActivity.class);
            startActivity(show);
        } else if (viewId == R.id.btn_database) {
            Intent show = new Intent(this, DatabaseActivity.class);
            startActivity(show);
        }
    }

    /**
     * Counter behind switchUid; it starts at 1 for each activity instance, so the first press
     * reports "2", the next "3", and a recreated activity starts over.
     */
    int uid = 1;
    /**
     * Reports one network record built only from fixed sample arguments, with no real request
     * made; the last two arguments are passed as null.
     */
    private void httpSubmit() {
        //上报一条网络请求记录
        InvadeNetworkSupport.collectNetwork(
                this,
                "http://qc-for-test.com",
                "Get",
                "nonono",
                300,
                1000L,
                400L,
                100L,
                null,
                null);
    }

    private void openLogcat() {
        /**
         * 开启日志
         */
        PlutoApm.setDebug(true);
    }

    private void switchUid() {
        //用户切换时重新设置uniqueID
        uid ++;
        PlutoApm.setUniqueID(String.valueOf(uid));
    }

    /**
     * onClick runs on the main thread, so this sleep blocks all input for its full length; an
     * interrupt only prints the trace and returns early.
     */
    private void makeAnr() {
        // 主线程休眠6000毫秒,依据ANR触发机制，将触发ANR
        try {
            long sleep = 6000;
            Thread.sleep(sleep);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer division by zero throws ArithmeticException, which is not caught and escapes the
     * click handler.
     */
    private void makeCrash() {
        // 触发java层crash
        int tmp = 1 / 0;
    }

    private void makeSoCrash() {
        // 触发jni层crash
        BreakJni.makeJniCrash();
    }
}
