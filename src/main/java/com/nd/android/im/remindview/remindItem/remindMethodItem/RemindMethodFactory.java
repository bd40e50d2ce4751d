package com.nd.android.im.remindview.remindItem.remindMethodItem;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.enumConst.RemindType;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The remind methods: in the app always, text message and call when the remind service offers
 * them (its remind types).
 */
public final class RemindMethodFactory {

    private static final RemindMethodFactory INSTANCE = new RemindMethodFactory();

    private final IRemindMethod mApp = new RemindMethod_App();
    private final IRemindMethod mSms = new RemindMethod_Type(RemindType.SMS.getValue(), R.string.im_remind_method_sms);
    private final IRemindMethod mPhone = new RemindMethod_Type(RemindType.PHONE.getValue(), R.string.im_remind_method_phone);

    private RemindMethodFactory() {
    }

    public static RemindMethodFactory getInstance() {
        return INSTANCE;
    }

    public List<IRemindMethod> getRemindMethods() {
        List<IRemindMethod> methods = new ArrayList<>();
        methods.add(mApp);
        List<String> types = RemindManager.getInstance().getRemindTypes();
        if (types.contains(RemindType.SMS.getValue())) {
            methods.add(mSms);
        }
        if (types.contains(RemindType.PHONE.getValue())) {
            methods.add(mPhone);
        }
        return methods;
    }

    /** The method of a remind type; in the app for any type but text message and call. */
    public IRemindMethod getRemindMethod(String pType) {
        if (RemindType.SMS.getValue().equals(pType)) {
            return mSms;
        }
        if (RemindType.PHONE.getValue().equals(pType)) {
            return mPhone;
        }
        return mApp;
    }
}
