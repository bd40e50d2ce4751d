/*
 * Row view for one file or folder in the explorer list, inflating its own layout in the
 * constructor and binding a FileExplorerInfo through setData. Folders show the enter arrow, a
 * child count and a static folder icon; files show a checkbox reflecting Selected, a size and an
 * icon loaded asynchronously. The view keeps the last bound item so that rebinding an equal item
 * skips reloading the icon. It also keeps the icon load's Subscription, so a reused row cancels a
 * pending load before starting another and an old result cannot land on the new row.
 */
package com.nd.android.sdp.module_file_explorer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.utils.FileExplorerInfo;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerUtil;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Subscription;

/**
 * <p>文件列表Item View</p>
 * 
 */
public class FileListItemView extends LinearLayout {
    /**
     * 文件信息
     */
    private FileExplorerInfo mFileInfo;

    /**
     * Pending async icon load for the current file, replaced on each file icon request and
     * unsubscribed before any new icon is set.
     */
    private Subscription mFileIconSub;

    /**
     * 文件选择框
     */
    private CheckBox cb_file_selected;
    /**
     * 文件夹进入按钮
     */
    private ImageView ivSelect;
    /**
     * 文件Icon
     */
    private ImageView ivFileIcon;
    /**
     * 文件名
     */
    private TextView tvFileName;
    /**
     * 文件夹下文件个数
     */
    private TextView tvFileCount;
    /**
     * 文件大小
     */
    private TextView tvFileSize;
    /**
     * 文件修改时间
     */
    private TextView tvModifiedTime;

    public FileListItemView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public FileListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors delegate here, so initView runs exactly once on every
        // construction path.
        initView();
    }

    private void initView() {
        // attachToRoot true adds the layout's views as children of this LinearLayout, so the
        // findViewById calls below search them directly.
        LayoutInflater.from(getContext()).inflate(R.layout.file_explorer_file_explorer_item, this, true);
        cb_file_selected = (CheckBox) findViewById(R.id.cb_file_selected);
        ivSelect = (ImageView) findViewById(R.id.ivSelect);
        ivFileIcon = (ImageView) findViewById(R.id.ivFileIcon);
        tvFileName = (TextView) findViewById(R.id.tvFileName);
        tvFileCount = (TextView) findViewById(R.id.tvFileCount);
        tvFileSize = (TextView) findViewById(R.id.tvFileSize);
        tvModifiedTime = (TextView) findViewById(R.id.tvModifiedTime);
    }

    /**
     * 绑定数据
     */
    public void setData(FileExplorerInfo fileInfo) {
        // A null item leaves the row showing whatever was bound before.
        if(fileInfo == null) {
            return;
        }

        ivSelect.setVisibility(VISIBLE);
        boolean isSameItem = false;
        // Equality uses FileExplorerInfo.equals; for an equal item the icon is not reloaded, while
        // the text fields and checkbox are still refreshed.
        if(mFileInfo != null && mFileInfo.equals(fileInfo)) {
            isSameItem = true;
        }
        mFileInfo = fileInfo;

        if(mFileInfo.IsDir) {
            if(!isSameItem) {
                setFileIcon(true);
            }
            ivSelect.setVisibility(VISIBLE);
            cb_file_selected.setVisibility(GONE);
        } else {
            ivSelect.setVisibility(GONE);
            cb_file_selected.setVisibility(VISIBLE);
            // Reapplied even for the same item because Selected may have changed since the last
            // bind.
            cb_file_selected.setChecked(mFileInfo.Selected);
            if(!isSameItem) {
                setFileIcon(false);
            }
        }

        tvFileName.setText(mFileInfo.fileName);
        // A folder with Count 3 shows "(3)"; files get an empty string so a reused row does not
        // keep an old count.
        tvFileCount.setText(mFileInfo.IsDir?("(" + mFileInfo.Count + ")"):"");
        tvModifiedTime.setText(FileExplorerUtil.formatDateString(getContext(), mFileInfo.ModifiedDate));
        // Folders show no size; for files, convertStorage turns the raw fileSize into display
        // text.
        tvFileSize.setText(mFileInfo.IsDir?"":FileExplorerUtil.convertStorage(mFileInfo.fileSize));
    }

    private void setFileIcon(boolean isDir) {
        // Cancels any pending async load, also when switching to a folder, so a file icon
        // finishing late cannot overwrite the folder icon.
        if(RxJavaUtils.isSubscribed(mFileIconSub)){
            mFileIconSub.unsubscribe();
        }

        if(isDir) {
            // A Count of zero or less picks the empty-folder drawable.
            if(mFileInfo.Count > 0) {
                ivFileIcon.setImageResource(R.drawable.file_explorer_folder);
            } else {
                ivFileIcon.setImageResource(R.drawable.file_explorer_folder_empty);
            }
        } else {
            // The icon is chosen from the path and its extension without the dot; the returned
            // Subscription is kept so the next call can cancel it.
            mFileIconSub = FileIconManager.INSTANCE.setFileIconAsync(getContext(), mFileInfo.filePath, FileUtil.fileExtWithoutDot(mFileInfo.filePath), ivFileIcon);
        }
    }
}
