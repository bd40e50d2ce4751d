package com.nd.android.store.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;

/**
 * The store's categories (page of the store; its list waits for the category service).
 */
public class StoreCategoryListActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, StoreCategoryListActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_page);
        ((TextView) findViewById(R.id.store_title)).setText(R.string.store_categories_title);
    }
}
