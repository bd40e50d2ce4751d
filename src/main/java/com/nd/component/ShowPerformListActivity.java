package com.nd.component;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.nd.component.provider.PerformanceDataProvider;

/**
 * The benchmark page: lists the rows of {@link PerformanceDataProvider}.
 */
public class ShowPerformListActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new SimpleAdapter(this, PerformanceDataProvider.collect(this),
                android.R.layout.simple_list_item_2,
                new String[]{PerformanceDataProvider.KEY_NAME, PerformanceDataProvider.KEY_VALUE},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
