package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.app.factory.goodquestion.R;

/**
 * A certificate's detail page, opened with the certificate's id (and whether it came from the
 * user's own list). Its content, the detail fragment, waits (see the README).
 */
public class CertificateDetailActivity extends FragmentActivity {

    public static final String CERTIFICATE_ID = "certificate_id";
    public static final String FROM_LIST = "from_list";

    public static void start(Context context, String certificateId, boolean fromList) {
        Intent intent = new Intent(context, CertificateDetailActivity.class);
        intent.putExtra(CERTIFICATE_ID, certificateId);
        intent.putExtra(FROM_LIST, fromList);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_ctf_activity_main);
    }
}
