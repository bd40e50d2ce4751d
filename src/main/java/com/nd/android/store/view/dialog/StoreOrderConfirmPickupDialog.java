package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nd.android.storesdk.bean.selftakes.SelfTakesInfo;
import com.nd.app.factory.goodquestion.R;

import java.util.List;

/**
 * How a group of an order's goods is delivered: by express (with its fee) or taken at a self-take
 * point (with the person who takes them), as the goods allow.
 */
public class StoreOrderConfirmPickupDialog extends BasePopupDialog implements View.OnClickListener {

    public interface PickupChangeListener {
        void onPickupChange(int curPickupType);
    }

    private final PickupChangeListener mListener;
    private final TextView mExpress;
    private final TextView mSelf;
    private SelfTakesInfo mSelfTakesInfo;
    private String mUserName;
    private String mPhoneNo;

    public StoreOrderConfirmPickupDialog(Activity activity, PickupChangeListener listener) {
        super(activity);
        mListener = listener;
        mExpress = (TextView) container.findViewById(R.id.tv_pickup_express);
        mSelf = (TextView) container.findViewById(R.id.tv_pickup_self);
        mExpress.setOnClickListener(this);
        mSelf.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_dialog_pickup;
    }

    /**
     * @param pickupType    what the goods allow: 0 express, 1 self-take, 2 either
     * @param curPickupType the way chosen
     */
    public void showPickupDialog(int pickupType, int curPickupType, String groupId, List<String> selfIds) {
        mExpress.setVisibility(pickupType == 1 ? View.GONE : View.VISIBLE);
        mSelf.setVisibility(pickupType == 0 ? View.GONE : View.VISIBLE);
        mExpress.setSelected(curPickupType == 0);
        mSelf.setSelected(curPickupType == 1);
        show();
    }

    public void updateShipFee(String shipFee) {
        mExpress.setText(shipFee);
    }

    public void updateSelfTakesInfo(SelfTakesInfo info) {
        mSelfTakesInfo = info;
        mSelf.setText(activity.getString(R.string.store_ship_way_self) + "(" + info.getAddress() + ")");
    }

    public void updateSelfUser(String userName, String phoneNo) {
        mUserName = userName;
        mPhoneNo = phoneNo;
    }

    public String getSelfTakeInfoId() {
        return mSelfTakesInfo == null ? null : mSelfTakesInfo.getId();
    }

    public String getSelfTakeUserName() {
        return mUserName;
    }

    public String getSelfTakePhoneNo() {
        return mPhoneNo;
    }

    @Override
    public void onClick(View v) {
        int type = v == mSelf ? 1 : 0;
        mExpress.setSelected(type == 0);
        mSelf.setSelected(type == 1);
        popupWindow.dismiss();
        mListener.onPickupChange(type);
    }
}
