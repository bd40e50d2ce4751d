package com.nd.module_cloudalbum.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;

import java.util.List;

/**
 * The upload page's album choice: its head (the photo and its texts) on top, then a cell to create an
 * album, then the owner's albums (type 3), the chosen one marked. A tap on an album tells its position in
 * the list; the create cell asks for a new album.
 */
public class AlbumSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onItemAddAlbum();
    }

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ADD = 2;
    private static final int TYPE_ALBUM = 3;

    private final Context mContext;
    private final List<Album> mAlbums;
    private final View mHeadView;
    private OnItemClickLitener mListener;
    private int mSelectedPosition;

    public AlbumSelectAdapter(Context context, AlbumOwner owner, List<Album> albums, View headView, String bizContextId) {
        mContext = context;
        mAlbums = albums;
        mHeadView = headView;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        mListener = listener;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return 2 + mAlbums.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : position == 1 ? TYPE_ADD : TYPE_ALBUM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEAD ? mHeadView
                : LayoutInflater.from(mContext).inflate(R.layout.cloudalbum_item_album_select, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEAD) {
            return;
        }
        TextView title = (TextView) holder.itemView.findViewById(R.id.tv);
        ImageView cover = (ImageView) holder.itemView.findViewById(R.id.iv_photo);
        View mark = holder.itemView.findViewById(R.id.iv_selected);
        if (type == TYPE_ADD) {
            title.setText(R.string.cloudalbum_create_album);
            cover.setImageDrawable(null);
            mark.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemAddAlbum();
                    }
                }
            });
            return;
        }
        final int index = position - 2;
        Album album = mAlbums.get(index);
        if (album.getCategory() == 1) {
            title.setText(R.string.cloudalbum_default_album);
        } else {
            CommonUtils.setTextWithEmotion(title, album.getTitle());
        }
        cover.setImageDrawable(null);
        if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
            ImageUtils.showImage(cover, CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE));
        }
        mark.setVisibility(index == mSelectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, index);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onItemLongClick(v, index);
                }
                return true;
            }
        });
    }
}
