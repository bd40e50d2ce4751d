package com.nd.module_im.im.chatImage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.im.util.PictureKeyMessageUtil;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatLocalGalleryVideo;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatOriginalImage;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.page.video.NetGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.QRDetectClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SystemShareClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.ViewInBrowseClickItem;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.smartcan.content.obj.CSClient;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;
import nd.sdp.android.im.core.orm.messageDb.PictureKeyTableOperator;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * The pictures and videos of a conversation, newest first, in a grid; a tap opens them in the
 * full-screen gallery at the one tapped.
 */
public class ChatImageListActivity extends BaseIMCompatActivity {

    static final String KEY_CONVERSATION_ID = "conversation_id";
    static final String KEY_POSITION = "position";
    static final String KEY_LOCAL_MSG_ID = "local_msg_id";
    private static final int COLUMNS = 4;

    private final List<PictureKeyMessage> mPictures = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_image_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.im_chat_image_list_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mEmptyView = findViewById(R.id.tv_empty);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_images);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        mRecyclerView.setAdapter(new PictureAdapter());
        load(getIntent().getStringExtra(KEY_CONVERSATION_ID));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void load(final String conversationId) {
        mSubscription = Observable.defer(new Func0<Observable<List<PictureKeyMessage>>>() {
            @Override
            public Observable<List<PictureKeyMessage>> call() {
                return Observable.just(PictureKeyTableOperator.getPictureKeyListBefore(conversationId, Long.MAX_VALUE, 0));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PictureKeyMessage>>() {
                    @Override
                    public void call(List<PictureKeyMessage> pictures) {
                        showPictures(pictures);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        showPictures(new ArrayList<PictureKeyMessage>());
                    }
                });
    }

    private void showPictures(List<PictureKeyMessage> pictures) {
        mPictures.clear();
        mPictures.addAll(pictures);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mEmptyView.setVisibility(mPictures.isEmpty() ? View.VISIBLE : View.GONE);
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        String localMsgId = getIntent().getStringExtra(KEY_LOCAL_MSG_ID);
        for (int i = 0; localMsgId != null && i < mPictures.size(); i++) {
            if (localMsgId.equals(mPictures.get(i).getPictureId())) {
                position = i;
            }
        }
        if (position > 0 && position < mPictures.size()) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    /** Opens the list's pictures and videos full screen at the one tapped. */
    private void openGallery(int position) {
        List<GalleryData> data = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < mPictures.size(); i++) {
            GalleryData item = toGalleryData(mPictures.get(i));
            if (item != null) {
                if (i == position) {
                    start = data.size();
                }
                data.add(item);
            }
        }
        if (data.isEmpty()) {
            return;
        }
        Gallery<List<GalleryData>> gallery = Gallery.with(this);
        gallery.data(data).position(start).tapExit()
                .loader(Loader.with(this).plugin(new SDPLongClickPlugin.Builder()
                        .item(new SystemShareClickItem())
                        .item(new QRDetectClickItem())
                        .item(new ViewInBrowseClickItem())
                        .item(new SaveClickItem())
                        .build()))
                .start();
    }

    private GalleryData toGalleryData(PictureKeyMessage picture) {
        Uri thumb = PictureKeyMessageUtil.getThumbPath(this, picture);
        if (PictureKeyTableOperator.isVideo(picture.getName())) {
            Uri local = PictureKeyMessageUtil.getLocalPathUri(picture.getPath());
            if (local != null) {
                return ChatLocalGalleryVideo.newChatLocalVideo(local, thumb, picture.getPictureId());
            }
            // Not on the device: streamed from the content service's address of its dentry.
            try {
                String url = CSClient.getDownloadUrlByDentryId(TransmitConfig.getServiceName(), picture.getUrl(), 0, (String) null);
                return TextUtils.isEmpty(url) ? null : NetGalleryVideo.newVideo(thumb, Uri.parse(url));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        Uri original = picture.hasOrigin() ? PictureKeyMessageUtil.getOriginalPath(this, picture) : null;
        Uri big = PictureKeyMessageUtil.getBigPath(this, picture);
        if (original != null && original.equals(big)) {
            original = null;
        }
        return ChatOriginalImage.newChatOriginal(thumb, big, original, picture.getPictureId(), picture.getSize());
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            image.setImageDrawable(null);
            GalleryImageLoaderManager.getInstance(image.getContext()).getGalleryImageLoader()
                    .displayImage(PictureKeyMessageUtil.getThumbPath(image.getContext(), mPictures.get(position)), image, null);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGallery(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPictures.size();
        }
    }
}
