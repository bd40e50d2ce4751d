/*
 * Shows one row per photo directory with its name, item count, a cover thumbnail and a video
 * marker. Rows are built through the base adapter's holder cycle. ViewHolder looks up the four
 * child views once per inflated row, and bindData fills them for each position.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.app.Activity;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;

public class DirectoryListAdapter extends BaseDirectoryAdapter<PhotoDirectory> {

    public DirectoryListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.picker_item_directory;
    }

    @Override
    public Object getViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void setItemData(int position, PhotoDirectory dataItem, Object viewHodler) {

        ViewHolder holder = (ViewHolder) viewHodler;
        holder.bindData(dataItem);
    }

    private class ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvCount;
        ImageView ivVideoIcon;

        ViewHolder(View convertView) {
            ivCover = (ImageView) convertView.findViewById(R.id.iv_dir_cover);
            tvName = (TextView) convertView.findViewById(R.id.tv_dir_name);
            tvCount = (TextView) convertView.findViewById(R.id.tv_dir_count);
            ivVideoIcon = (ImageView) convertView.findViewById(R.id.iv_video_icon);
        }

        void bindData(PhotoDirectory data) {
            // Binding stops early and leaves the row's previous contents when the context is a
            // finishing Activity or the item is null.
            if (mContext instanceof Activity) {
                if (((Activity) mContext).isFinishing()) {
                    // 防止千呼万唤activity已经退出的坑
                    return;
                }
            }
            if (data == null) {
                return;
            }
            tvName.setText(data.getName());
            tvCount.setText(mContext.getString(R.string.picker_image_count, data.getCount()));

            // 目录id为-2时显示视频图标
            ivVideoIcon.setVisibility(data.getId() == -2 ?
                    View.VISIBLE : View.GONE);

            // The cover is addressed as a MediaStore content URI: the video or image external
            // collection, chosen by isCoverVideo, with the cover id appended as the last path
            // segment, so an image cover with id 42 becomes the images collection URI followed by
            // /42.
            String coverPath = data.isCoverVideo() ?
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendPath(String.valueOf(data.getCoverId())).build().toString()
                    :
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendPath(String.valueOf(data.getCoverId())).build().toString();
            Utils.loadImage(mContext, coverPath, -1, ivCover);
        }
    }
}
