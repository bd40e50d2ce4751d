/*
 * Lists the albums of group members in a RecyclerView, one row per Album, each showing a title, a
 * cover picture, the owner's avatar and the owner's name. Only the last row reports
 * TYPE_SET_MARGIN, which becomes a 65 dp bottom margin when its view is created. Binding sets the
 * title and cover by album category, loads the avatar from the album's user id, and starts a group
 * nickname lookup. The lookup's Subscription is kept on the holder, so the next bind of that
 * holder cancels it first.
 */
package com.nd.module_cloudalbum.ui.adapter.group;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.DimenUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import java.util.List;

import rx.Subscription;

/**
 * Topic 群相册成员相册列表Adapter
 */
public class GroupMemberAlbumListAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ITEM = 0;    //其他View
    public static final int TYPE_SET_MARGIN = 1;    //需要设置底部边距的View

    /**
     * The caller's list is held by reference; a null list makes getItemCount report 0.
     */
    private final List<Album> data;
    private final Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Group id passed to the nickname lookup of every row.
     */
    private String mGroupId;

    public GroupMemberAlbumListAdapter(Context context, List data, String groupId){
        this.mContext = context;
        this.mGroupId = groupId;
        this.data = data;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public List<Album> getData(){
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions before the last are plain items. The last position, or any position when the
        // list is empty, gets TYPE_SET_MARGIN. Example: 3 albums give ITEM, ITEM, SET_MARGIN.
        if (getItemCount() != 0 && position < data.size() - 1) {
            return TYPE_ITEM;
        }
        return TYPE_SET_MARGIN;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holde, final int position) {

        MemberAlbumHolder holder = ((MemberAlbumHolder) holde);
        int viewType = getItemViewType(position);
        // Both types bind the same way; the type only decides the margin chosen at creation.
        if (viewType == TYPE_ITEM || viewType == TYPE_SET_MARGIN) {

            Album album = data.get(position);
            if (album != null) {
                if(album.getCategory() == 1){
                    holder.albumTitleTv.setText(R.string.cloudalbum_default_album);
                } else if (album.getCategory() == 3){
                    holder.albumTitleTv.setText(R.string.cloudalbum_portrait_my_portrait);
                } else {
                    //获取屏幕宽度,减去decoration的宽度，并设置名字的显示宽度
                    int width = DimenUtils.getWindowWidth(mContext);
                    // Same width budget as the album grid: half the window, minus two item
                    // decorations, minus one grid spacing.
                    width = width/2
                            -mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_main_album_name_item_decoration)*2
                            -mContext.getResources().getDimensionPixelSize(R.dimen.cloudalbum_staggered_grid_spacing_item_decoration);

                    String s= (String) TextUtils.ellipsize(album.getTitle(), holder.albumTitleTv.getPaint(),width, TextUtils.TruncateAt.END);
                    CommonUtils.setTextWithEmotion(holder.albumTitleTv, s);
                }

                //头像相册的图片显示
                if (album.getCategory() == 3) {
                    if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                        String photoUrl = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                        ImageUtils.showImage(holder.photoIv, photoUrl);
                    } else {
                        holder.photoIv.setImageResource(R.drawable.cloudalbum_portrait_mine_picture_default);
                    }
                } else {
                    if (album.getImage() != null && !TextUtils.isEmpty(album.getImage().getSrc())) {
                        String photoUrl = CommonUtils.getImageNormalUrl(album.getImage().getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
                        ImageUtils.showImage(holder.photoIv, photoUrl);
                    } else {
                        holder.photoIv.setImageDrawable(null);
                    }
                }

                // The album's user id must be a decimal number; a null or non-numeric value throws
                // NumberFormatException here and stops the bind.
                long userId = Long.parseLong(album.getUserId());

                // The avatar is requested by numeric user id at the 320 size.
                ContentServiceAvatarManager.displayAvatar(userId,holder.avatarIv,true,CsManager.CS_FILE_SIZE.SIZE_320);

                dispatchName(mGroupId, userId, holder);
            }

            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onClick(View arg0) {
                        // The click reports the adapter position, which equals the data index
                        // because this list has no header.
                        mOnItemClickLitener.onItemClick(holde.itemView, position);
                    }
                });

            }
        }
    }

    private void dispatchName(String gid, long userId, MemberAlbumHolder holder) {
        // Cancels the lookup left over from this holder's previous bind, so its result cannot land
        // on the row now showing another owner.
        if (holder.subscription != null) {
            holder.subscription.unsubscribe();
            holder.subscription = null;
        }
        // The numeric user id is shown first. The view is then handed to displayGroupNickNameRX,
        // and the returned Subscription is stored for cancelling on the next bind.
        holder.ownerNameTv.setText(String.valueOf(userId));
        holder.subscription = ImUtil.displayGroupNickNameRX(gid, String.valueOf(userId), holder.ownerNameTv);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Inflated without a parent, so the layout root's own params are not applied. Only
        // TYPE_SET_MARGIN rows receive explicit params below.
        View view = View.inflate(mContext, R.layout.cloudalbum_item_group_member_albumlist, null);

        holder = new MemberAlbumHolder(view);

        if (viewType == TYPE_SET_MARGIN) {
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, DimenUtils.dip2px(parent.getContext(), 65));
            view.setLayoutParams(layoutParams);
        }

        return holder;
    }

    public void setOnItemClickLitener(
            OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    // 自定义监听
    public interface OnItemClickLitener {
        void onItemClick(View view, int index);
    }

    class MemberAlbumHolder extends RecyclerView.ViewHolder {

        public TextView ownerNameTv;
        public TextView albumTitleTv;
        public ImageView avatarIv;
        public ImageView photoIv;
        public LinearLayout operateLayout;
        public TextView deleteTv;
        public TextView renameTv;

        /**
         * Pending nickname lookup for this row, or null when none has been started.
         */
        public Subscription subscription;

        public MemberAlbumHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        private void findViews(View itemView) {
            // A null view leaves every field null.
            if (itemView != null) {
                ownerNameTv = (TextView) itemView.findViewById(R.id.tv_owner_name);
                albumTitleTv = (TextView) itemView.findViewById(R.id.tv_album_title);
                avatarIv = (ImageView) itemView.findViewById(R.id.iv_avatar);
                photoIv = (ImageView) itemView.findViewById(R.id.iv_photo);
                operateLayout = (LinearLayout) itemView.findViewById(R.id.rl_operate_album);
                deleteTv = (TextView) itemView.findViewById(R.id.tv_delete_album);
                renameTv = (TextView) itemView.findViewById(R.id.tv_rename_album);
            }
        }
    }
}
