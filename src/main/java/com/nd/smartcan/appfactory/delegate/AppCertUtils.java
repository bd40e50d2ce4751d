package com.nd.smartcan.appfactory.delegate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.logger.LoggerStrategyDefault;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Locale;

/**
 * The licence check of the app: the APK must be signed with the certificate whose public key the
 * Application handed over (see {@link AppICerManager}, name "AppFactoryCertificate").
 */
public final class AppCertUtils {
    private static final String TAG = "AppCertUtils";
    private static final String CERTIFICATE_NAME = "AppFactoryCertificate";

    private AppCertUtils() {
    }

    /**
     * Sends the framework log to logcat until a component sets its own strategy.
     */
    public static void initLogStrategy(Context context) {
        Logger.setStrategy(new LoggerStrategyDefault());
    }

    /**
     * @return true only when one of the APK's signing certificates carries the public key of the
     * certificate set under "AppFactoryCertificate"; false when no key was set, when the package
     * has no signature (an unsigned build) or when no certificate matches
     */
    @SuppressWarnings("deprecation")
    public static boolean isAPKNotBeChange(Context context) {
        IAppCertificate certificate = AppICerManager.instance().getICertificate(CERTIFICATE_NAME);
        String expected = certificate == null ? null : certificate.getPublicKey();
        if (context == null || TextUtils.isEmpty(expected)) {
            Logger.w(TAG, "no public key to check the signature against");
            return false;
        }
        Signature[] signatures;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            signatures = info.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "package not found: " + e.getMessage());
            return false;
        }
        if (signatures == null || signatures.length == 0) {
            Logger.w(TAG, "the package is not signed");
            return false;
        }
        String key = expected.trim().toLowerCase(Locale.US);
        for (Signature signature : signatures) {
            if (signature != null && key.equals(getPublicKeyHex(signature))) {
                return true;
            }
            if (signature != null && key.equals(getEncodedPublicKeyHex(signature))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the RSA modulus of the signature's certificate in lower-case hex, or null
     */
    private static String getPublicKeyHex(Signature signature) {
        PublicKey publicKey = getPublicKey(signature);
        if (publicKey instanceof RSAPublicKey) {
            return ((RSAPublicKey) publicKey).getModulus().toString(16).toLowerCase(Locale.US);
        }
        return null;
    }

    /**
     * @return the encoded public key of the signature's certificate in lower-case hex, or null
     */
    private static String getEncodedPublicKeyHex(Signature signature) {
        PublicKey publicKey = getPublicKey(signature);
        if (publicKey == null || publicKey.getEncoded() == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : publicKey.getEncoded()) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static PublicKey getPublicKey(Signature signature) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate) factory.generateCertificate(
                    new ByteArrayInputStream(signature.toByteArray()));
            return certificate.getPublicKey();
        } catch (Exception e) {
            Logger.w(TAG, "cannot read the signing certificate: " + e.getMessage());
            return null;
        }
    }

    /**
     * Shows which server environment the app uses when it is not the formal one, so that a test
     * build is not taken for the real app.
     */
    public static void toastCurrentProcessEnv(Context context) {
        if (context == null || AppFactory.instance().getConfigManager() == null) {
            return;
        }
        ProtocolConstant.ENV_TYPE env = AppFactory.instance().getConfigManager().getEnvironment();
        if (env != ProtocolConstant.ENV_TYPE.FORMAL && env != ProtocolConstant.ENV_TYPE.UNKNOWN) {
            Logger.i(TAG, "current environment: " + env);
            Toast.makeText(context, "当前环境: " + env, Toast.LENGTH_SHORT).show();
        }
    }
}
