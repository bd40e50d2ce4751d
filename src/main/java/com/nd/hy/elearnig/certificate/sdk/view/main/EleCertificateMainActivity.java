package com.nd.hy.elearnig.certificate.sdk.view.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.elearnig.certificate.sdk.view.certificate.AllCertificateFragment;

/**
 * The certificate main page: the user's certificates, with the page's title.
 */
public class EleCertificateMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_ctf_activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_ctf_container, AllCertificateFragment.newInstance(true))
                    .commit();
        }
    }
}
