package com.nd.android.sdp.module_file_explorer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.nd.android.sdp.module_file_explorer.adapter.FileListAdapter;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerInfo;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerUtil;
import com.nd.app.factory.goodquestion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A storage entry's folder browser (BaseFMMemory opens it at the "CUR_PATH" extra): folders first,
 * then files, by name; a folder opens, a file is checked or unchecked; send hands the checked
 * files back as the "paths" string list. Back goes up a folder, and at the start folder cancels.
 */
public class FileExplorerActivity extends Activity implements AdapterView.OnItemClickListener {

    private String mRootPath;
    private File mDir;
    private final List<FileExplorerInfo> mFiles = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private FileListAdapter mAdapter;
    private Button mBtnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_explorer_activity_file_explorer);
        mRootPath = getIntent().getStringExtra("CUR_PATH");
        ListView listView = (ListView) findViewById(R.id.lv_file_explorer);
        mAdapter = new FileListAdapter(this, mFiles);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        mBtnSend = (Button) findViewById(R.id.btn_file_explorer_send);
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", mSelected));
                finish();
            }
        });
        updateSend();
        show(new File(mRootPath));
    }

    private void show(File dir) {
        mDir = dir;
        setTitle(dir.getAbsolutePath());
        mFiles.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!FileExplorerUtil.isValidFile(file) || !FileExplorerUtil.isNormalFile(file.getAbsolutePath())) {
                    continue;
                }
                FileExplorerInfo info = FileExplorerUtil.getFileInfo(file);
                if (info != null) {
                    info.Selected = mSelected.contains(info.filePath);
                    mFiles.add(info);
                }
            }
        }
        Collections.sort(mFiles, new Comparator<FileExplorerInfo>() {
            @Override
            public int compare(FileExplorerInfo a, FileExplorerInfo b) {
                if (a.IsDir != b.IsDir) {
                    return a.IsDir ? -1 : 1;
                }
                return a.fileName.compareToIgnoreCase(b.fileName);
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileExplorerInfo info = mAdapter.getItem(position);
        if (info == null) {
            return;
        }
        if (info.IsDir) {
            show(new File(info.filePath));
            return;
        }
        info.Selected = !info.Selected;
        if (info.Selected) {
            mSelected.add(info.filePath);
        } else {
            mSelected.remove(info.filePath);
        }
        mAdapter.notifyDataSetChanged();
        updateSend();
    }

    private void updateSend() {
        mBtnSend.setEnabled(!mSelected.isEmpty());
        mBtnSend.setText(getString(R.string.file_explorer_send, mSelected.size()));
    }

    @Override
    public void onBackPressed() {
        File parent = mDir == null ? null : mDir.getParentFile();
        if (parent != null && !mDir.getAbsolutePath().equals(new File(mRootPath).getAbsolutePath())) {
            show(parent);
            return;
        }
        super.onBackPressed();
    }
}
