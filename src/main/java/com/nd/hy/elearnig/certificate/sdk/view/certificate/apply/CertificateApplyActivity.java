package com.nd.hy.elearnig.certificate.sdk.view.certificate.apply;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.app.factory.goodquestion.R;

/**
 * The apply page of a certificate: the apply form, handed the page's extras (the certificate's
 * detail {@code certificate_detail_vo} and {@code start_activity_from}).
 */
public class CertificateApplyActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_ctf_activity_main);
        if (savedInstanceState == null) {
            CertificateApplyFragment fragment = CertificateApplyFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_ctf_container, fragment).commit();
        }
    }
}
