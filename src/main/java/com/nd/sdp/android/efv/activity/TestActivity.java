/*
 * Screen of shortcuts that open pages through the app factory page router. One button takes the
 * address typed into `et_cmp` and appends breakpoints read from an assets JSON file, plus fixed
 * `assistParams` and `experienceMaxPos` values. Another button opens the course page for the id in
 * `et_courseid`. Two preset text views copy their text into that field, and the clear button
 * empties it.
 */
package com.nd.sdp.android.efv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.efv.base.BaseActivity;
import com.nd.sdp.android.efv.utils.AssetsUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.net.URLEncoder;

/**
 * 伪入口
 */
public class TestActivity extends BaseActivity {
    /**
     * Course id field read by the detail button, filled by the preset text views and emptied by
     * `btnClear`.
     */
    private EditText etCourseId;
    private Button btnClear;

    @Override
    protected int getLayoutId() {
        return R.layout.efv_activity_test;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        final EditText etCmp = (EditText) findViewById(R.id.et_cmp);

        // The assets JSON is read once when the screen is created and reused on every click.
        final String file = AssetsUtil.getStringFromFile(this,"test_breakpoints.json");

        View cmpBtn = findViewById(R.id.go_video);
        cmpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text must already contain a query string, since every added parameter
                // starts with "&" rather than "?".
                StringBuilder stringBuilder = new StringBuilder(etCmp.getText().toString());
                stringBuilder.append("&breakpoints=");
                // The JSON is URL-encoded so it survives as a single query value. The one-argument
                // `encode` uses the platform default charset.
                stringBuilder.append(URLEncoder.encode(file));
                // `assistParams` is a fixed literal and `experienceMaxPos` is fixed at 150, so
                // every click sends the same values apart from the typed address and the file.
                stringBuilder.append("&assistParams=W3siY29kZSI6ImVsZWFybmluZ19xYSIsIm5hbWUiOiLpl67nrZQiLCJpY29uIjoiaHR0cDovL2JldGFjcy4xMDEuY29tL3YwLjEvc3RhdGljL3ByZXByb2R1Y3Rpb25fY29udGVudF9wbHVnaW4vYXNzaXN0X3Rvb2wvZWxlYXJuaW5nX3FhX25hdGl2ZS5wbmc/c2VydmljZU5hbWU9cHJlcHJvZHVjdGlvbl9jb250ZW50X3BsdWdpbiZhdHRhY2htZW50PXRydWUiLCJ1cmwiOiJodHRwczovL2NvdXNldjUueS4xMDEuY29tL3BvcnRhbC9tL2VsZWFybmluZ3FhcGx1Z2luL2NvdXJzZVF1ZXN0aW9uUGFnZT90YXJnZXRfaWQ9YTM2NjAyYjYtZDA1Mi00YWFiLWI5MDktMWU4ZDExMGNkYjU4JnRhcmdldF9uYW1lPSVFOSU5QiVBQSVFNCVCOSU4QiVFNiVBMiVBNiZjdXN0b21faWQ9MzQwNzFlMTctYmQwMS00OTJjLTg4YmMtOWZjOTNlZmVlZGY0JmN1c3RvbV90eXBlPWVsX2FjdGl2aXR5X2ZyYW1lJmNvbnRleHRfaWQ9bGlicmFyeTo3MGM4YmViYy0xY2I3LTRjZGYtYmUyMS1lMWM5N2NiYTI3NmEuYml6X2NvdXJzZTplYWQ1NTUzMy1jMjUyLTQzYjQtYTJlYS0yZTc5ZDUyOTU5OWUuYWN0aXZpdHlfc2V0X2luc3RhbmNlOjM0MDcxZTE3LWJkMDEtNDkyYy04OGJjLTlmYzkzZWZlZWRmNCZiaXpfdmlldz1lbF9hY3Rpdml0eV9mcmFtZSZzaG93X2Fza19idXR0b249dHJ1ZSZoaWRlX25hdl9iYXI9dHJ1ZSZoaWRlX2NoYXB0ZXJfY29udGVudD10cnVlIn0seyJjb2RlIjoiZWxlYXJuaW5nX25vdGUiLCJuYW1lIjoi56yU6K6wIiwiaWNvbiI6Imh0dHA6Ly9iZXRhY3MuMTAxLmNvbS92MC4xL2E2OWVlMzdlLWY4NGYtNDhkYS1hYTIwLTFjNTQ0NzEwOWQyZi9zdGF0aWMvcHJlcHJvZHVjdGlvbl9jb250ZW50X3BsdWdpbi9hc3Npc3RfdG9vbC9lbGVhcm5pbmdfbm90ZS5wbmciLCJ1cmwiOiJjbXA6Ly9jb20ubmQuc2RwLmNvbXBvbmVudC5lbGUtbm90ZS9ub3RlX2xpc3Q/dGFyZ2V0X2lkPWFjdGl2aXR5X2luc3RhbmNlOmEzNjYwMmI2LWQwNTItNGFhYi1iOTA5LTFlOGQxMTBjZGI1OCZ0YXJnZXRfbmFtZT0lRTklOUIlQUElRTQlQjklOEIlRTYlQTIlQTYmaXNfc2lnbl91cD0xJmlzX2hpZGVfY29tbWl0X2J0bj0wJmNvbnRleHRfaWQ9YWN0aXZpdHlfc2V0X2luc3RhbmNlOjM0MDcxZTE3LWJkMDEtNDkyYy04OGJjLTlmYzkzZWZlZWRmNC5hY3Rpdml0eV9pbnN0YW5jZTphMzY2MDJiNi1kMDUyLTRhYWItYjkwOS0xZThkMTEwY2RiNTgmYml6X3ZpZXc9YWN0aXZpdHlfaW5zdGFuY2UmZnJvbT1hY3Rpdml0eV9pbnN0YW5jZSJ9XQ==&experienceMaxPos=150");
                AppFactory.instance().getIApfPage()
                        .goPage(TestActivity.this, stringBuilder.toString());
            }
        });

        etCourseId = (EditText) findViewById(R.id.et_courseid);

        btnClear = (Button) findViewById(R.id.btn_clear);

        findViewById(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course id is appended as typed, with no encoding and no empty check.
                String courseId = etCourseId.getText().toString();
                StringBuilder sb = new StringBuilder();
                sb.append("cmp://com.nd.sdp.component.ele-fullscreen-video/course?courseId=")
                        .append(courseId);
                AppFactory.instance().getIApfPage()
                        .goPage(TestActivity.this, sb.toString());
            }
        });

        // Empties only the course id field; `et_cmp` keeps its text.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCourseId.setText("");
            }
        });

        // Each preset view copies its own displayed text into the course id field, replacing what
        // was there.
        findViewById(R.id.tvCourse1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCourseId.setText(((TextView)v).getText());
            }
        });

        findViewById(R.id.tvCourse2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCourseId.setText(((TextView)v).getText());
            }
        });
    }

}
