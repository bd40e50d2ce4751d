package com.nd.android.sdp.module_file_explorer;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The in-app file picker (before scoped storage, AndroidSafRequest opens it for a result): the
 * device's storage as a list, a folder opens, a file is handed back as the result's data uri;
 * back goes up a folder, and at the top cancels.
 */
public class LocalFileExplorerActivity extends ListActivity {

    private File mRoot;
    private File mDir;
    private final List<File> mFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = Environment.getExternalStorageDirectory();
        show(mRoot);
    }

    private void show(File dir) {
        mDir = dir;
        setTitle(dir.getAbsolutePath());
        mFiles.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            mFiles.addAll(Arrays.asList(files));
        }
        List<String> names = new ArrayList<>();
        for (File file : mFiles) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        File file = mFiles.get(position);
        if (file.isDirectory()) {
            show(file);
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mDir != null && !mDir.equals(mRoot) && mDir.getParentFile() != null) {
            show(mDir.getParentFile());
            return;
        }
        super.onBackPressed();
    }
}
