/*
 * Debug screen that turns typed text into a QR image and decodes it back, both through synchronous
 * AppFactory events. A text watcher keeps content in step with the input field. The encode button
 * sends that text with size 500 as qrcode_encode and shows the returned image, and tapping the
 * image converts its drawable to a bitmap and sends it as qrcode_decode.
 */
package com.nd.qrcode.debug;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.qrcode.image.ImageUtil2;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class EncodeDecodeTestActivity extends CommonBaseCompatActivity {
    /**
     * Starts empty, so encoding before any typing sends an empty string.
     */
    private String content = "";
    private EditText inputText;
    private Button encodeButton;
    private ImageView qrCodeView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_test_encode_decode_activity);
        inputText = (EditText) findViewById(R.id.et_input);
        qrCodeView = (ImageView) findViewById(R.id.iv_code);
        encodeButton = (Button) findViewById(R.id.btn_encode);

        final Context activity = this;

        encodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapScriptable map = new MapScriptable();
                map.put("content", content);
                map.put("size", 500);

                MapScriptable[] resultMap = AppFactory.instance().triggerEventSync(activity, "qrcode_encode", map);
                // Only the first result map is used; a null or empty result leaves the previous
                // image in place.
                if (resultMap != null && resultMap.length > 0) {
                    bitmap = (Bitmap) resultMap[0].get("image");

                    qrCodeView.setImageBitmap(bitmap);
                }
            }
        });

        qrCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap comes from whatever the view currently shows, so decoding works on
                // the last encoded image.
                bitmap = ImageUtil2.drawableToBitmap(qrCodeView.getDrawable());

                MapScriptable map = new MapScriptable();
                map.put("image", bitmap);
                // shouldHandleResult is passed as true, and the first returned map is taken but
                // not used further here.
                map.put("shouldHandleResult", true);

                MapScriptable[] arrMap = AppFactory.instance().triggerEventSync(activity, "qrcode_decode", map);
                if (arrMap.length > 0) {
                    MapScriptable msResult = arrMap[0];
                }
            }
        });


        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged stores the text; the other two callbacks are empty.
                content = s.toString();
            }
        });
    }

}
