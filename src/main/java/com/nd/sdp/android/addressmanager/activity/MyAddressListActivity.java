package com.nd.sdp.android.addressmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.addressmanager.Constants;
import com.nd.social.trade.sdk.address.AddressSdkManager;
import com.nd.social.trade.sdk.address.bean.Address;
import com.nd.social.trade.sdk.address.bean.ParamObj;

import java.util.ArrayList;
import java.util.List;

/**
 * My addresses: the current user's addresses of the current business (the default one marked),
 * set an address as default, add one. Started for a result, a tap on an address returns it
 * (consignee, mobile, address, address id).
 */
public class MyAddressListActivity extends Activity {

    private final List<Address> mAddresses = new ArrayList<>();
    private AddressAdapter mAdapter;
    private TextView mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addrmgr_activity_address_list);
        setTitle(R.string.addrmgr_my_address);
        ListView list = (ListView) findViewById(R.id.addrmgr_lv_address);
        mEmpty = (TextView) findViewById(R.id.addrmgr_tv_empty);
        mAdapter = new AddressAdapter();
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAddressClick(mAddresses.get(position));
            }
        });
        findViewById(R.id.addrmgr_btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MyAddressListActivity.this, AddingAddressActivity.class),
                        Constants.SELECT_ADDRESS_REQUEST_CODE);
            }
        });
        load();
    }

    static ParamObj currentParam() {
        ParamObj param = new ParamObj();
        param.setBizTypeVaule(Constants.getBizTypeVaule());
        return param;
    }

    /**
     * (Re)reads the address list from the address service.
     */
    void load() {
        AddressTasks.run(this, new AddressTasks.Task<List<Address>>() {
            @Override
            public List<Address> run() throws Exception {
                return AddressSdkManager.getInstance().getAddressService().getAddressList(currentParam());
            }

            @Override
            public void onDone(List<Address> result) {
                mAddresses.clear();
                for (Address a : result) {
                    // the default address first
                    if (a.getIs_default()) {
                        mAddresses.add(0, a);
                    } else {
                        mAddresses.add(a);
                    }
                }
                mAdapter.notifyDataSetChanged();
                mEmpty.setVisibility(mAddresses.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(MyAddressListActivity.this, R.string.addrmgr_event_return_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onAddressClick(Address address) {
        if (getCallingActivity() == null) {
            return;
        }
        setResult(RESULT_OK, resultOf(address));
        finish();
    }

    /**
     * The result a caller gets for a chosen address.
     */
    static Intent resultOf(Address address) {
        Intent data = new Intent();
        data.putExtra(Constants.CONSIGNEE, address.getConsignee());
        data.putExtra(Constants.MOBILE, address.getMobile());
        data.putExtra(Constants.ADDRESS, address.getFullAddress());
        data.putExtra(Constants.ADDRESS_ID, address.getId());
        return data;
    }

    private void setDefault(final Address address) {
        AddressTasks.run(this, new AddressTasks.Task<Address>() {
            @Override
            public Address run() throws Exception {
                return AddressSdkManager.getInstance().getAddressService().setDefaultAddress(address.getId(), currentParam());
            }

            @Override
            public void onDone(Address result) {
                load();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(MyAddressListActivity.this, R.string.addrmgr_event_return_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.SELECT_ADDRESS_REQUEST_CODE && resultCode == RESULT_OK) {
            load();
        }
    }

    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mAddresses.size();
        }

        @Override
        public Address getItem(int position) {
            return mAddresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.addrmgr_listitem_address, parent, false);
            final Address address = getItem(position);
            ((TextView) view.findViewById(R.id.addrmgr_tv_consignee)).setText(address.getConsignee());
            ((TextView) view.findViewById(R.id.addrmgr_tv_mobile)).setText(address.getMobile());
            ((TextView) view.findViewById(R.id.addrmgr_tv_address)).setText(address.getFullAddress());
            TextView setDefault = (TextView) view.findViewById(R.id.addrmgr_tv_set_default);
            setDefault.setText(address.getIs_default() ? R.string.addrmgr_default : R.string.addrmgr_set_default);
            setDefault.setEnabled(!address.getIs_default());
            setDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setDefault(address);
                }
            });
            return view;
        }
    }
}
