package com.nd.hy.elearnig.certificate.sdk.view.certificate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.app.factory.goodquestion.R;

/**
 * A certificate's detail page, opened with the certificate's id (and whether it is opened from
 * within the SDK's own pages): the detail fragment, handed those as its arguments.
 */
public class CertificateDetailActivity extends FragmentActivity {

    public static final String CERTIFICATE_ID = "certificate_id";
    public static final String IS_INNER_JUMP = "isInnerJump";

    public static void start(Context context, String certificateId, boolean isInnerJump) {
        Intent intent = new Intent(context, CertificateDetailActivity.class);
        intent.putExtra(CERTIFICATE_ID, certificateId);
        intent.putExtra(IS_INNER_JUMP, isInnerJump);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_ctf_activity_main);
        if (savedInstanceState == null) {
            CertificateDetailFragment fragment = CertificateDetailFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_ctf_container, fragment).commit();
        }
    }
}
