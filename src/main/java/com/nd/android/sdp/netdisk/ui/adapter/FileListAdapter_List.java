/*
 * Creates list-layout view holders for net-disk directories and files, choosing the layout by the
 * kind value FileListAdapter passes after undoing its mode shift. Directory rows show only a name.
 * On bind, file rows show name, icon, formatted size and update time. bindTransmit then turns a
 * TransmitDentry's state into a progress ring with speed, a pause overlay, or a wait, done or
 * error badge. Each bind first resets every view it may change, so a recycled row keeps nothing
 * from its previous entry.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.dagger.NetDiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.ItemKind;
import com.nd.android.sdp.netdisk.ui.utils.FileIconLoader;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileListAdapter_List implements IFileAdapter {
    /**
     * Passed to each FileViewHolder and used there as the size argument to FileIconLoader.
     */
    private int valueShift;

    public FileListAdapter_List(int valueShift){
        this.valueShift = valueShift;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Inflates the directory or file list layout without attaching it to the parent; a kind other
     * than Directory or File leaves the result null.
     */
    @Override
    public DentryViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View holderView = null;
        DentryViewHolder viewHolder = null;

        ItemKind itemKind = ItemKind.getByValue(viewType);
        switch (itemKind) {
            case Directory: {
                holderView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_directory_list, parent, false);
                viewHolder = new DirectoryViewHolder(holderView);
                break;
            }
            case File: {
                holderView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.netdisk_item_file_list, parent, false);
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

        /**
         * Clears the entry and name left over from an earlier bind of this recycled holder.
         */
        private void resetViews() {
            dentry = null;
            nameView.setText("");
        }

        @Override
        public void bind(NetDiskDentry dentry, boolean isDraggable, boolean isSelected) {
            resetViews();
            super.bind(dentry, isDraggable, isSelected);
            // The name is read from the field that super.bind fills in, not from the parameter.
            nameView.setText(this.dentry.getName());
        }

        /**
         * Directories show no transfer, so transmit data is ignored.
         */
        @Override
        public void bindTransmit(TransmitDentry transDentry) {

        }
    }

    public static class FileViewHolder extends DentryViewHolder {
        private final TextView sizeView;
        private final TextView statusView;
        private final TextView speedView;
        /**
         * Built once per holder and reused on every bind; the pattern gives year/month/day then
         * hours and minutes, using the default locale.
         */
        private final SimpleDateFormat dateFormat;

        private DonutProgress progressView;
        private View pauseView;
        private View stateView;
        private TransmitDentry transmitDentry;

        private static final String TAG = FileViewHolder.class.getSimpleName();
        private int valueShift;

        public FileViewHolder(View itemView, int valueShift) {
            super(itemView);
            NetDiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            speedView = (TextView)itemView.findViewById(R.id.tv_download_speed);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            progressView = (DonutProgress) itemView.findViewById(R.id.donut_progress);
            pauseView = itemView.findViewById(R.id.v_download_pause);
            stateView = itemView.findViewById(R.id.v_download_state);

            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            this.valueShift = valueShift;
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Shows one of four transfer states; any other state leaves the look set by resetViews in
         * bind. Progress is computed in float, so 512 of 2048 gives 0.25 * 100 = 25. With a size
         * of 0 and nothing transmitted, 0f / 0f is NaN, which casts to 0 and shows the waiting
         * badge.
         */
        private void updateProgress(TransmitDentry transmitDentry) {
            switch (transmitDentry.getState()) {
                // downloading
                case 0: {
                    int progress = (int)((float)transmitDentry.getTransmitSize() / (float)transmitDentry.getSize() * 100f);
                    // No progress yet hides the ring and shows the waiting badge in its place.
                    if (progress==0){
                        progressView.setVisibility(View.INVISIBLE);
                        pauseView.setVisibility(View.INVISIBLE);
                        stateView.setBackgroundResource(R.drawable.netdisk_list_download_wait);
                        stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_wait));
                        stateView.setVisibility(View.VISIBLE);
                        break;
                    }
                    pauseView.setVisibility(View.INVISIBLE);
                    stateView.setVisibility(View.INVISIBLE);
                    progressView.setProgress(progress);
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setContentDescription(progressView.getContext().getString(R.string.netdisk_talkback_download_progress, progress));

                    // Formatter renders the speed as a readable byte size and "/s" is appended;
                    // the speed view is visible only in this state and hidden in all others.
                    String speed = Formatter.formatFileSize(nameView.getContext(), (long) transmitDentry.getSpeed());
                    speedView.setText(speed + "/s");
                    if (speedView.getVisibility() == View.GONE){
                        speedView.setVisibility(View.VISIBLE);
                    }

                    break;
                }
                // paused
                case 1: {
                    // Paused keeps the ring at the current percentage and shows the pause view
                    // over it.
                    int progress = (int)((float)transmitDentry.getTransmitSize() / (float)transmitDentry.getSize() * 100f);
                    stateView.setVisibility(View.INVISIBLE);
                    progressView.setProgress(progress);
                    progressView.setVisibility(View.VISIBLE);
                    pauseView.setVisibility(View.VISIBLE);
                    progressView.setContentDescription(progressView.getContext().getString(R.string.netdisk_talkback_download_progress, progress));
                    pauseView.setContentDescription(pauseView.getContext().getString(R.string.netdisk_talkback_download_pause));
                    speedView.setVisibility(View.GONE);
                    break;
                }
                // finished
                case 2: {
                    // Finished and failed hide both ring and pause view and show only the matching
                    // badge.
                    progressView.setVisibility(View.INVISIBLE);
                    pauseView.setVisibility(View.INVISIBLE);
                    stateView.setBackgroundResource(R.drawable.netdisk_list_download_ok);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_ready));
                    speedView.setVisibility(View.GONE);
                    break;
                }
                // failed
                case 3: {
                    progressView.setVisibility(View.INVISIBLE);
                    pauseView.setVisibility(View.INVISIBLE);
                    stateView.setBackgroundResource(R.drawable.netdisk_list_download_error);
                    stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download_error));
                    stateView.setVisibility(View.VISIBLE);
                    speedView.setVisibility(View.GONE);
                    break;
                }
                default: {
                    break;
                }
            }
        }

        /**
         * Every view that updateProgress may change is reset, speedView included, so no speed
         * visibility carries over from a recycled row.
         */
        private void resetViews() {
            dentry = null;
            transmitDentry = null;
            iconView.setImageResource(R.drawable.netdisk_file_default);
            nameView.setText("");
            sizeView.setText("");
            statusView.setText("");
            progressView.setProgress(0);
            progressView.setVisibility(View.INVISIBLE);
            pauseView.setVisibility(View.INVISIBLE);
            speedView.setVisibility(View.GONE);
            stateView.setBackgroundResource(R.drawable.netdisk_list_download);
            stateView.setVisibility(View.VISIBLE);
            stateView.setContentDescription(stateView.getContext().getString(R.string.netdisk_talkback_download));
        }

        /**
         * Order matters: resetViews clears the previous entry's text and state, super.bind stores
         * the new entry that the following lines read through this.dentry, and the icon load
         * replaces the default icon set by the reset.
         */
        @Override
        public void bind(NetDiskDentry dentry, boolean isDraggable, boolean isSelected) {
            resetViews();
            super.bind(dentry, isDraggable, isSelected);
            nameView.setText(this.dentry.getName());

            FileIconLoader.loadNetDiskDentryFileIcon(dentry, iconView, valueShift);
            sizeView.setText(Formatter.formatFileSize(nameView.getContext(), this.dentry.getSize()));
            // The update time is taken as milliseconds since the epoch, as Date expects.
            statusView.setText(dateFormat.format(new Date(this.dentry.getUpdateTime().longValue())));
        }

        @Override
        public void bindTransmit(TransmitDentry transDentry) {
            // Unlike the grid holder, this updates even in selection mode; FileListAdapter decides
            // when to call it, and a null transmit leaves the reset look.
            if (transDentry != null) {
                transmitDentry = transDentry;
                updateProgress(transmitDentry);
            }
        }
    }

}
