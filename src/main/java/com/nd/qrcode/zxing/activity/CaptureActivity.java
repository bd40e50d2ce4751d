package com.nd.qrcode.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.qrcode.module.QRCodeComponent;
import com.nd.qrcode.module.QRCodeManager;
import com.nd.sdp.im.qr.core.QRCodeLibHelper;

import java.io.InputStream;

/**
 * Screen that reads a code and hands its text on: the user picks an image holding a QR code or
 * barcode, which is decoded with {@link QRCodeLibHelper}. Started for a result, it returns the
 * text as extra {@link #RESULT_KEY}; otherwise the text is handled like a scan
 * ({@link QRCodeManager} when the caller wants it handled, else only the process-content event).
 */
public class CaptureActivity extends Activity {

    public static final String EXTRA_CODE_MODE = "codeMode";
    public static final String EXTRA_SHOULD_HANDLE_RESULT = "shouldHandleResult";
    public static final String EXTRA_IDENTIFICATION = "identification";
    public static final String EXTRA_FOR_RESULT = "forResult";
    public static final String EXTRA_SCAN_TIP = "scanTip";
    public static final String RESULT_KEY = "result";

    private static final int REQUEST_PICK_IMAGE = 0x51;

    protected int codeMode = QRCodeComponent.CODE_MODE_QRCODE_OR_BARCODE;
    protected boolean shouldHandleResult = true;
    protected boolean forResult;
    protected String identification;
    protected TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        codeMode = intent.getIntExtra(EXTRA_CODE_MODE, QRCodeComponent.CODE_MODE_QRCODE_OR_BARCODE);
        shouldHandleResult = intent.getBooleanExtra(EXTRA_SHOULD_HANDLE_RESULT, true);
        forResult = intent.getBooleanExtra(EXTRA_FOR_RESULT, false);
        identification = intent.getStringExtra(EXTRA_IDENTIFICATION);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        tipView = new TextView(this);
        String tip = intent.getStringExtra(EXTRA_SCAN_TIP);
        tipView.setText(TextUtils.isEmpty(tip) ? getString(tipRes()) : tip);
        tipView.setGravity(Gravity.CENTER);
        root.addView(tipView);
        Button choose = new Button(this);
        choose.setText(R.string.qrcode_choose_image);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_PICK_IMAGE);
            }
        });
        root.addView(choose);
        setContentView(root);
    }

    private int tipRes() {
        switch (codeMode) {
            case QRCodeComponent.CODE_MODE_ONLY_QRCODE:
                return R.string.qrcode_scan_tip_qrcode;
            case QRCodeComponent.CODE_MODE_ONLY_BARCODE:
                return R.string.qrcode_scan_tip_barcode;
            default:
                return R.string.qrcode_scan_tip;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodeImage(loadBitmap(data.getData()));
        }
    }

    private Bitmap loadBitmap(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Reads the code in {@code bitmap} and goes on as with a scan. */
    public void decodeImage(Bitmap bitmap) {
        onDecoded(QRCodeLibHelper.decodeBitmap(bitmap));
    }

    /** Hands the read text on; with no text the user is told and the screen stays. */
    public void onDecoded(String text) {
        if (TextUtils.isEmpty(text)) {
            getDecodeQrcodeErrorDialog(this, getString(R.string.qrcode_decode_failed), false).show();
            return;
        }
        if (forResult) {
            Intent data = new Intent();
            data.putExtra(RESULT_KEY, text);
            setResult(RESULT_OK, data);
        } else if (shouldHandleResult) {
            QRCodeManager.getInstance().handleScanResult(this, text, true, identification, false, null);
        } else {
            QRCodeComponent.handleScanResultWithoutRBAC(this, text, true, identification);
        }
        finish();
    }

    /**
     * A dialog telling why a code could not be used; with {@code finishOnClose} the activity is
     * closed with it.
     */
    public static MaterialDialog getDecodeQrcodeErrorDialog(final Activity activity, String message,
                                                            final boolean finishOnClose) {
        return new MaterialDialog.Builder(activity)
                .content(message)
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        if (finishOnClose) {
                            activity.finish();
                        }
                    }
                })
                .build();
    }
}
