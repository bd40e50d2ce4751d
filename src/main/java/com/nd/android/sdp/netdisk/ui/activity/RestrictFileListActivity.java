package com.nd.android.sdp.netdisk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.enunn.SortType2;
import com.nd.android.sdp.netdisk.ui.sort.SortOperator;
import com.nd.app.factory.goodquestion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The group history files (the files the user got in groups, the net disk's group history
 * disk): a folder's folders and files, read only; a folder opens its entries, back returns to
 * the folder above. Starts at the disk's root; folders first, then by name, as the net disk's
 * lists sort.
 */
public class RestrictFileListActivity extends Activity {

    private final List<NetDiskDentry> dentries = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    /** The folders entered, the root first; the last one is shown. */
    private final List<NetDiskDentry> stack = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netdisk_restrict_file_list_activity);
        setTitle(R.string.netdisk_group_his_file);
        ListView list = findViewById(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NetDiskDentry dentry = dentries.get(position);
                if (dentry.getIsDir() == 1) {
                    stack.add(dentry);
                    load(dentry);
                }
            }
        });
        NetDiskDentry root = NetDiskSdk.INSTANCE.getNetDiskList().getRootDentry();
        stack.add(root);
        load(root);
    }

    @Override
    public void onBackPressed() {
        if (stack.size() > 1) {
            stack.remove(stack.size() - 1);
            load(stack.get(stack.size() - 1));
            return;
        }
        super.onBackPressed();
    }

    private void load(final NetDiskDentry folder) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NetDiskDentry> result = null;
                try {
                    // the disk's root (its tenant) before its entries, as the list's requests name it
                    NetDiskSdk.INSTANCE.getNetDiskList().getRoot(NetDiskConfig.TYPE_GROUP_HISTORY);
                    result = NetDiskSdk.INSTANCE.getNetDiskList().getListNet(folder.getId(), NetDiskConfig.TYPE_GROUP_HISTORY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final List<NetDiskDentry> loaded = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(folder, loaded);
                    }
                });
            }
        }).start();
    }

    private void show(NetDiskDentry folder, List<NetDiskDentry> loaded) {
        if (isFinishing() || stack.get(stack.size() - 1) != folder) {
            return;
        }
        if (loaded == null) {
            Toast.makeText(this, R.string.netdisk_file_list_load_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        dentries.clear();
        names.clear();
        for (NetDiskDentry dentry : SortOperator.sortDentries(loaded, SortType2.ByNameOrder)) {
            dentries.add(dentry);
            names.add(dentry.getName());
        }
        adapter.notifyDataSetChanged();
    }
}
