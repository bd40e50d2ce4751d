/*
 * Base RecyclerView adapter that keeps the selected entries in a single list, which subclasses and
 * callers query and change. select skips an entry that is already present, but setSelection copies
 * the given list as it is, duplicates included. None of these methods redraw rows, so callers must
 * notify the adapter themselves after a change.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter extends RecyclerView.Adapter<IFileAdapter.DentryViewHolder> {

	private final ArrayList<NetDiskDentry> selectedDentries = new ArrayList<>();

	public SelectableAdapter() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void setSelection(List<NetDiskDentry> dentries) {
		selectedDentries.clear();
		selectedDentries.addAll(dentries);
	}

	public void select(NetDiskDentry dentry) {
		if (!selectedDentries.contains(dentry)) {
			selectedDentries.add(dentry);
		}
	}

	public void clearSelection() {
		selectedDentries.clear();
	}

	public void deselect(NetDiskDentry dentry) {
		selectedDentries.remove(dentry);
	}

	public boolean hasSelection() {
		return !selectedDentries.isEmpty();
	}

	public boolean isSelected(NetDiskDentry dentry) {
		return selectedDentries.contains(dentry);
	}

	public int getSelectionCount() {
		return selectedDentries.size();
	}

	/**
	 * Returns the live list, so changes made through it also change what hasSelection, isSelected
	 * and the count report.
	 */
	public ArrayList<NetDiskDentry> getSelection() {
		return selectedDentries;
	}

	public boolean isSelectionFull() {
		// Counts as full at ten or more; since setSelection does not check the size, the count can
		// go past ten.
		return getSelectionCount()>=10;
	}
}
