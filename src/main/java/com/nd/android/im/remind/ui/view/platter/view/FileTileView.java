/*
 * Grid tile for a file attachment, built on the default file tile and fed by a FileTile. It
 * reports the tile's MIME extension, shows the content file name and editable flag, and sizes
 * itself as a square cell. For the icon it uses the local path, unless the file is a picture
 * missing on disk. In that case it uses a 160-size content-service url built from the tile's
 * dentry id.
 */
package com.nd.android.im.remind.ui.view.platter.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.nd.android.im.remind.ui.view.platter.tile.FileTile;
import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper;
import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentService;
import com.nd.sdp.im.editwidget.tilePlatter.defaultTile.DefaultIMFileTileView;
import com.nd.smartcan.content.CsManager;

import java.io.File;

public class FileTileView extends DefaultIMFileTileView {

    public FileTileView(Context context) {
        super(context);
    }

    @Override
    protected String getMime() {
        // The base tile view gets the MIME value from the FileTile's extension rather than working
        // it out itself.
        return getMimeExtension();
    }

    private String getMimeExtension(){

        return ((FileTile)mTile).getMimeExtension();
    }

    @Override
    public void initData() {
        super.initData();
        setEditable(mTile.isEditable());
        // The name shown is the tile's content file name, which this view sets after the base
        // initData has run.
        tv_file_name.setText(((FileTile)mTile).getContentFileName());
    }

    @Override
    protected void initViewSize() {
        int w = this.getResources().getDisplayMetrics().widthPixels;
        // Same square sizing as the other tiles: one third of the screen width minus the side
        // padding, for example 1080 / 3 - 30 = 330.
        int h = w / 3 - getResources().getDimensionPixelSize(R.dimen.editwidget_windows_left_right_padding);
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) this.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new AbsListView.LayoutParams(h, h);
        } else {
            layoutParams.width = h;
            layoutParams.height = h;
        }
        this.setLayoutParams(layoutParams);
    }

    @Override
    protected String getIconUri() {

        String pLocalPath = ((FileTile)mTile).getPath();

        // Creating the File object does not touch the disk; only the exists() check below does.
        File localFile = new File(pLocalPath);

        FileCategoryHelper.FileCategory category = getFileCategory(pLocalPath);
        // pictures missing locally are shown from the content service
        if(localFile.exists() || category != FileCategoryHelper.FileCategory.Picture )
            return pLocalPath;

        // Requested at SIZE_160 through the content service, using the tile's dentry id instead of
        // the missing local file.
        String downloadUrl =  ContentService.instance.getDownloadPictureUrl(((FileTile)mTile).getDentryID(), CsManager.CS_FILE_SIZE.SIZE_160);

        return downloadUrl;
    }

    /**
     * A non-empty MIME extension decides the category; only when it is empty does the file path's
     * extension decide it.
     */
    private FileCategoryHelper.FileCategory getFileCategory(String pPath){
        if ( !TextUtils.isEmpty(getMimeExtension())){
            return FileCategoryHelper.getCategoryFromMime(getMimeExtension());
        }
        else{
            return FileCategoryHelper.getCategoryFromPath(pPath);
        }
    }
}
