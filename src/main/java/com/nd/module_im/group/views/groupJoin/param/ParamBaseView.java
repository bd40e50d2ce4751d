package com.nd.module_im.group.views.groupJoin.param;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * The input of one parameter of a join policy or condition (its password, question, answer, tip,
 * amount ...), shown in the policy's row: what the user types goes straight into the parameter,
 * and the row asks the parameter whether it is valid.
 */
public abstract class ParamBaseView<T extends IParam> extends LinearLayout {

    protected final T mParam;

    protected ParamBaseView(Context context, T param) {
        super(context);
        mParam = param;
        setOrientation(VERTICAL);
    }

    /** @return whether the parameter, as the user has filled it, may be saved */
    public boolean isValid() {
        return mParam.isValid();
    }

    /** Enables or disables every input of the view. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    /** Adds a one-line input showing the value, which hands every change to the setter. */
    protected EditText addInput(CharSequence hint, String value, int inputType, int maxLength,
                                final ValueSetter setter) {
        EditText input = new EditText(getContext());
        input.setHint(hint);
        input.setInputType(inputType);
        input.setSingleLine(inputType != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (value != null) {
            input.setText(value);
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString());
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return input;
    }

    protected interface ValueSetter {
        void set(String value);
    }
}
