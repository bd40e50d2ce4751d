package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * Searching the store's goods (page of the store; the search waits for the search service).
 */
public class NewStoreSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_page);
        ((TextView) findViewById(R.id.store_title)).setText(R.string.store_search_title);
    }
}
