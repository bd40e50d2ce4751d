package com.nd.sdp.uc.nduc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.ui.adapter.SortAdapter;
import com.nd.sdp.uc.nduc.ui.bean.SortModel;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选择手机号的国家/地区区号。以 RESULT_OK 返回 "RegionCode"（int，如 86）与
 * "RegionDisplayName"（地区显示名），以及国家选择页的 "area_name"（显示名）与 "area_code"（如 "+86"）。
 */
public class UcChooseRegionCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nduc_choose_region_code);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final List<SortModel> list = buildList();
        ListView listView = new ListView(this);
        listView.setAdapter(new SortAdapter(this, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel model = list.get(position);
                Intent data = new Intent();
                data.putExtra("RegionCode", model.getCode());
                data.putExtra("RegionDisplayName", model.getName());
                // The country select page (com.nd.sdp.component.countryselect) answers with these.
                data.putExtra("area_name", model.getName());
                data.putExtra("area_code", model.getValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(listView);
    }

    /**
     * 所有地区，按显示名的首字母排序。
     */
    private List<SortModel> buildList() {
        List<SortModel> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : RegionCodeUtil.getRegionCodeMap().entrySet()) {
            String code = RegionCodeUtil.getRegionCodeStr(entry.getValue());
            String name = RegionCodeUtil.getRegionNameByCode(code);
            if (name.isEmpty()) {
                name = new Locale("", entry.getKey()).getDisplayCountry();
            }
            String letter = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
            if (!Character.isLetter(letter.charAt(0)) || letter.charAt(0) > 'Z') {
                letter = "#";
            }
            list.add(new SortModel(name, code, letter, entry.getValue()));
        }
        Collections.sort(list, new Comparator<SortModel>() {
            @Override
            public int compare(SortModel a, SortModel b) {
                int c = a.getFirstLetter().compareTo(b.getFirstLetter());
                return c != 0 ? c : a.getName().compareTo(b.getName());
            }
        });
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
