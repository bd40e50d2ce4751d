/*
 * Backs the folder pop-up list. addDirs appends folders and refreshes the list, and getView reuses
 * rows through a holder kept in the row's tag. The holder fills in each folder's name, item count
 * and video marker, and loads a cover thumbnail from a MediaStore content URI built from the cover
 * id.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

public class PopupDirectoryListAdapter extends BaseAdapter {

    /**
     * Only ever grows: addDirs appends and nothing here clears it, so directories added twice are
     * listed twice.
     */
    private final List<PhotoDirectory> mPhotoDirectories = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public PopupDirectoryListAdapter(Context context) {
        super();
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public int getCount() {
        return mPhotoDirectories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return mPhotoDirectories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from PhotoDirectory's hashCode, so it is only as stable and distinct as
        // that hashCode.
        return mPhotoDirectories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is no recycled view; the holder is kept in the tag so
        // a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.picker_item_directory, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(mPhotoDirectories.get(position));
        return convertView;
    }

    public void addDirs(List<PhotoDirectory> photoDirectories) {
        mPhotoDirectories.addAll(photoDirectories);
        notifyDataSetChanged();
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
            // && binds tighter than ||, so either a finishing Activity or a null directory returns
            // early and leaves the row's earlier contents in place.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing() || dir == null) {
                return;
            }
            tvName.setText(dir.getName());
            tvCount.setText(mContext.getString(R.string.picker_image_count, dir.getCount()));
            // The video icon is shown only when the directory id equals -2.
            ivVideoIcon.setVisibility(dir.getId() == -2
                                      ? View.VISIBLE
                                      : View.GONE);

            String path;
            boolean isVideo = dir.isCoverVideo();
            if (isVideo) {
                path = "content://media/external/video/media/" + dir.getCoverId();
            } else {
                path = "content://media/external/images/media/" + dir.getCoverId();
            }
            // -1 is passed as the placeholder resource.
            Utils.loadImage(mContext, path, -1, ivCover);
        }
    }
}
