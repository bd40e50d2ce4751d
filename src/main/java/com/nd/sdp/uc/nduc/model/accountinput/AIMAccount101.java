/*
 * Configures the base account input for a plain-text account entry with the 101 login hint. It
 * passes the base class's text and focus callbacks on to listeners that a caller sets through the
 * nested Builder. The Builder fills one params holder, and build() hands that same holder to the
 * private constructor, which keeps it as mP; each later callback reads its listeners from it.
 */
package com.nd.sdp.uc.nduc.model.accountinput;

import android.text.Editable;
import android.text.InputType;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.AccountInputModule;

public class AIMAccount101 extends AccountInputModule {

    /**
     * Same object the Builder filled, so listener setters called on that Builder after build()
     * still take effect in this module.
     */
    private AIMAccount101Params mP;

    private AIMAccount101(AIMAccount101Params p) {
        super(p.mldController);
        mP = p;
        if (Boolean.FALSE) {
            // 保留对 ImAppFix 类的引用，不会执行
            System.out.println(ImAppFix.class);
        }

        // 初始化输入框
        setAccountItemHintId(R.string.nduc_101_account_login_acount_input_hint);
        // Text class with no variation, so the soft keyboard offers general text rather than
        // digits or an email layout.
        setAccountItemInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    protected void onAccountTextChanged(Editable s) {
        // The listener is optional; with none set, text changes stop here.
        if (mP.onAccountTextChangeListener != null) {
            mP.onAccountTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    protected void onAccountItemFocusChanged(boolean hasFocus) {
        if (mP.onFocusChangeListener != null) {
            // The View argument is always null here, so a listener must not read or dereference
            // it; only hasFocus carries information.
            mP.onFocusChangeListener.onFocusChange(null, hasFocus);
        }
    }

    public static class Builder {

        private AIMAccount101Params mP;

        private Builder(MldController mldController) {
            mP = new AIMAccount101Params();
            mP.mldController = mldController;

            if (Boolean.FALSE) {
                // 保留对 ImAppFix 类的引用，不会执行
                System.out.println(ImAppFix.class);
            }
        }

        public Builder setOnAccountTextChangeListener(TextWatcherAdapter onAccountTextChangeListener) {
            mP.onAccountTextChangeListener = onAccountTextChangeListener;
            return this;
        }

        public Builder setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
            mP.onFocusChangeListener = onFocusChangeListener;
            return this;
        }

        /**
         * The only way to get a Builder, since its constructor is private; mldController is passed
         * on to the base constructor at build time.
         */
        public static Builder create(MldController mldController) {
            return new Builder(mldController);
        }

        public AIMAccount101 build() {
            return new AIMAccount101(mP);
        }
    }


    private static class AIMAccount101Params {
        private MldController mldController;
        private TextWatcherAdapter onAccountTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;

        private AIMAccount101Params() {
            if (Boolean.FALSE) {
                // 保留对 ImAppFix 类的引用，不会执行
                System.out.println(ImAppFix.class);
            }
        }
    }

}
