/*
 * Shows upload transfers in a RecyclerView, one row per TransmitDentry, and lets the user pause,
 * restart or delete them from the row. The adapter keeps its own list of entries, which each
 * holder also edits directly. On construction a holder gets its NetDiskSdk injected. On bind it
 * picks icon, sizes, status text and progress ring from the entry's state. A tap pauses or
 * restarts the transfer through the SDK and then rebinds the same holder. Each holder remembers
 * the state it last showed for its entry, so a failure right after a pause can keep showing the
 * paused progress.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.db.TransmitDbOperator;
import com.nd.android.sdp.netdisk.ui.dagger.NetdiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.widget.DeleteTransmitDialog;
import com.nd.android.sdp.netdisk.ui.widget.DonutProgress;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UploadingAdapter extends RecyclerView.Adapter{
    /**
     * The adapter owns this list, and VH removes entries from it in onClick. It is never replaced,
     * only cleared and refilled.
     */
    private List<TransmitDentry> dentries = new ArrayList<>();

    public UploadingAdapter(List<TransmitDentry> dentries) {
        setDentries(dentries);
    }

    /**
     * Every row uses this one layout and viewType is not read, so every holder the adapter creates
     * is a VH.
     */
    public VH inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.netdisk_item_uploading, parent, false);
        return new VH(view);
    }

    /**
     * Returns the live list, not a copy. Changes made through it alter what the adapter shows, but
     * no notification is sent.
     */
    public List<TransmitDentry> getDentries() {
        return dentries;
    }

    /**
     * Appends without notifying the RecyclerView. The caller must send the change notification
     * before the new row appears.
     */
    public void addDentry(TransmitDentry dentry) {
        dentries.add(dentry);
    }

    public void bindItem(UploadingAdapter.VH holder, int position) {
        TransmitDentry dentry = dentries.get(position);
        holder.bindDentry(dentry);
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. A null argument makes addAll throw. Passing the list from getDentries empties it,
     * because clear runs before the copy.
     */
    public void setDentries(List<TransmitDentry> dentries) {
        this.dentries.clear();
        this.dentries.addAll(dentries);
    }

    @Override
    public int getItemCount() {
        return dentries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns VH.
        bindItem((UploadingAdapter.VH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * One row. It handles taps and long presses on its root layout and keeps the state it last
     * displayed.
     */
    public class VH extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        @Inject
        NetDiskSdk netDiskSdk;

        private ImageView iconView;
        private TextView nameView;
        private TextView sizeView;
        private TextView statusView;
        private DonutProgress progressView;
        private View stateView;
        private View pauseView;
        private LinearLayout rootLayout;

        private TransmitDentry transmitDentry;
        /**
         * -1 means no state has been shown yet. bindDentry stores the bound state here at its end,
         * except in the paused-then-failed case.
         */
        private int lastState = -1;

        public VH(View itemView) {
            super(itemView);
            // Fills netDiskSdk before any click can use it. The field is package-visible so the
            // injector can set it.
            NetdiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);

            rootLayout = (LinearLayout) itemView.findViewById(R.id.gl_root);
            rootLayout.setOnClickListener(this);
            rootLayout.setOnLongClickListener(this);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            sizeView = (TextView) itemView.findViewById(R.id.tv_size);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            progressView = (DonutProgress) itemView.findViewById(R.id.donut_progress);
            pauseView = itemView.findViewById(R.id.v_download_pause);
            stateView = itemView.findViewById(R.id.v_download_state);
        }

        /**
         * Progress is the transferred fraction truncated to a whole percent. For example, 512 of
         * 2048 bytes gives 0.25, so 25, and 999 of 1000 gives 99, not 100. A size of 0 does not
         * throw: float division yields NaN or infinity, cast to 0 or Integer.MAX_VALUE.
         */
        private void showUploadingProgress(){
            float p = (float)transmitDentry.getTransmitSize() / (float)transmitDentry.getSize();
            int progress = (int) (100 * p);
            stateView.setVisibility(View.INVISIBLE);
            progressView.setProgress(progress);
            progressView.setVisibility(View.VISIBLE);
            pauseView.setVisibility(View.VISIBLE);
            DonutProgress donutProgress = progressView;
            donutProgress.setContentDescription(donutProgress.getContext().getString(R.string.netdisk_talkback_upload_progress, progress));
            pauseView.setContentDescription(pauseView.getContext().getString(R.string.netdisk_talkback_download_pause));
        }

        private String getFilePath(){
            return transmitDentry.getLocalPath();
        }

        /**
         * Sets the visibility of every view the current state uses, since a recycled holder keeps
         * its previous entry's views. The local path is parsed as a Uri to get the display name,
         * and its extension picks the icon. A state outside 0 to 3 matches no case, so the status
         * views stay as the last bind left them, while lastState still takes the new value.
         */
        public void bindDentry(TransmitDentry dentry){
            nameView.setText("");
            sizeView.setText("");
            // Taken before the fields change, because the case 3 branch depends on what this
            // holder showed last for the same transfer; a recycled holder counts as new.
            int oldState = dentry.equals(transmitDentry) ? lastState : -1;
            transmitDentry = dentry;
            String filePath = getFilePath();
            String name;
            name = IMFileUtils.getFileName(nameView.getContext(), Uri.parse(filePath));
            nameView.setText(name);
            sizeView.setText(Formatter.formatFileSize(rootLayout.getContext(), transmitDentry.getSize()));
            String ext = FileUtil.fileExt(name);
            FileIconManager.INSTANCE.setFileIcon(iconView.getContext(), filePath, ext, iconView);
            int state = transmitDentry.getState();
            Log.i("Robin", "UploadingAdapter :: oldState-->"+oldState+" , newState-->"+state);
            switch (state){
                // The status text shows the bytes sent so far. A truncated progress of 0, for
                // example 5 of 1000 bytes, shows the waiting icon instead of an empty ring.
                case 0:
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(Formatter.formatFileSize(statusView.getContext(), transmitDentry.getTransmitSize()));
                    float p = (float)transmitDentry.getTransmitSize() / (float)transmitDentry.getSize();
                    int currentProgress = (int) (100 * p);
                    Log.i("VH", "setTransmitDentry currentProgress: " + currentProgress);
                    if (currentProgress == 0) {
                        progressView.setVisibility(View.INVISIBLE);
                        pauseView.setVisibility(View.INVISIBLE);
                        stateView.setBackgroundResource(R.drawable.netdisk_list_download_wait);
                        stateView.setContentDescription(stateView.getContext()
                            .getString(R.string.netdisk_talkback_download_wait));
                        stateView.setVisibility(View.VISIBLE);
                    } else {
                        // Unlike the state 1 layout, the pause marker stays hidden here.
                        pauseView.setVisibility(View.INVISIBLE);
                        stateView.setVisibility(View.INVISIBLE);
                        progressView.setProgress(currentProgress);
                        progressView.setVisibility(View.VISIBLE);
                        DonutProgress donutProgress = progressView;
                        donutProgress.setContentDescription(donutProgress.getContext().getString(R.string.netdisk_talkback_upload_progress,
                            currentProgress));
                    }
                    break;
                // The status reads paused, and the ring keeps the progress reached, with the pause
                // marker shown.
                case 1:
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.netdisk_paused);
                    showUploadingProgress();
                    break;
                // Only the done icon is shown; status text, ring and pause marker are hidden.
                case 2:
                    statusView.setVisibility(View.INVISIBLE);
                    progressView.setVisibility(View.INVISIBLE);
                    pauseView.setVisibility(View.INVISIBLE);
                    stateView.setBackgroundResource(R.drawable.netdisk_list_download_ok);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setContentDescription(stateView.getContext()
                        .getString(R.string.netdisk_talkback_download_ready));
                    break;
                case 3:
                    // A failed state reported right after a paused one of the same transfer keeps
                    // showing the paused progress ring. Because of the return, lastState stays 1,
                    // so later binds of it in state 3 still take this branch until the state
                    // changes.
                    if (1 == oldState){
                        showUploadingProgress();
                        // lastState is left unchanged here
                        return;
                    }else {
                        // Shows the retry prompt and the error icon. A tap then restarts the
                        // upload through onClick.
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText(R.string.netdisk_failed_click_to_retry);
                        progressView.setVisibility(View.INVISIBLE);
                        pauseView.setVisibility(View.INVISIBLE);
                        stateView.setBackgroundResource(R.drawable.netdisk_list_download_error);
                        stateView.setVisibility(View.VISIBLE);
                        stateView.setContentDescription(stateView.getContext()
                            .getString(R.string.netdisk_talkback_download_error));
                    }
                    break;
            }

            // Reached only when no branch returned, so the next bind of the same entry compares
            // against this value.
            lastState = state;
        }

        @Override
        public void onClick(View v) {
            // Acts on the entry's current state, not on what the row shows. State 2 and any other
            // value do nothing.
            switch (transmitDentry.getState()){
                case 0:
                    // The entry changes only if the pause succeeds. It is then set to 1 and
                    // rebound, so the paused layout appears at once.
                    boolean paused = netDiskSdk.getTransmit().pause(transmitDentry);
                    Log.i("UploadingAdapter.VH","Transmit paused-->"+paused);
                    if (paused){
                        transmitDentry.setState(1);
                        bindDentry(transmitDentry);
                        lastState = 1;
                    }
                    break;
                case 1:
                case 3:
                    // A paused or failed entry is restarted as a new upload of the same local path
                    // into the same parent, for the current user, keeping the original flag. A
                    // non-null result resets the entry to state 0 and rebinds it.
                    if (netDiskSdk.getTransmit().upload(transmitDentry.getParentId(),
                            transmitDentry.getLocalPath(), ImUtil.getCurrentUserUid(),
                            transmitDentry.isOriginal()) != null){
                        transmitDentry.setState(0);
                        // With no bytes counted, progress truncates to 0, so the row shows the
                        // waiting icon rather than the old ring.
                        transmitDentry.setTransmitSize(0L);
                        bindDentry(transmitDentry);
                        lastState = 0;
                    }else {
                        // A null result drops the entry: its record is deleted from the transfer
                        // database, it is removed from the shared list, and a toast says the file
                        // no longer exists.
                        TransmitDbOperator.getInstance().delete(transmitDentry.getTransmitId());
                        // The index is taken before removal because afterwards indexOf no longer
                        // finds the entry. Removal matches by equals, and an entry not found sends
                        // no notification.
                        int index = dentries.indexOf(transmitDentry);
                        dentries.remove(transmitDentry);
                        if (index >= 0) {
                            notifyItemRemoved(index);
                        }
                        NDToastManager.showToast(v.getContext(), R.string.netdisk_upload_file_not_existed, Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }

        @Override
        public boolean onLongClick(final View v) {
            // Only an entry in state 3 offers the menu. Its first item opens the delete dialog on
            // the activity behind the view's context. A context with no activity shows nothing,
            // and any exception is printed and swallowed.
            if(transmitDentry.getState() == 3) {
                new MaterialDialog.Builder(v.getContext())
                        .items(R.array.netdisk_oper_transmit)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which,
                                                    CharSequence text) {
                                switch (which) {
                                    case 0:
                                        try {
                                            Activity activity =
                                                StyleUtils.contextThemeWrapperToActivity(v.getContext());
                                            if (activity != null) {
                                                DeleteTransmitDialog.newInstance(transmitDentry)
                                                    .show(activity.getFragmentManager(),
                                                        "delete_dialog_tag");
                                            }
                                        }
                                        catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
            }
            // Returns true even when no menu was shown, which consumes the long press so no click
            // follows it.
            return true;
        }
    }
}
