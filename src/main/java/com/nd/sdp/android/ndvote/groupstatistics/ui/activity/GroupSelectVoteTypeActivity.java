package com.nd.sdp.android.ndvote.groupstatistics.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.sdp.android.ndvote.groupstatistics.entity.VoteCountType;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses how many options one may pick in a group vote: single, or up to one less than the
 * vote's option count; the choice goes back as "key_vote_type_selected".
 */
public class GroupSelectVoteTypeActivity extends Activity {

    private static final String KEY_ITEM_COUNT = "key_item_count";
    private static final String KEY_SELECTED = "key_vote_type_selected";

    public static void start(Fragment fragment, int itemCount, VoteCountType selected, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), GroupSelectVoteTypeActivity.class)
                .putExtra(KEY_ITEM_COUNT, itemCount).putExtra(KEY_SELECTED, selected);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int itemCount = getIntent().getIntExtra(KEY_ITEM_COUNT, 2);
        VoteCountType selected = (VoteCountType) getIntent().getSerializableExtra(KEY_SELECTED);
        List<VoteCountType> types = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int count = 1; count == 1 || count < itemCount; count++) {
            VoteCountType type = new VoteCountType(count);
            types.add(type);
            names.add(type.getTypeName());
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (selected != null && selected.getTypeCount() <= types.size()) {
            list.setItemChecked(selected.getTypeCount() - 1, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra(KEY_SELECTED, types.get(position)));
            finish();
        });
        setContentView(list);
    }
}
