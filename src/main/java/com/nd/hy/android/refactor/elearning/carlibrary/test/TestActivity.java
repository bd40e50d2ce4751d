package com.nd.hy.android.refactor.elearning.carlibrary.test;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The card component's try-out page (test): the data items of the intent extra
 * {@link #EXTRA_ITEMS} (a JSON array) shown as cards of the scene {@link #EXTRA_SCENES_CODE}.
 */
public class TestActivity extends Activity {

    public static final String EXTRA_ITEMS = "items";
    public static final String EXTRA_SCENES_CODE = "scenes_code";

    private final List<String> mItems = new ArrayList<>();
    private String mScenesCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScenesCode = getIntent().getStringExtra(EXTRA_SCENES_CODE);
        String items = getIntent().getStringExtra(EXTRA_ITEMS);
        if (items != null) {
            try {
                JSONArray array = new JSONArray(items);
                for (int i = 0; i < array.length(); i++) {
                    mItems.add(array.getJSONObject(i).toString());
                }
            } catch (JSONException e) {
                mItems.clear();
            }
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return LearningCard.getViewTypeByUnit(mItems.get(position), mScenesCode);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return LearningCard.createViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                LearningCard.bindViewHolder(mItems.get(position), mScenesCode, holder);
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }
        });
        setContentView(list);
    }
}
