/*
 * Shows search results, both files and directories, in a RecyclerView. A row's view type is the
 * entry's kind value shifted left by the layout mode's value, and holder creation shifts it back
 * right to choose a directory or file holder. Each holder gets this adapter as its listener, and
 * the adapter passes clicks and long clicks on to the directory or file listener depending on
 * whether getIsDir() returns 1. Binding also attaches the entry's download record when one exists.
 * The add, set and clear methods redraw the whole list, while removeDentry updates only the
 * removed row.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.enunn.ItemKind;
import com.nd.android.sdp.netdisk.ui.enunn.ViewType;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class NetdiskSearchListAdapter extends RecyclerView.Adapter implements IFileAdapter.ItemListener {

	private List<NetDiskDentry> dentries = new ArrayList<>();

	private IFileAdapter.ItemListener fileListener;
	private IFileAdapter.ItemListener directoryListener;
	private final Context context;
	private ViewType layoutMode = ViewType.AsList;

	/**
	 * Both listeners are required, and rejecting null here is what lets the click handlers call
	 * them without checks.
	 */
	public NetdiskSearchListAdapter(Context context, IFileAdapter.ItemListener l, IFileAdapter.ItemListener dl) {
		if (l == null || dl == null) {
			throw new IllegalArgumentException();
		}
		this.context = context;
		this.fileListener = l;
		this.directoryListener = dl;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 为滚动列表定位
	 *
	 * @param transmitDentry 待定位的{@link TransmitDentry}
	 * @return 待定位{@link TransmitDentry}的位置
	 */
	public int indexOfDentry(TransmitDentry transmitDentry) {
		// Matches on the dentry id text and returns the first row that has it; a null record, an
		// empty id or no match gives -1.
		if (transmitDentry == null || TextUtils.isEmpty(transmitDentry.getDentryId())) {
			return -1;
		}

		for (int i = 0, len = dentries.size(); i < len; i++) {
			NetDiskDentry scd = dentries.get(i);
			if (transmitDentry.getDentryId().equals(scd.getDentryId())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 创建viewholder
	 *
	 * @param parent   parent
	 * @param viewType viewType
	 * @return {@link IFileAdapter.DentryViewHolder}
	 */
	public IFileAdapter.DentryViewHolder createDentryViewHolder(ViewGroup parent, int viewType) {
		IFileAdapter.DentryViewHolder vh = null;
		// Undoes the shift done in getItemViewType; for instance, with a shift of 1, a kind value
		// of 2 becomes view type 4, and 4 >> 1 gives 2 back.
		switch (ItemKind.getByValue(viewType >> layoutMode.value())) {
			case Directory:
				View dv = LayoutInflater.from(parent.getContext()).inflate(R.layout.netdisk_item_directory_list, parent, false);
				vh = new FileListAdapter_List.DirectoryViewHolder(dv);
				break;
			case File:
				View fv = LayoutInflater.from(parent.getContext()).inflate(R.layout.netdisk_item_file_list, parent, false);
				vh = new FileListAdapter_List.FileViewHolder(fv, 1);
				break;
		}

		// Row clicks come back to this adapter first, and it picks the listener by entry type.
		vh.setItemListener(this);
		return vh;
	}

	public List<NetDiskDentry> getDentries() {
		return dentries;
	}

	@Override
	public void onItemClick(View view, IFileAdapter.DentryViewHolder viewHolder) {
		boolean isDir = 1 == viewHolder.getDentry().getIsDir();
		if (isDir) {
			directoryListener.onItemClick(view, viewHolder);
		} else {
			fileListener.onItemClick(view, viewHolder);
		}
	}

	public void addDentry(NetDiskDentry dentry) {
		if (dentry != null) {
			dentries.add(dentry);
			notifyDataSetChanged();
		}
	}

	public void bindViewHolder(IFileAdapter.DentryViewHolder holder, int position) {
		NetDiskDentry dentry = dentries.get(position);
		holder.setItemPosition(position);
		// Search rows are always bound outside selection mode, so any selection marker stays
		// hidden.
		holder.bind(dentry, false, false);
		// Only entries with a download record get bindTransmit; other rows keep what their own
		// bind showed.
		if (DownloadUploadUtil.getInstance().containsDownloadTransmit(dentry)) {
			TransmitDentry transmitDentry = DownloadUploadUtil.getInstance().getDownloadTransmitDentry(dentry);
			holder.bindTransmit(transmitDentry);
		}
	}

	public void setDentries(List<NetDiskDentry> dentries) {
		// The old entries are cleared even for null input, which leaves the list empty.
		this.dentries.clear();
		if (dentries != null) {
			this.dentries.addAll(dentries);
		}
		notifyDataSetChanged();
	}

	public void clearDentries() {
		if (dentries != null) {
			dentries.clear();
		}
		notifyDataSetChanged();
	}


	public void removeDentry(NetDiskDentry dentry) {
		// The index is read before removal so notifyItemRemoved gets the row the entry occupied;
		// an entry not in the list changes nothing and sends no notice.
		int position = dentries.indexOf(dentry);
		dentries.remove(dentry);
		if (position >= 0) {
			notifyItemRemoved(position);
		}
	}

	public void addAllDentries(List<NetDiskDentry> dentries) {
		if (dentries != null) {
			this.dentries.addAll(dentries);
			notifyDataSetChanged();
		}
	}

	@Override
	public boolean onItemLongClick(View v, IFileAdapter.DentryViewHolder viewHolder) {
		boolean isDir = 1 == viewHolder.getDentry().getIsDir();
		if (isDir) {
			return directoryListener.onItemLongClick(v, viewHolder);
		} else {
			return fileListener.onItemLongClick(v, viewHolder);
		}
	}

	/**
	 * 用新dentry替换原dentry，不改变原position
	 */
	public void updateDentry(NetDiskDentry netDiskDentry) {
		// Replacing through the iterator puts the new entry in the old one's slot, because remove
		// drops the item just returned and add inserts at the cursor; for A, B, C where B matches,
		// the result is A, B', C. Every entry with the same id is replaced, and the loop resumes
		// after the inserted item.
		ListIterator<NetDiskDentry> iterator = dentries.listIterator();
		while (iterator.hasNext()) {
			NetDiskDentry dentry = iterator.next();
			if (dentry.getId() == netDiskDentry.getId()) {
				iterator.remove();
				iterator.add(netDiskDentry);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return dentries == null ? 0 : dentries.size();
	}

	@Override
	public int getItemViewType(int position) {
		// An entry whose kind is neither Directory nor File keeps 0 before the shift.
		NetDiskDentry dentry = dentries.get(position);
		int viewTypeValue = 0;
		switch (ItemKind.getByNetDiskDentry(dentry)) {
			case Directory:
				viewTypeValue = ItemKind.Directory.mValue;
				break;
			case File:
				viewTypeValue = ItemKind.File.mValue;
				break;
		}

		// createDentryViewHolder reverses this shift, and both use the current layoutMode, so the
		// mode must stay the same between the two calls.
		return viewTypeValue << layoutMode.value();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((IFileAdapter.DentryViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createDentryViewHolder(parent, viewType);
	}
}
