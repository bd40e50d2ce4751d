/*
 * Toggles a grid photo's selection when its check box is clicked. A photo that is already selected
 * is removed. Otherwise the clicked position is recorded and the adapter is asked to select the
 * photo, and each rejection exception becomes a matching toast. The box is first forced to
 * unchecked, and the row is redrawn through notifyItemChanged only when no rejection occurred.
 */
package com.nd.android.sdp.common.photopicker.event;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.nd.android.sdp.common.photopicker.adapter.PhotoGridAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.utils.FileTooBigException;
import com.nd.android.sdp.common.photopicker.utils.MultiOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.OverRangeException;
import com.nd.android.sdp.common.photopicker.utils.PictureOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.sdp.common.photopicker.utils.VideoOverRangeException;
import com.nd.android.sdp.common.photopicker.utils.VideoTooLongException;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.FileNotFoundException;

/**
 * 点击图片事件
 * 
 */
public class OnPhotoSelectListener{
	private PhotoGridAdapter mAdapter;

	public OnPhotoSelectListener(PhotoGridAdapter adapter) {
		this.mAdapter = adapter;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public void onPhotoSelect(View v, Photo photo, int position) {
		// Becomes false on any rejection, so the row is not refreshed and the box stays unchecked.
		boolean isCanSetChecked = true;
		((CheckBox) v).setChecked(false);
		
		// have contains? remove it!
		if (mAdapter.getSelectedPhotos() != null && mAdapter.getSelectedPhotos().contains(photo)) {
			// Removal cannot fail, so the row is refreshed afterwards.
			mAdapter.removePhoto(photo);
		}

		// not contains!
		else {

			Context context = v.getContext();
			try {
				/**
				 * 将点击item的位置记录下来
				 */
				mAdapter.setSelectIndex(position);
				// The index recorded just above stays set even when this call throws.
				mAdapter.selectPhoto(v.getContext(), photo);
			} catch (FileTooBigException e) {
				Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_file_too_big));
				isCanSetChecked = false;
			} catch (OverRangeException e) {
				// The count shown here comes from getChoosePhotoCount.
				Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_over_max_count_tips, mAdapter.getChoosePhotoCount()));
				isCanSetChecked = false;
			} catch (VideoOverRangeException e) {
				Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_video_over_max_count_tips, mAdapter.getVideoMaxCount()));
				isCanSetChecked = false;
			} catch (FileNotFoundException e) {
				Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_file_not_exist));
				isCanSetChecked = false;
			} catch (VideoTooLongException e) {
				e.printStackTrace();
				Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_video_too_long_exception, String.valueOf(mAdapter.getMaxVideoSecond())));
				isCanSetChecked = false;
			} catch (PictureOverRangeException e) {
				e.printStackTrace();
				Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_picture_over_max_count_tips, mAdapter.getPictureMaxCount()));
				isCanSetChecked = false;
			} catch (MultiOverRangeException e) {
				e.printStackTrace();
				Utils.showToast(context, mAdapter.isVersionV2(), context.getString(R.string.picker_multi_over_max_count_tips, mAdapter.getPictureMaxCount(), mAdapter.getVideoMaxCount()));
				isCanSetChecked = false;
			}

		}

		// On success, both the added and the removed cases refresh this row.
		if (isCanSetChecked) {
			mAdapter.notifyItemChanged(position);
		}
	}

}
