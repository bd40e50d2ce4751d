/*
 * Creates grid-layout view holders for net-disk directories and files, picking the layout by the
 * kind value that FileListAdapter passes after undoing its mode shift. Directory holders ignore
 * download data. On each bind a file holder resets its download badge and default icon, then loads
 * the file icon at the size given to the constructor. bindTransmit then turns a TransmitDentry's
 * state into a badge or a progress ring, unless the row was bound in selection mode.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.enunn.ItemKind;
import com.nd.android.sdp.netdisk.ui.utils.FileIconLoader;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

public class FileListAdapter_Icon implements IFileAdapter {
    public static String TAG = "FileListAdapter_Icon";
    /**
     * Passed unchanged to each FileViewHolder, where it is the size argument given to
     * FileIconLoader.
     */
    private int valueShift;

    public FileListAdapter_Icon(int valueShift){
        this.valueShift = valueShift;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Inflates the directory or file grid layout without attaching it to the parent, as
     * RecyclerView expects; a kind other than Directory or File leaves the result null.
     */
    @Override
    public DentryViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View holderView = null;
        DentryViewHolder viewHolder = null;

        ItemKind itemKind = ItemKind.getByValue(viewType);
        switch (itemKind) {
            case Directory: {
                holderView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_directory_grid, parent, false);
                viewHolder = new DirectoryViewHolder(holderView);
                break;
            }
            case File: {
                holderView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_file_grid, parent, false);
                viewHolder = new FileViewHolder(holderView,valueShift);
                break;
            }
        }


        return viewHolder;
    }

    public static class DirectoryViewHolder extends DentryViewHolder{

        public DirectoryViewHolder(View itemView) {
            super(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void bind(NetDiskDentry dentry, boolean isDraggable, boolean isSelected) {
            super.bind(dentry, isDraggable, isSelected);
        }

        /**
         * Directories show no transfer, so transmit data is ignored.
         */
        @Override
        public void bindTransmit(TransmitDentry transDentry) {

        }
    }

    public static class FileViewHolder extends DentryViewHolder {

        /**
         * Holds the selection-mode flag passed to bind, not the row's own selection; bindTransmit
         * skips updates while it is true.
         */
        private boolean selected = false;
        private DonutProgress donutProgress;
        private View downloadStateView;
        private TransmitDentry transmitDentry;
        /**
         * Icon size handed to FileIconLoader on each bind.
         */
        private int iconSize;

        public FileViewHolder(View itemView,int iconSize) {
            super(itemView);

            donutProgress = (DonutProgress) itemView.findViewById(R.id.donut_progress);
            downloadStateView = itemView.findViewById(R.id.v_download_state);
            this.iconSize = iconSize;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Returns a recycled holder to the idle look: an empty hidden ring, the plain download
         * badge and the default icon, with the badge hidden while in selection mode.
         */
        private void resetDownloadView(boolean selectionMode) {
            donutProgress.setProgress(0);
            donutProgress.setVisibility(View.INVISIBLE);
            downloadStateView.setBackgroundResource(R.drawable.netdisk_icon_download_bottom);
            downloadStateView.setVisibility(selectionMode ? View.INVISIBLE : View.VISIBLE);
            downloadStateView.setContentDescription(downloadStateView.getContext().getString(R.string.netdisk_talkback_download));
            iconView.setImageResource(R.drawable.netdisk_file_default);
        }

        /**
         * Maps transfer states 0 to 3 to the badge and ring; any other state leaves the idle look
         * set by the reset in bind.
         */
        private void updateDownloadState(TransmitDentry transmitDentry) {
            switch (transmitDentry.getState()) {
                // downloading
                case 0: {
                    // Multiplying in long before dividing keeps precision: 512 of 2048 gives 25. A
                    // size of 0 counts as no progress.
                    int progress = transmitDentry.getSize() == 0 ? 0
                            : (int) (transmitDentry.getTransmitSize() * 100L / transmitDentry.getSize());
                    // With no progress yet, the waiting badge is shown instead of an empty ring.
                    if (progress==0){
                        downloadStateView.setBackgroundResource(R.drawable.netdisk_icon_download_wait);
                        donutProgress.setVisibility(View.INVISIBLE);
                        downloadStateView.setVisibility(View.VISIBLE);
                        downloadStateView.setContentDescription(downloadStateView.getContext().getString(R.string.netdisk_talkback_download_wait));
                        break;
                    }
                    downloadStateView.setVisibility(View.INVISIBLE);
                    donutProgress.setVisibility(View.VISIBLE);

                    donutProgress.setProgress(progress);
                    break;
                }
                // failed
                case 3:
                    donutProgress.setVisibility(View.INVISIBLE);
                    downloadStateView.setBackgroundResource(R.drawable.netdisk_icon_download_wrong);
                    downloadStateView.setVisibility(View.VISIBLE);
                    downloadStateView.setContentDescription(downloadStateView.getContext().getString(R.string.netdisk_talkback_download_error));
                    break;
                // finished
                case 2:
                    donutProgress.setVisibility(View.INVISIBLE);
                    downloadStateView.setBackgroundResource(R.drawable.netdisk_icon_download_ok);
                    downloadStateView.setVisibility(View.VISIBLE);
                    downloadStateView.setContentDescription(downloadStateView.getContext().getString(R.string.netdisk_talkback_download_ready));
                    break;
                // paused
                case 1:
                    donutProgress.setVisibility(View.INVISIBLE);
                    downloadStateView.setBackgroundResource(R.drawable.netdisk_icon_download_stop);
                    downloadStateView.setVisibility(View.VISIBLE);
                    downloadStateView.setContentDescription(downloadStateView.getContext().getString(R.string.netdisk_talkback_download_pause));
                    break;
            }
        }

        /**
         * The reset runs before super.bind and the icon load comes last, so the loaded icon
         * replaces the default icon the reset put in place.
         */
        @Override
        public void bind(NetDiskDentry dentry, boolean isDraggable, boolean isSelected) {
            this.selected = isDraggable;
            resetDownloadView(isDraggable);
            super.bind(dentry, isDraggable, isSelected);
            FileIconLoader.loadNetDiskDentryFileIcon(dentry, iconView, iconSize);
        }

        @Override
        public void bindTransmit(TransmitDentry transDentry) {
            // A null transmit or selection mode keeps the idle badge from the reset.
            if (transDentry != null && !selected) {
                transmitDentry = transDentry;
                updateDownloadState(transmitDentry);
            }
        }
    }

}
