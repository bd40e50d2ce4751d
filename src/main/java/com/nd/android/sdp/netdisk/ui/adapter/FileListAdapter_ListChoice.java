/*
 * Builds row holders for a list in which the user can tick up to nine files. Directory rows show
 * only a name. Each file row has a checkbox whose changes edit the adapter's own selectedDentries
 * list, which every file holder shares because FileViewHolder is an inner class. Tapping anywhere
 * on a file row clicks its checkbox, so both paths end in onCheckedChanged. That method keeps the
 * list in step and passes accepted changes on to the listener set through setCheckedListener, and
 * binding reads the list back to tick rows that were already chosen.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.enunn.ItemKind;
import com.nd.android.sdp.netdisk.ui.utils.FileIconLoader;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FileListAdapter_ListChoice implements IFileAdapter {

	/**
	 * Passed unchanged to FileIconLoader when a file row loads its icon.
	 */
	private int iconType;

	public FileListAdapter_ListChoice(int iconType) {
		this.iconType = iconType;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * Optional outside listener told about each check change the file holders accept; while it is
	 * null, no one is told.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener;

	/**
	 * 创建viewholder
	 * @param parent parent
	 * @param viewType viewType
	 * @return {@link DentryViewHolder}
	 */
	@Override
	public DentryViewHolder createViewHolder(ViewGroup parent, int viewType) {
		DentryViewHolder vh = null;
		// Only the Directory and File kinds create a holder; any other kind returns null.
		switch (ItemKind.getByValue(viewType)) {
			case Directory:
				View dv = LayoutInflater.from(parent.getContext()).inflate(R.layout.netdisk_item_directory_list, parent, false);
				vh = new DirectoryViewHolder(dv);
				break;
			case File:
				View fv = LayoutInflater.from(parent.getContext()).inflate(R.layout.netdisk_item_file_list_checkable, parent, false);
				vh = new FileViewHolder(fv);
				break;
		}
		return vh;
	}

	/**
	 * Selected file entries, shared by every FileViewHolder of this adapter; onCheckedChanged
	 * refuses to add one when nine are already here.
	 */
	private ArrayList<NetDiskDentry> selectedDentries = new ArrayList<>();

	/**
	 * Returns the live list rather than a copy, so entries the caller adds or removes change which
	 * rows are ticked on their next bind.
	 */
	public ArrayList<NetDiskDentry> getSelectedDentries() {
		return selectedDentries;
	}

	public void setCheckedListener(CompoundButton.OnCheckedChangeListener l) {
		this.checkedListener = l;
	}

	/**
	 * Directory row holder with no checkbox; its bind only sets the name, so directories never
	 * enter the selection list.
	 */
	public static class DirectoryViewHolder extends DentryViewHolder {

		public DirectoryViewHolder(View itemView) {
			super(itemView);
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void bind(NetDiskDentry scd, boolean isSelectionMode, boolean selected) {
			reset();
			super.bind(scd, isSelectionMode, selected);
			nameView.setText(dentry.getName());
		}

		@Override
		public void bindTransmit(TransmitDentry transmitDentry) {

		}

		private void reset() {
			dentry = null;
			nameView.setText("");
		}
	}

	/**
	 * File row holder that listens to its own row clicks and checkbox changes, and reads and
	 * writes the outer adapter's selection list and listener.
	 */
	public class FileViewHolder extends DentryViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
		private final String tag = FileViewHolder.class.getSimpleName();

		private final TextView sizeText;
		private final TextView statusText;
		private final CheckBox checkBox;
		private final SimpleDateFormat dateFormat;

		public FileViewHolder(View itemView) {
			super(itemView);
			sizeText = (TextView) itemView.findViewById(R.id.tv_size);
			statusText = (TextView) itemView.findViewById(R.id.tv_status);
			checkBox = (CheckBox) itemView.findViewById(R.id.cb_action);
			checkBox.setVisibility(View.VISIBLE);
			// Listeners are attached once here, so every later setChecked call from bind or reset
			// also runs onCheckedChanged.
			checkBox.setOnCheckedChangeListener(this);
			itemView.setOnClickListener(this);
			dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		@Override
		public void bind(NetDiskDentry scd, boolean isSelectionMode, boolean selected) {
			// Clears every field before the new entry is shown, so a recycled holder keeps nothing
			// from its previous row.
			reset();

			super.bind(scd, isSelectionMode, selected);
			nameView.setText(dentry.getName());
			FileIconLoader.loadNetDiskDentryFileIcon(scd, iconView, iconType);

			sizeText.setText(Formatter.formatFileSize(nameView.getContext(), dentry.getSize()));

			statusText.setText(dateFormat.format(new Date(dentry.getUpdateTime())));
			// Ticking the box here runs onCheckedChanged with true, but an entry already in the
			// list is found at an index other than -1 and is not added again, so the list never
			// holds it twice.
			boolean contains = selectedDentries.contains(dentry);
			checkBox.setChecked(contains);
		}


		@Override
		public void bindTransmit(TransmitDentry transmitDentry) {
		}

		private void reset() {
			dentry = null;
			iconView.setImageResource(R.drawable.netdisk_file_default);
			nameView.setText("");
			sizeText.setText("");
			statusText.setText("");
			checkBox.setChecked(false);
		}

		@Override
		public void onClick(View v) {
			// performClick toggles the box, so a row tap and a box tap both go through
			// onCheckedChanged.
			checkBox.performClick();
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				int index = selectedDentries.indexOf(dentry);
				// An entry that is already present is left as is, and the outside listener is not
				// told.
				if (index == -1) {
					// With nine entries already picked, a tenth is refused with a toast and its
					// box is unticked again; that untick re-enters this method with isChecked
					// false, which removes nothing and tells the outside listener about false.
					if (selectedDentries.size() == 9) {
						NDToastManager.showToast(buttonView.getContext(), R.string.netdisk_choose_file_too_much, Toast.LENGTH_SHORT);
						buttonView.setChecked(false);
					} else {
						selectedDentries.add(dentry);
						if (checkedListener != null) {
							checkedListener.onCheckedChanged(buttonView, isChecked);
						}
					}
				}
			} else {
				// remove drops the first equal entry and leaves the list unchanged if the entry
				// was never added.
				selectedDentries.remove(dentry);
				if (checkedListener != null) {
					checkedListener.onCheckedChanged(buttonView, isChecked);
				}
			}
		}

		/**
		 * Being empty, this keeps the base class from replacing the row click handler set in the
		 * constructor, so a row tap still toggles the checkbox.
		 */
		@Override
		public void setItemListener(ItemListener l) {
		}
	}
}
