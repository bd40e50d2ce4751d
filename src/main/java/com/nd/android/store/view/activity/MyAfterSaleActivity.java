package com.nd.android.store.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The user's after-sale requests (page of the store; its list waits for the after-sale sdk's services).
 */
public class MyAfterSaleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_page);
        ((TextView) findViewById(R.id.store_title)).setText(R.string.store_after_sale_title);
    }
}
