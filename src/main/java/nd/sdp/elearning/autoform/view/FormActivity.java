package nd.sdp.elearning.autoform.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.LinkedHashMap;
import java.util.Map;

import nd.sdp.common.leaf.core.base.BaseRxActivity;
import nd.sdp.common.leaf.core.base.ErrorMessage;
import nd.sdp.common.leaf.core.base.ResultResponse;
import nd.sdp.common.leaf.core.util.RetrofitUtil;
import nd.sdp.elearning.autoform.FormProtocol;
import nd.sdp.elearning.autoform.TheComponent;

/**
 * The form page: asks the form service for the form's definition, shows a field for each of its
 * fields (a multi-line one for "textarea") under the caller's tip, and sends the values with the
 * caller's data as a record of the form. A record sent ends the page with result code 1
 * (RESULT_FIRST_USER), which the feedback page takes as a submit.
 */
public class FormActivity extends BaseRxActivity {

    public static final String FORM_ID = "formId";
    public static final String DATA = "data";
    public static final String TIP = "tip";
    public static final String RECORD_ID = "record_id";
    private static final String HOST_KEY = "custom_form_host";
    private static final int RESULT_SUBMITTED = RESULT_FIRST_USER;

    private FormProtocol mApi;
    private String mFormId;
    private LinearLayout mFields;
    private Button mSubmit;
    private final Map<String, EditText> mInputs = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autoform_activity_form);
        mFormId = getIntent().getStringExtra(FORM_ID);
        String tip = getIntent().getStringExtra(TIP);
        TextView tipView = (TextView) findViewById(R.id.autoform_tip);
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        mFields = (LinearLayout) findViewById(R.id.autoform_fields);
        mSubmit = (Button) findViewById(R.id.autoform_submit);
        mSubmit.setEnabled(false);
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(TheComponent.COMPONENT_ID);
        String host = bean == null ? null : bean.getProperty(HOST_KEY, null);
        if (TextUtils.isEmpty(host)) {
            Toast.makeText(this, R.string.autoform_load_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        mApi = RetrofitUtil.buildRetrofit(host.endsWith("/") ? host : host + "/", null, null, false)
                .create(FormProtocol.class);
        request(mApi.getForm(mFormId), new ResultResponse<JsonObject>() {
            @Override
            public void onSuccess(JsonObject form) {
                showForm(form);
            }

            @Override
            public void onError(ErrorMessage e) {
                Toast.makeText(FormActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showForm(JsonObject form) {
        if (form.has("title")) {
            setTitle(form.get("title").getAsString());
        }
        JsonArray fields = form.has("fields") ? form.getAsJsonArray("fields") : new JsonArray();
        for (JsonElement element : fields) {
            JsonObject field = element.getAsJsonObject();
            TextView label = new TextView(this);
            label.setText(field.has("label") ? field.get("label").getAsString() : null);
            EditText input = new EditText(this);
            if (field.has("type") && "textarea".equals(field.get("type").getAsString())) {
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                input.setMinLines(3);
            }
            mFields.addView(label);
            mFields.addView(input);
            mInputs.put(field.get("name").getAsString(), input);
        }
        mSubmit.setEnabled(true);
    }

    private void submit() {
        JsonObject values = new JsonObject();
        for (Map.Entry<String, EditText> input : mInputs.entrySet()) {
            values.addProperty(input.getKey(), input.getValue().getText().toString());
        }
        JsonObject record = new JsonObject();
        String data = getIntent().getStringExtra(DATA);
        if (!TextUtils.isEmpty(data)) {
            record.add(DATA, new JsonParser().parse(data));
        }
        record.add("values", values);
        mSubmit.setEnabled(false);
        request(mApi.addRecord(mFormId, record), new ResultResponse<JsonObject>() {
            @Override
            public void onSuccess(JsonObject saved) {
                Intent result = new Intent();
                if (saved != null && saved.has("id")) {
                    result.putExtra(RECORD_ID, saved.get("id").getAsString());
                }
                setResult(RESULT_SUBMITTED, result);
                finish();
            }

            @Override
            public void onError(ErrorMessage e) {
                mSubmit.setEnabled(true);
                Toast.makeText(FormActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
