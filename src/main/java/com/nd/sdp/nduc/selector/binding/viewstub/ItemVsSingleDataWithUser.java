/*
 * Holds one selected User for a view stub and mirrors it into observable id and name fields for
 * the layout, hiding the stub when the user is null.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.databinding.ObservableField;
import android.databinding.ObservableLong;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

public class ItemVsSingleDataWithUser extends ItemViewStubImp implements IItemVsSingleData<User> {

    private User mData;
    private ObservableLong mId = new ObservableLong();
    private ObservableField<String> mName = new ObservableField<>();

    public ItemVsSingleDataWithUser() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void setData(User user) {
        mData = user;
        // Null only hides the view: mId and mName keep the previous user's values, while getData
        // returns null.
        if (user == null) {
            getVisibility().set(View.GONE);
        } else {
            getVisibility().set(View.VISIBLE);
            mId.set(user.getUid());
            // The display name comes from NameUtil, the same source the selected user leaf uses
            // for its name.
            mName.set(NameUtil.getDisplayName(user));
        }
    }

    @Override
    public User getData() {
        return mData;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_single_data_with_user;
    }

    public ObservableLong getId() {
        return mId;
    }

    public ObservableField<String> getName() {
        return mName;
    }

}
