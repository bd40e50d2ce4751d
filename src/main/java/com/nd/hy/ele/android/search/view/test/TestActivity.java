package com.nd.hy.ele.android.search.view.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.hy.ele.android.search.view.EleKeywordSearchActivity;
import com.nd.hy.ele.android.search.view.aggregate.AggregationSearchHelper;
import com.nd.hy.ele.android.search.view.simple.SearchActivity;

/**
 * The search component's try-out page (search_test): opens the search of all resources, the
 * keyword search and the simple search.
 */
public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(button("Search all", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AggregationSearchHelper.launchAggregateSearch(TestActivity.this, EleKeywordSearchActivity.EVN_CHANNEL);
            }
        }));
        root.addView(button("Keyword search", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EleKeywordSearchActivity.start(TestActivity.this, EleKeywordSearchActivity.EVN_RECOMMEND);
            }
        }));
        root.addView(button("Simple search", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TestActivity.this, SearchActivity.class));
            }
        }));
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
