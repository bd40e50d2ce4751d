/*
 * Defines how an adapter helper creates dentry row holders, along with a base holder shared by the
 * row types and the listener that rows report clicks to. The base holder finds the icon, name and
 * optional selection marker views once. Its bind stores the entry, shows its name and updates the
 * marker for the current selection mode. setItemListener routes each row's click and long click to
 * the listener together with the holder itself, so the listener can read the bound entry and
 * position from it.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

public interface IFileAdapter {

	abstract class DentryViewHolder extends RecyclerView.ViewHolder {
		protected final ImageView iconView;
		protected final TextView nameView;
		protected final View selectedView;
		protected NetDiskDentry dentry;
		/**
		 * Stays -1 until the owning adapter calls setItemPosition.
		 */
		protected int position = -1;

		public DentryViewHolder(View itemView) {
			super(itemView);
			iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			selectedView = itemView.findViewById(R.id.v_selected);
			if (Boolean.FALSE) {
				System.out.println(ImAppFix.class);
			}
		}

		public NetDiskDentry getDentry() {
			return this.dentry;
		}

		public int getItemPosition() {
			return position;
		}

		public void setItemPosition(int position) {
			this.position = position;
		}

		/**
		 * Subclasses call this after their own reset because it sets the dentry field they read
		 * afterwards.
		 */
		public void bind(NetDiskDentry scd, boolean mode, boolean selected) {
			this.dentry = scd;
			nameView.setText(scd.getName());

			updateSelection(mode, selected);
		}

		public abstract void bindTransmit(TransmitDentry transmitDentry);

		public void setItemListener(final ItemListener listener) {
			itemView.setOnClickListener(new View.OnClickListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public void onClick(View v) {
					listener.onItemClick(v, DentryViewHolder.this);
				}
			});

			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				{
					if (Boolean.FALSE) {
						System.out.println(ImAppFix.class);
					}
				}

				@Override
				public boolean onLongClick(View v) {
					// The listener's return value tells Android whether the long press was
					// handled.
					return listener.onItemLongClick(v, DentryViewHolder.this);
				}
			});
		}

		/**
		 * Layouts without a v_selected view leave selectedView null, and then this does nothing.
		 * In selection mode the marker is shown and given a spoken selected or unselected label,
		 * and the hover-enter event prompts accessibility services to read that label right away;
		 * outside selection mode the marker is hidden but still receives the selected state.
		 */
		public void updateSelection(boolean mode, boolean selected) {
			if (selectedView != null) {
				selectedView.setVisibility(mode ? View.VISIBLE : View.GONE);
				if (mode) {
					String contentDescription = selected ? AppFactory.instance().getApfConfig().getContext().getString(R.string.netdisk_talkback_selected) : AppFactory.instance().getApfConfig().getContext().getString(R.string.netdisk_talkback_no_select);
					selectedView.setContentDescription(contentDescription);
					selectedView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
				}
				selectedView.setSelected(selected);
			}
		}
	}

	interface ItemListener {
		void onItemClick(View view, DentryViewHolder viewHolder);

		boolean onItemLongClick(View view, DentryViewHolder viewHolder);
	}

	DentryViewHolder createViewHolder(ViewGroup parent, int viewType);
}
