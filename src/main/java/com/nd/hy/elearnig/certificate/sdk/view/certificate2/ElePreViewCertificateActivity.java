package com.nd.hy.elearnig.certificate.sdk.view.certificate2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.nd.hy.elearnig.certificate.sdk.EleCertificationInitHelper;
import com.nd.hy.elearnig.certificate.sdk.module.UsercertificatepostVo;

/**
 * A preview of the certificate as it would be issued with the apply form's entries: the certificate
 * service's preview page of the certificate for that name, identity card and photo
 * ({@code {host}/v1/certificates/{id}/preview?...}).
 */
public class ElePreViewCertificateActivity extends Activity {

    private static final String KEY_POST = "usercertificatepost_vo";

    public static void startActivity(Context context, UsercertificatepostVo post) {
        Intent intent = new Intent(context, ElePreViewCertificateActivity.class);
        intent.putExtra(KEY_POST, post);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        UsercertificatepostVo post = (UsercertificatepostVo) getIntent().getSerializableExtra(KEY_POST);
        if (post == null) {
            finish();
            return;
        }
        webView.loadUrl(EleCertificationInitHelper.getHost() + "/v1/certificates/" + post.getCertificateId()
                + "/preview?user_id=" + post.getUserId() + "&real_name=" + Uri.encode(post.getRealName())
                + "&id_card=" + Uri.encode(post.getIdCard())
                + (post.getPhotoId() == null ? "" : "&photo_id=" + Uri.encode(post.getPhotoId())));
    }
}
