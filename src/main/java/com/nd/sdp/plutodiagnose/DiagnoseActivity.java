package com.nd.sdp.plutodiagnose;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows, for each host of {@link #EXTRA_HOSTS}, its resolved addresses and the status and time
 * of a GET request (run in the background, one host after the other).
 */
public class DiagnoseActivity extends Activity {

    public static final String EXTRA_HOSTS = "hosts";
    public static final String EXTRA_TITLE = "title";

    private TextView output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(TextUtils.isEmpty(title) ? "Network diagnosis" : title);
        output = new TextView(this);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(output);
        setContentView(scroll);
        final List<String> hosts = getIntent().getStringArrayListExtra(EXTRA_HOSTS);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String host : hosts == null ? new ArrayList<String>() : hosts) {
                    append(diagnose(host));
                }
            }
        }, "apm-diagnose").start();
    }

    /** The report of one host or url. */
    static String diagnose(String target) {
        StringBuilder sb = new StringBuilder().append(target).append('\n');
        if (TextUtils.isEmpty(target)) {
            return sb.append("  empty\n").toString();
        }
        String url = target.contains("://") ? target : "http://" + target;
        try {
            String host = new URL(url).getHost();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                sb.append("  dns ").append(address.getHostAddress()).append('\n');
            }
        } catch (Exception e) {
            return sb.append("  dns failed: ").append(e).append('\n').toString();
        }
        long start = System.currentTimeMillis();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            conn.disconnect();
            sb.append("  http ").append(code).append(" in ").append(System.currentTimeMillis() - start).append("ms\n");
        } catch (Exception e) {
            sb.append("  http failed: ").append(e).append('\n');
        }
        return sb.toString();
    }

    private void append(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                output.append(text);
            }
        });
    }
}
