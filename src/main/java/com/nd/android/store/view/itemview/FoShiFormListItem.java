/*
 * Shows one field of an order form as a row with a label, a value text, an editable text box, an
 * arrow and a divider line. Callers pick one of three modes: setDataNotClick and setDataWithValue
 * disable the row for read-only display, while setDataCanClick keeps the field and its list
 * position so the row can be edited or clicked. Clicking a date or address row starts a picker
 * activity for a result. The caller then passes the result back through setDateData,
 * setAddressData and setObject. getText and getAddressJson read the entered value back, keyed by
 * the field type stored in setDataCanClick.
 */
package com.nd.android.store.view.itemview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.store.view.activity.FoShiDatePickerActivity;
import com.nd.android.store.view.activity.FoshiOrderConfirmAddAddressActivity;
import com.nd.android.storesdk.bean.address.ReceiptAddressInfo;
import com.nd.android.storesdk.bean.order.OrderFormField;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 佛式确认订单单项
 *
 */

public class FoShiFormListItem extends LinearLayout implements View.OnClickListener {

    /**
     * Set only by setDataCanClick; getText and onClick read its type without a null check, so that
     * mode must run first.
     */
    private OrderFormField mOrderFormField;
    private RelativeLayout mRlConfirmItem;
    private TextView mFieldNameTv;
    private EditText mFieldHintEv;
    private TextView mFiledValueTv;
    private ImageView mRightArrowIv;
    private View mBreakLineView;
    /**
     * Compact year-month-day form built by setDateData; getText returns it for date fields and it
     * stays null until a date is set.
     */
    private String mDateFormat;
    private Context mContext;

    /**
     * List index passed to the picker activities so the result can be routed back to this row.
     */
    private int position;
    /**
     * Holds whatever the caller gives setObject; it is used only when it is a ReceiptAddressInfo.
     */
    private Object mObject;

    public FoShiFormListItem(Context context) {
        this(context, null);
        mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public FoShiFormListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Every constructor chains here, so mContext is set before initView inflates the layout with
     * it.
     */
    public FoShiFormListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.foshi_form_item_view, this, true);
        mRlConfirmItem = (RelativeLayout) view.findViewById(R.id.rl_foshi_confirm_item);
        mFieldNameTv = (TextView) view.findViewById(R.id.tv_foshi_form_field_name);
        mFieldHintEv = (EditText) view.findViewById(R.id.et_foshi_form_field_value);
        mFiledValueTv = (TextView) view.findViewById(R.id.tv_foshi_form_field_value);
        mRightArrowIv = (ImageView) view.findViewById(R.id.tv_foshi_form_field_right_arrow);
        mBreakLineView = view.findViewById(R.id.view_foshi_form_field_break_line);
        initListener();
    }

    /**
     * The value TextView sits under the EditText and acts as its placeholder, so it is hidden as
     * soon as any text is typed.
     */
    private void initListener() {
        mRlConfirmItem.setOnClickListener(this);
        mFieldHintEv.addTextChangedListener(new TextWatcher() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) {
                    mFiledValueTv.setVisibility(VISIBLE);
                } else {
                    mFiledValueTv.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Read-only row: the container is disabled so onClick never fires, and the placeholder is
     * shown as the actual text.
     */
    public void setDataNotClick(OrderFormField orderFormField) {
        mRlConfirmItem.setEnabled(false);
        mRightArrowIv.setVisibility(GONE);
        if (null != orderFormField) {
            String name = orderFormField.getName();
            String placeholder = orderFormField.getPlaceholder();
            if (!TextUtils.isEmpty(name)) {
                mFieldNameTv.setText(name);
            }

            if (!TextUtils.isEmpty(placeholder)) {
                mFiledValueTv.setText(placeholder);
            }
        }
    }

    /**
     * Read-only row showing the stored value for this field's key, or the placeholder when the map
     * lacks it; an empty result leaves the current text as is.
     */
    public void setDataWithValue(OrderFormField orderFormField, Map<String, Object> filedValues) {
        mRlConfirmItem.setEnabled(false);
        mRightArrowIv.setVisibility(GONE);
        if (null != orderFormField) {
            // 提示文字
            String hint = orderFormField.getName();
            // 默认文字
            String text = orderFormField.getPlaceholder();
            if (!TextUtils.isEmpty(hint)) {
                mFieldNameTv.setText(hint);
            }

            if (null != filedValues) {
                String key = orderFormField.getField();
                String type = orderFormField.getType();
                // Addresses get two lines because the formatted value puts the street address on a
                // second line.
                if (FormType.ADDRESS.equals(type)) {
                    mFiledValueTv.setMaxLines(2);
                } else {
                    mFiledValueTv.setMaxLines(1);
                }
                // 是否已有该字段的值
                if (filedValues.containsKey(key)) {
                    // Address values are JSON; for example country, province, city and county
                    // names join directly, then "\n" and the street address.
                    text = filedValues.get(key).toString();
                    if (FormType.ADDRESS.equals(type)) {
                        try {
                            JSONObject jsonObject = new JSONObject(text);
                            ReceiptAddressInfo receiptAddressInfo = JsonUtils.json2pojo(jsonObject.toString(), ReceiptAddressInfo.class);
                            text = receiptAddressInfo.getCountryName() + receiptAddressInfo.getProvinceName() +
                                    receiptAddressInfo.getCityName() + receiptAddressInfo.getCountyName() +
                                    "\n" + receiptAddressInfo.getAddress();
                        } catch (IOException | JSONException e) {
                            Logger.e("FoShiFormListItem", e.getMessage());
                            // A value that cannot be parsed falls back to the placeholder instead
                            // of showing raw JSON.
                            text = orderFormField.getPlaceholder();
                        }
                    }
                }
            }
            // 值赋值
            if (!TextUtils.isEmpty(text)) {
                mFiledValueTv.setText(text);
            }
        }
    }

    /**
     * Only the text type changes the view, hiding the arrow and showing the EditText; the other
     * types keep the arrow and react in onClick.
     */
    public void setDataCanClick(OrderFormField orderFormField, int position) {
        mOrderFormField = orderFormField;
        this.position = position;
        switch (mOrderFormField.getType()) {
            case FormType.TEXT:
                mRightArrowIv.setVisibility(GONE);
                mFieldHintEv.setVisibility(VISIBLE);
                break;
            case FormType.SELECT:
                break;
            case FormType.DATE:
                break;
            case FormType.ADDRESS:
                break;
            case FormType.RADIO:
                break;
            case FormType.TEXT_AREA:
                break;
            default:
                break;
        }
        // 提示文字
        String hint = mOrderFormField.getName();
        if (!TextUtils.isEmpty(hint)) {
            mFieldNameTv.setText(hint);
        }
        // 默认文字
        String text = mOrderFormField.getPlaceholder();
        if (!TextUtils.isEmpty(text)) {
            // Set as a hint, not as text, so getText returns an empty string for non-text fields
            // until setText or a picker result fills the value.
            mFiledValueTv.setHint(text);
        }
    }

    /**
     * 是否显示分割线
     */
    public void setItemDividerShow(int topSpace) {
        // The argument goes straight to setVisibility, so callers pass View.VISIBLE or View.GONE.
        mBreakLineView.setVisibility(topSpace);
    }

    /**
     * Date fields return the compact form instead of the localized text shown on screen; other
     * fields read whichever view is visible.
     */
    public String getText() {
        if (mOrderFormField.getType().equals(FormType.DATE)) {
            return mDateFormat;
        } else if (mFieldHintEv.getVisibility() == View.VISIBLE) {
            return mFieldHintEv.getText().toString();
        } else {
            return mFiledValueTv.getText().toString();
        }
    }

    /**
     * Writes to the EditText for text fields, which setDataCanClick made visible, and to the value
     * TextView otherwise.
     */
    public void setText(String text) {
        if (mFieldHintEv.getVisibility() == View.VISIBLE) {
            mFieldHintEv.setText(text);
        } else {
            mFiledValueTv.setText(text);
        }
    }

    public boolean isAddress() {
        return null != mOrderFormField && FormType.ADDRESS.equals(mOrderFormField.getType());
    }

    /**
     * Returns an empty string unless this is an address field and setObject gave it a
     * ReceiptAddressInfo; a serialization error is logged and also gives an empty string.
     */
    public String getAddressJson() {
        String json = "";
        if (null == mOrderFormField) {
            return json;
        }

        if (FormType.ADDRESS.equals(mOrderFormField.getType())) {
            ReceiptAddressInfo address = null;
            if (mObject instanceof ReceiptAddressInfo) {
                address = (ReceiptAddressInfo) mObject;
            }
            if (address != null) {
                try {
                    json = JsonUtils.obj2json(address);
                } catch (IOException e) {
                    Logger.e("FoShiFormListItem 转换地址出错", e.getMessage());
                }
            }
        }
        return json;
    }

    public void setDateData(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; values are not zero-padded, so month index
        // 0 gives "1", not "01".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dateTime = year + mContext.getString(R.string.store_foshi_order_show_year) +
                month + mContext.getString(R.string.store_foshi_order_show_month) +
                day + mContext.getString(R.string.store_foshi_order_show_day);
        // 返回用的格式
        mDateFormat = year + "-" + month + "-" + day;
        mFiledValueTv.setMaxLines(1);
        setText(dateTime);
    }

    public void setAddressData(String address) {
        mFiledValueTv.setMaxLines(2);
        // Two lines, matching the two-line layout used by setDataWithValue.
        setText(address);
    }

    public void setObject(Object objects) {
        mObject = objects;
    }

    @Override
    public void onClick(View view) {
        // Fires only while the container is enabled, which the read-only modes turn off.
        if (view.getId() == R.id.rl_foshi_confirm_item) {
            switch (mOrderFormField.getType()) {
                case FormType.TEXT:
                    break;
                case FormType.SELECT:
                    break;
                case FormType.DATE:
                    // Passes the row position along with the request code so the result can find
                    // this row.
                    FoShiDatePickerActivity.startForResult(StyleUtils.contextThemeWrapperToActivity(mContext), 18, position);
                    break;
                case FormType.ADDRESS:
                    ReceiptAddressInfo address = null;
                    if (mObject instanceof ReceiptAddressInfo) {
                        address = (ReceiptAddressInfo) mObject;
                    }
                    // Also passes the field key and the address currently held in mObject, or null
                    // when none has been set.
                    FoshiOrderConfirmAddAddressActivity.startForResult(StyleUtils.contextThemeWrapperToActivity(mContext), 17, position, mOrderFormField.getField(), address);
                    break;
                case FormType.RADIO:
                    break;
                case FormType.TEXT_AREA:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Values compared against OrderFormField.getType(); they are compile-time constants, so the
     * switch statements can use them as case labels.
     */
    private class FormType {
        public static final String TEXT = "text";
        public static final String SELECT = "select";
        public static final String DATE = "date";
        public static final String ADDRESS = "address";
        public static final String RADIO = "radio";
        public static final String TEXT_AREA = "textarea";
    }
}
