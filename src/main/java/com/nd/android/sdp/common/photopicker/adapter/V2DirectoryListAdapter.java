/*
 * Supplies BaseDirectoryAdapter with the 2.0 directory row layout, a holder for that row, and the
 * step that binds a directory into it. Binding shows the folder name, item count, a video marker
 * and a cover thumbnail loaded from a MediaStore content URI built from the cover id.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 内部文件目录/图库选择
 */
public class V2DirectoryListAdapter extends BaseDirectoryAdapter<PhotoDirectory> {

    public V2DirectoryListAdapter(Activity context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.picker_item_directory_v2;
    }

    @Override
    public Object getViewHolder(View view) {
        // The holder is returned as Object and cast back in setItemData, so both must keep using
        // this ViewHolder type.
        return new ViewHolder(view);
    }

    @Override
    public void setItemData(int position, PhotoDirectory dataItem, Object viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.bindData(dataItem);
    }

    private class ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvCount;
        ImageView ivVideoIcon;

        ViewHolder(View rootView) {
            ivCover = (ImageView) rootView.findViewById(R.id.iv_dir_cover);
            tvName = (TextView) rootView.findViewById(R.id.tv_dir_name);
            tvCount = (TextView) rootView.findViewById(R.id.tv_dir_count);
            ivVideoIcon = (ImageView) rootView.findViewById(R.id.iv_video_icon);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        void bindData(PhotoDirectory dir) {
            // Either a finishing Activity or a null directory skips binding and leaves the row's
            // earlier contents in place.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing() || dir == null) {
                return;
            }
            tvName.setText(dir.getName());
            tvCount.setText(mContext.getString(R.string.picker_image_count, dir.getCount()));
            // The video icon is shown only for a directory id of -2.
            ivVideoIcon.setVisibility(dir.getId() == -2
                    ? View.VISIBLE
                    : View.GONE);

            String path;
            boolean isVideo = dir.isCoverVideo();
            // Picks the video or the image media collection for the cover, with the cover id
            // appended to the URI.
            if (isVideo) {
                path = "content://media/external/video/media/" + dir.getCoverId();
            } else {
                path = "content://media/external/images/media/" + dir.getCoverId();
            }
            Utils.loadImage(mContext, path, -1, ivCover);
        }
    }
}
