package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.utils.WalletRegionCodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The country of a wallet mobile number (outside the app factory, where no country select
 * component is): the chosen one goes back as "area_name" and "area_code".
 */
public class WalletSelectCountryActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> regions = WalletRegionCodeUtil.getCountryNameAndSmscode(this);
        List<String> shown = new ArrayList<>();
        for (String region : regions) {
            String[] parts = region.split("#");
            shown.add(parts[0] + " (" + parts[1] + ")");
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String[] parts = regions.get(position).split("#");
                Intent data = new Intent();
                data.putExtra("area_name", parts[0]);
                data.putExtra("area_code", parts[1]);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
        setTitle(R.string.module_wallet_select_country);
    }
}
