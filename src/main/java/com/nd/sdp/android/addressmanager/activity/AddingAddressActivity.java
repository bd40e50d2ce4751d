package com.nd.sdp.android.addressmanager.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.Area;

import java.util.List;

/**
 * Adds an address: consignee, mobile, the area (province, city, county chosen one level after the
 * other from the address service's area tree), the detail address and whether it becomes the
 * default. On success the page returns the new address as {@link MyAddressListActivity} does.
 */
public class AddingAddressActivity extends Activity {

    private static final int AREA_LEVELS = 3;

    private EditText mConsignee;
    private EditText mMobile;
    private EditText mDetail;
    private TextView mArea;
    private CheckBox mDefault;
    private final Address mAddress = new Address();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addrmgr_activity_adding_address);
        setTitle(R.string.addrmgr_add_address);
        mConsignee = (EditText) findViewById(R.id.addrmgr_et_consignee);
        mMobile = (EditText) findViewById(R.id.addrmgr_et_mobile);
        mDetail = (EditText) findViewById(R.id.addrmgr_et_detail);
        mArea = (TextView) findViewById(R.id.addrmgr_tv_area);
        mDefault = (CheckBox) findViewById(R.id.addrmgr_cb_default);
        mArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseArea(1, "0");
            }
        });
        findViewById(R.id.addrmgr_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Loads the areas under the parent and lets the user pick one of the given level.
     */
    private void chooseArea(final int level, final String parentId) {
        AddressTasks.run(this, new AddressTasks.Task<List<Area>>() {
            @Override
            public List<Area> run() throws Exception {
                return AddressSdkManager.getInstance().getAreaService().getAreas(parentId);
            }

            @Override
            public void onDone(final List<Area> areas) {
                if (areas.isEmpty()) {
                    return;
                }
                CharSequence[] names = new CharSequence[areas.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = areas.get(i).getName();
                }
                new AlertDialog.Builder(AddingAddressActivity.this)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onAreaChosen(level, areas.get(which));
                            }
                        }).show();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddingAddressActivity.this, R.string.addrmgr_event_return_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    void onAreaChosen(int level, Area area) {
        if (level == 1) {
            mAddress.setArea_code1(area.getId());
            mAddress.setArea_name1(area.getName());
            mAddress.setArea_code2(null);
            mAddress.setArea_name2(null);
            mAddress.setArea_code3(null);
            mAddress.setArea_name3(null);
        } else if (level == 2) {
            mAddress.setArea_code2(area.getId());
            mAddress.setArea_name2(area.getName());
            mAddress.setArea_code3(null);
            mAddress.setArea_name3(null);
        } else {
            mAddress.setArea_code3(area.getId());
            mAddress.setArea_name3(area.getName());
        }
        mArea.setText(mAddress.getArea_name1() + mAddress.getArea_name2() + mAddress.getArea_name3());
        if (level < AREA_LEVELS) {
            chooseArea(level + 1, area.getId());
        }
    }

    private void save() {
        final String consignee = mConsignee.getText().toString().trim();
        final String mobile = mMobile.getText().toString().trim();
        if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, R.string.addrmgr_input_required, Toast.LENGTH_SHORT).show();
            return;
        }
        mAddress.setConsignee(consignee);
        mAddress.setMobile(mobile);
        mAddress.setAddress(mDetail.getText().toString().trim());
        final boolean asDefault = mDefault.isChecked();
        AddressTasks.run(this, new AddressTasks.Task<Address>() {
            @Override
            public Address run() throws Exception {
                Address added = AddressSdkManager.getInstance().getAddressService()
                        .addAddress(mAddress, MyAddressListActivity.currentParam());
                if (asDefault && added != null && added.getId() != null) {
                    added = AddressSdkManager.getInstance().getAddressService()
                            .setDefaultAddress(added.getId(), MyAddressListActivity.currentParam());
                }
                return added;
            }

            @Override
            public void onDone(Address result) {
                setResult(RESULT_OK, MyAddressListActivity.resultOf(result != null ? result : mAddress));
                finish();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(AddingAddressActivity.this, R.string.addrmgr_event_return_message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
