/*
 * Backs a RecyclerView of net-disk entries. It hands view-holder creation to a list or icon
 * sub-adapter chosen by the current view mode, and keeps the entry list, selection mode and click
 * routing itself. getItemViewType shifts each item's kind value left by the mode's value and
 * onCreateViewHolder shifts it back, so holders built for one mode are not reused in the other.
 * onBindViewHolder binds each entry, and also its transmit state when the injected download
 * utility has a download for it. Every holder reports clicks back to this adapter, which toggles
 * selection in selection mode and otherwise forwards the click by item kind.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.dagger.NetDiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.enunn.ItemKind;
import com.nd.android.sdp.netdisk.ui.enunn.ViewType;
import com.nd.android.sdp.netdisk.ui.utils.ToastUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

/**
 * 文件列表组装器
 */
public class FileListAdapter extends SelectableAdapter implements IFileAdapter.ItemListener
{
    private static final String TAG = FileListAdapter.class.getSimpleName();

    /**
     * Sub-adapters are built lazily by applyViewMode and then kept, so switching modes back and
     * forth reuses the same instance.
     */
    private IFileAdapter iconAdapter;
    private IFileAdapter listAdapter;
    /**
     * The sub-adapter that onCreateViewHolder asks for holders; applyViewMode points it at the
     * list or icon adapter.
     */
    private IFileAdapter currentAdapter;

    /**
     * Passed to each sub-adapter constructor, where it becomes the value handed on to file
     * holders.
     */
    private int spanCount;
    private ViewType viewMode = ViewType.AsList;
    /**
     * Owned list that every mutator changes in place; getDentries hands out this same list.
     */
    private List<NetDiskDentry> dentries = new ArrayList<>();
    private IFileAdapter.ItemListener directoryClickListener;
    private boolean selectionMode = false;
    private IFileAdapter.ItemListener fileClickListener;
    private SelectionListener selectionListener;
    /**
     * Set by the injection call in each constructor, so it is available before any bind reads it.
     */
    @Inject
    DownloadUploadUtil downloadUtil;

    /**
     * The given adapter becomes both the current and the list-mode adapter, so with the default
     * AsList mode it serves every holder, while switching to AsIcon builds a FileListAdapter_Icon.
     * Only the adapter is checked for null here; the listeners are stored as given.
     */
    @SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
    FileListAdapter(IFileAdapter iconAdapter,
                           IFileAdapter.ItemListener fileListener,
                           IFileAdapter.ItemListener directoryListener,
                           SelectionListener selectionListener, int spanCount) {
        if (iconAdapter == null) {
            throw new IllegalArgumentException();
        }

        this.fileClickListener = fileListener;
        this.directoryClickListener = directoryListener;
        this.selectionListener = selectionListener;

        // Injection has to happen before binding, because onBindViewHolder reads downloadUtil.
        NetDiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);

        this.currentAdapter = iconAdapter;
        this.listAdapter = iconAdapter;
        this.spanCount = spanCount;

        notifyDataSetChanged();
    }

    /**
     * The mode and both click listeners must be non-null or IllegalArgumentException is thrown,
     * while the selection listener may be null; applyViewMode then builds the sub-adapter for the
     * given mode.
     */
    @SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
    FileListAdapter(ViewType viewMode,
                           IFileAdapter.ItemListener fileListener,
                           IFileAdapter.ItemListener directoryListener,
                           SelectionListener selectionListener, int spanCount) {
        if (viewMode == null || fileListener == null || directoryListener == null) {
            throw new IllegalArgumentException();
        }

        this.fileClickListener = fileListener;
        this.directoryClickListener = directoryListener;
        this.selectionListener = selectionListener;

        NetDiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);

        this.viewMode = viewMode;
        this.spanCount = spanCount;
        // spanCount is assigned before applyViewMode, so an adapter built here gets the given
        // spanCount.
        applyViewMode(this.viewMode);

        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Points currentAdapter at the list or icon adapter, creating it on first use with the current
     * spanCount, then refreshes every row so holders are rebuilt for the new view types; any other
     * mode leaves the current adapter unchanged.
     */
    private void applyViewMode(ViewType viewMode) {
        switch (viewMode) {
            case AsList:
                if (listAdapter == null) {
                    listAdapter = new FileListAdapter_List(spanCount);
                }

                currentAdapter = listAdapter;
                break;
            case AsIcon:
                if (iconAdapter == null) {
                    iconAdapter = new FileListAdapter_Icon(spanCount);
                }

                currentAdapter = iconAdapter;
                break;
            default:
                break;
        }

        notifyDataSetChanged();
    }


    @Override
    public IFileAdapter.DentryViewHolder onCreateViewHolder(ViewGroup parent, int selectedViewType) {
        // Undoes the mode shift from getItemViewType to recover the plain kind value the
        // sub-adapter switches on: for kind k and mode value m the type is k << m, and shifting
        // right by m gives k again.
        int viewType = selectedViewType >> viewMode.value();

        IFileAdapter.DentryViewHolder viewHolder = currentAdapter.createViewHolder(parent, viewType);
        // The adapter itself is the item listener, so every click on this holder goes through its
        // selection and routing logic.
        viewHolder.setItemListener(this);

        return viewHolder;
    }

    /**
     * Linear search returning the index of the first entry whose id equals the transmit's id, or
     * -1 for a null transmit, an empty id or no match.
     */
    public int findPosition(TransmitDentry transmitDentry){

        int result = -1;
        if (transmitDentry == null){
            return result;
        }
        String dentryId = transmitDentry.getDentryId();
        if (TextUtils.isEmpty(dentryId)){
            return result;
        }
        int size = dentries.size();

        for (int i = 0; i < size; i++) {
            NetDiskDentry tempDentry = dentries.get(i);
            if (transmitDentry.getDentryId().equals(tempDentry.getDentryId())){
                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Binds the entry with the selection-mode flag and its own selection state. Download state is
     * added only when the entry has a download transmit and the adapter is not in selection mode
     * outside list view, so in icon view a row in selection mode shows no progress.
     */
    @Override
    public void onBindViewHolder(IFileAdapter.DentryViewHolder holder, int position) {
        final NetDiskDentry current = dentries.get(position);

        holder.setPosition(position);
        holder.bind(current, selectionMode, isSelected(current));

        if (!((selectionMode && viewMode != ViewType.AsList) || !downloadUtil.containsDownloadTransmit(current))){
            TransmitDentry transmitDentry = downloadUtil.getDownloadTransmitDentry(current);
            holder.bindTransmit(transmitDentry);
        }
    }

    /**
     * The index is read before removal so notifyItemRemoved gets the row's old position; matching
     * uses equals, and an entry not in the list removes nothing and sends no notification.
     */
    public void removeDentry(NetDiskDentry dentry){
        int index = dentries.indexOf(dentry);
        dentries.remove(dentry);
        if (index >=0) {
            notifyItemRemoved(index);
        }
    }

    public void clearDentries(){
        if (dentries != null) {
            dentries.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces in place each entry whose getId is == to the given entry's; ListIterator.add
     * inserts at the cursor where the removed element sat, so order is kept. No change
     * notification is sent, so the rows must be refreshed by the caller.
     */
    public void updateDentry(NetDiskDentry dentry){
        ListIterator<NetDiskDentry> it = dentries.listIterator();
        while (it.hasNext()){
            NetDiskDentry temp = it.next();
            if (temp.getId() == dentry.getId()){
                it.remove();
                it.add(dentry);
            }
        }
    }

    /**
     * Appends and then refreshes all rows rather than signalling a single insertion.
     */
    public void addDentry(NetDiskDentry dentry){
        dentries.add(dentry);
        notifyDataSetChanged();
    }

    /**
     * Copies the given elements into the owned list; a null argument keeps the current entries and
     * sends no refresh.
     */
    public void setDentries(List<NetDiskDentry> dentries){
        if (dentries != null) {
            this.dentries.clear();
            this.dentries.addAll(dentries);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first equal occurrence of each given entry and refreshes once at the end; a null
     * or empty list does nothing.
     */
    public void removeDentries(List<NetDiskDentry> dentries){
        //TODO 检查是否包含此文件
        if (dentries != null && dentries.size() > 0){
            for (NetDiskDentry temp : dentries){
                this.dentries.remove(temp);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A new mode changes every item's view type through the shift, and the full refresh in
     * applyViewMode rebuilds the holders.
     */
    public void setViewMode(ViewType mode) {
        viewMode = mode;
        applyViewMode(viewMode);
    }

    public ViewType getViewMode() {
        return viewMode;
    }

    /**
     * 是否处于选择模式
     * @return 是否处于选择模式
     */
    public boolean isSelectionMode(){
        return selectionMode;
    }

    /**
     * 设置选择模式
     */
    public void setSelectionMode(boolean enabled){
        selectionMode = enabled;
        // Selection is cleared both when entering and when leaving selection mode, and the full
        // refresh rebinds every row with the new flag.
        clearSelection();
        notifyDataSetChanged();
    }

    /**
     * Selects the whole entry list or clears the selection, then rebinds all rows; no
     * SelectionListener callback is sent from here.
     */
    public void selectAll(boolean enabled) {
        if (enabled) {
            setSelection(dentries);
        } else {
            clearSelection();
        }

        notifyDataSetChanged();
    }

    public List<NetDiskDentry> getDentries(){
        // Returns the live list, not a copy, so changes made through it send no notifications.
        return dentries;
    }


    /**
     * The type is the kind value shifted left by the mode value, so one kind yields different
     * types in list and icon modes. A position past the end counts as a file, and a kind other
     * than directory or file gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        int type;

        if (position >= dentries.size()) {
            /* 不应该发生 */
            type = ItemKind.File.mValue << viewMode.value();
        } else {
            NetDiskDentry current = dentries.get(position);
            int value;
            switch (ItemKind.getByNetDiskDentry(current)) {
                case Directory:
                    value = ItemKind.Directory.mValue;
                    break;
                case File:
                    value = ItemKind.File.mValue;
                    break;
                default:
                    value = 0;
                    break;
            }

            type = value << viewMode.value();
        }

        return type;
    }

    @Override
    public int getItemCount() {
        return dentries == null ? 0 : dentries.size();
    }

    @Override
    public boolean onItemLongClick(View itemView, IFileAdapter.DentryViewHolder holder) {
        // Long presses in selection mode are reported as unhandled.
        if (selectionMode) {
            return false;
        }
        // The holder's adapter position can be -1 while a layout is pending, which would throw
        // inside getItemViewType, so the long press is not handled then.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return false;
        }
        // Directory rows go to the directory listener and every other kind to the file listener.
        int viewType = getItemViewType(adapterPosition) >> viewMode.value();

        return viewType == ItemKind.Directory.mValue ?
                directoryClickListener.onItemLongClick(itemView, holder) :
                fileClickListener.onItemLongClick(itemView, holder);
    }

    /**
     * In selection mode a click toggles the entry's selection; otherwise it is routed by kind as
     * in onItemLongClick.
     */
    @Override
    public void onItemClick(View view, IFileAdapter.DentryViewHolder holder) {
        int position = holder.getItemPosition();
        if (selectionMode) {
            final NetDiskDentry current = holder.getDentry();
            boolean selected = isSelected(current);
            if (selected) {
                deselect(current);
            } else {
                //1、判断总数是否已达上限
                if (isSelectionFull()){
                    ToastUtils.display(AppFactory.instance().getApplicationContext(), R.string.netdisk_choose_file_dir_too_much);
                    return;
                }
                select(current);
            }

            if (selectionListener != null) {
                boolean hasSelection = hasSelection();
                // Compares against all entries, so isAllSelected is true only when the selection
                // count equals the number of entries.
                boolean isAllSelected = dentries.size() == getSelectionCount();
                selectionListener.onSelectionChanged(hasSelection, isAllSelected);
            }

            // Only this holder is refreshed; its new state is the opposite of the one read before
            // the toggle.
            holder.updateSelection(selectionMode, !selected);
        } else {
            int viewType = getItemViewType(position) >> viewMode.value();

            // With no directory listener set, clicks outside selection mode do nothing, even on
            // files.
            if (directoryClickListener != null) {
                if (viewType == ItemKind.Directory.mValue) {
                    directoryClickListener.onItemClick(view, holder);
                } else {
                    fileClickListener.onItemClick(view, holder);
                }
            }
        }
    }

    /**
     * Told after each selection toggle whether anything is selected and whether every entry is.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean hasSelection, boolean isAllSelected);
    }


}
