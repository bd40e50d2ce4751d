package com.nd.hy.elearnig.certificate.sdk.view.main;

/**
 * The SDK's test page ("test"): the main page as the SDK shows it.
 */
public class TestActivity extends EleCertificateMainActivity {
}
