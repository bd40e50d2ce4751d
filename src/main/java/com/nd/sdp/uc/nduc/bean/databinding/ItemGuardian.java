/*
 * Selectable row for a guardian, built from a Guardian plus an id and a display name. Its checked
 * flag is held in an ObservableBoolean that the layout binds to. Clicks do not change the flag
 * themselves; they pass the item and its current checked value to the action given at
 * construction, which can then update getChecked.
 */
package com.nd.sdp.uc.nduc.bean.databinding;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.bean.databinding.base.IDataBindingAdapterItem;
import com.nd.uc.account.bean.Guardian;

import rx.functions.Action2;

public class ItemGuardian implements IDataBindingAdapterItem {

    private final long mId;
    private String mName;
    private ObservableBoolean mChecked = new ObservableBoolean();
    private final Guardian mGuardian;
    private Action2<ItemGuardian, Boolean> mOnCheckedChangeAction;

    public ItemGuardian(long id, Guardian guardian, String name,
                        Action2<ItemGuardian, Boolean> onCheckedChangeAction) {
        mId = id;
        mGuardian = guardian;
        mName = name;
        mOnCheckedChangeAction = onCheckedChangeAction;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_guardian;
    }

    @Override
    public int getItemTag() {
        return 0;
    }

    public String getName() {
        return mName;
    }

    public long getId() {
        return mId;
    }

    /**
     * Mobile takes priority over email, and an empty string is returned if both are empty. For
     * example, a null mobile and a non-empty email give the email.
     */
    public String getInfo() {
        String info = "";
        String phone = mGuardian.getGuardianMobile();
        if (!TextUtils.isEmpty(phone)) {
            info = phone;
        } else {
            String email = mGuardian.getGuardianEmail();
            if (!TextUtils.isEmpty(email)) {
                info = email;
            }
        }
        return info;
    }

    /**
     * Reports the state as it was before the click; a null action makes clicks do nothing.
     */
    public void onItemClick() {
        if (mOnCheckedChangeAction != null) {
            mOnCheckedChangeAction.call(ItemGuardian.this, mChecked.get());
        }
    }

    public ObservableBoolean getChecked() {
        return mChecked;
    }
}
