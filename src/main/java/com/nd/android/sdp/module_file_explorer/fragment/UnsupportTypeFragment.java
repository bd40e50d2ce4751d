/*
 * Acts as the fallback page for a file that cannot be previewed: it shows the file's name and a
 * human-readable size and offers a button that hands the URI to the system to open. The URI
 * travels as a Parcelable argument set by newInstance and is read back in onViewCreated, which
 * fills the views only when that argument is present and non-null.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.app.factory.goodquestion.R;

import java.text.DecimalFormat;

public class UnsupportTypeFragment extends Fragment {

    public static Fragment newInstance(Uri fileUri) {
        UnsupportTypeFragment fragment = new UnsupportTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_FILE_URI, fileUri);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String KEY_FILE_URI = "fileUri";
    /**
     * Always prints two decimal places, so 1.5 becomes "1.50".
     */
    private static final DecimalFormat df = new DecimalFormat("#.00");
    private Uri mFileUri;
    private TextView mTvFileName;
    private TextView mTvFileSize;
    private View mBtnOpenFile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_explorer_fragment_unsupport_type, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvFileName = view.findViewById(R.id.tv_file_name);
        mTvFileSize = view.findViewById(R.id.tv_file_size);
        mBtnOpenFile = view.findViewById(R.id.btn_open);
        Bundle bundle = getArguments();
        // Without the URI argument, the views keep their layout contents and the button gets no
        // click listener.
        if (bundle != null && bundle.containsKey(KEY_FILE_URI)) {
            // The context is captured once at view creation and reused later by the click
            // listener.
            final Context context = getContext();
            mFileUri = bundle.getParcelable(KEY_FILE_URI);
            if (mFileUri != null) {
                mTvFileName.setText(FileUtil.getFileName(context, mFileUri));
                mTvFileSize.setText(getFileSizeString(context));
                mBtnOpenFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileUtil.openFileBySystem(context, mFileUri);
                    }
                });
            }
        }
    }

    /**
     * Picks the unit with 512 of each unit as the switch point and steps of 1024 between units.
     * For example, 1536 bytes is below 524288, so 1536 / 1024 = 1.5 gives "1.50KB", and the result
     * is then inserted into the size format string.
     */
    private String getFileSizeString(Context context) {
        long fileSize = FileUtil.getFileSize(context, mFileUri);
        String params;
        if (fileSize < 512) {// 小于512 byte 直接使用byte为单位
            params = fileSize + "B";
        } else if (fileSize < (1024 * 512)) {// 小于512K 使用KB单位
            params = df.format((fileSize * 1.0) / 1024) + "KB";
        } else if (fileSize < (1024 * 1024 * 512)) { // 小于512M 使用M为单位
            params = df.format((fileSize * 1.0) / (1024 * 1024)) + "MB";
        } else { // 大于512M 则以G为单位
            params = df.format((fileSize * 1.0) / (1024 * 1024 * 1024)) + "GB";
        }

        return context.getString(R.string.file_explorer_file_size_format, params);
    }
}
