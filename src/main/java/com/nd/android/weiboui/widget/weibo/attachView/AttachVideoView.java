/*
 * Shows one video attachment as a thumbnail with a play icon, the formatted file size, an optional
 * delete button and a secret-lock checkbox with its cover. The child views are inflated once in
 * the constructor. setAttachInfo must be called before any click or long press, because onClick,
 * showSaveDialog and loadThumbnail read the attachInfo and attachViewConfig it stores. Binding
 * loads the thumbnail, asks WeiboUtil for the video's local storage uri and hands the secret state
 * to a new MultiMediaViewHandler. Taps go to the attachActionListener first, and a long press
 * offers a save dialog only when the video is already cached.
 */
package com.nd.android.weiboui.widget.weibo.attachView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weibo.bean.microblog.MicroblogVisibility;
import com.nd.android.weiboui.activity.MicroblogComposeActivity;
import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.PhotoViewUtil;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.android.weiboui.widget.weibo.SecretCoverView;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.widget.NdLoading;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.weibo.GlobalSetting;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AttachVideoView extends RelativeLayout implements View.OnClickListener,
        AttachViewFactory.AttachView, AttachViewFactory.OnSecretActionListener {
    private ImageView ivContent;
    private ImageView ivPlay;
    private ImageButton ibDelete;
    private TextView videoSizeText;
    private NdLoading loading;                           //加载
    private AttachInfo attachInfo;
    private AttachViewFactory.onAttachActionListener attachActionListener;
    private AttachViewFactory.AttachViewConfig attachViewConfig;
    private MicroblogInfoExt microblogInfo;                   //微博内容信息
    private SecretCoverView secretCover;
    private CheckBox secretCheckBox;
    /**
     * Copied from the attachment on each setAttachInfo call and passed to the handler that decides
     * the lock tip and the unlock rule.
     */
    private MicroblogVisibility visibility;

    public AttachVideoView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public AttachVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is inflated into this view itself, so findViewById on this finds its children.
     * Every id looked up here must exist in that layout, or the listener calls below would fail on
     * a null view.
     */
    private void initViews() {

        inflate(getContext(), R.layout.weibo_view_attch_video, this);

        ivContent = (ImageView) findViewById(R.id.ivContent);
        ivPlay = (ImageView) findViewById(R.id.ivPlay);

        ibDelete = (ImageButton) findViewById(R.id.ibDelete);
        videoSizeText = (TextView) findViewById(R.id.tv_vedio_size);
        loading = (NdLoading) findViewById(R.id.ndLoading);

        secretCheckBox = (CheckBox) findViewById(R.id.iv_secret);
        secretCover = (SecretCoverView) findViewById(R.id.view_coverage);

        // The whole view and the delete button share this listener; onClick tells them apart by
        // the delete id and by identity with this view.
        setOnClickListener(this);
        ibDelete.setOnClickListener(this);

        setOnLongClickListener(new OnLongClickListener(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public boolean onLongClick(View arg0) {
                // Returning true consumes the long press only when the dialog was shown, so for an
                // uncached video the press is not consumed.
                if (showSaveDialog()) {
                    return true;
                }else {
                    return false;
                }
            }
        });

        // The checkbox also reports clicks to onClick, which acts only on the delete id and on
        // this view, so a checkbox click does nothing there; its checked changes reach the
        // listener set through setOnLockCbCheckdListener.
        secretCheckBox.setOnClickListener( this );

    }

    @Override
    public void setMicroblogInfo(MicroblogInfoExt microblogInfo) {
        this.microblogInfo = microblogInfo;
    }

    @Override
    public void setAttachInfo(AttachInfo attachInfo, AttachViewFactory.AttachViewConfig attachViewConfig ,
                              List<AttachInfo> attachInfoList) {
        // If either argument is null the call is ignored and the view keeps whatever attachment
        // and config it had before, possibly none.
        if (attachInfo == null || attachViewConfig == null) {
            return;
        }

        this.attachInfo = attachInfo;
        this.attachViewConfig = attachViewConfig;

        if (attachViewConfig.isEditMode) {
            ibDelete.setVisibility(VISIBLE);
        } else {
            ibDelete.setVisibility(GONE);
        }
        // The thumbnail uri is kept as the image view's tag, tying ivContent to the attachment it
        // currently shows.
        ivContent.setTag( PhotoViewUtil.getVideoThumb(this.attachInfo,attachViewConfig) );
        refreshVideoInfo();
        // A final local copy is captured so the callback writes to the attachment bound by this
        // call, even if the view is rebound before the result arrives.
        final AttachInfo boundAttachInfo = this.attachInfo;
        WeiboUtil.queryResultSet(boundAttachInfo.getUri(),new WeiboUtil.ResultCallback(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onResult(String resultSet) {
                // The result for the attachment's uri is stored on the attachment as its local
                // storage location.
                boundAttachInfo.setAudioOrVideoLocalStorageUri(resultSet);
            }
        });

        visibility = this.attachInfo.getMicroblogVisibility();

        // A new handler is built on every bind with a null image view, so unlocking can hide the
        // cover but not reload a thumbnail. It reads the microblogInfo set earlier, so
        // setMicroblogInfo must be called before setAttachInfo for the author and reward checks to
        // run.
        MultiMediaViewHandler multiMediaViewHanlder = new MultiMediaViewHandler(secretCover, secretCheckBox, null,visibility ,
                microblogInfo,attachInfo,getContext(),attachInfoList);

        multiMediaViewHanlder.refreshSecretState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibDelete) {
            if (attachActionListener != null) {
                attachActionListener.onAttachDelete(attachInfo);
            }
        } else if( (v == this) ){
            // A listener returning true handles the tap; with no listener, or when it returns
            // false, the view falls back to its own onAttachItemClick, which is empty here.
            if(attachActionListener==null || !(attachActionListener.onAttachItemClick(this, attachInfo))){
                onAttachItemClick();
            }
        }
    }

    @Override
    public void setAttachActionListener(AttachViewFactory.onAttachActionListener attachActionListener) {
        this.attachActionListener = attachActionListener;
    }

    @Override
    public void onAttachItemClick() {
    }

    public boolean showSaveDialog(){
        // Reads attachViewConfig, so the view must be bound first; an uncached video shows no
        // dialog and reports false.
        if (!WeiboUtil.isVideoCached(attachInfo, attachViewConfig.isLocal, attachViewConfig.isEditMode)) {
            return false;
        }
        final String saveAction = getContext().getString(R.string.weibo_save);
        String[] longClickActions = new String[]{
                saveAction
        };

        MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                .items(longClickActions)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // The dialog has a single item, and it is matched by its localized save
                        // label rather than by position.
                        if (charSequence.equals(saveAction)) {
                            WeiboUtil.saveVideo(getContext(), attachInfo,
                                attachViewConfig.isLocal, attachViewConfig.isEditMode);
                        }
                    }
                })
                .negativeText(R.string.weibo_cancel)
                .build();


        dialog.show();

        return true;
    }

    /**
     * Shows the play icon, loads the thumbnail, writes the formatted size, and ends a loading
     * indicator still visible from earlier.
     */
    private void refreshVideoInfo(){
        ivPlay.setVisibility(VISIBLE);
        loadThumbnail();
        videoSizeText.setText(WeiboUtil.formatMediaSize(attachInfo.size));
        if (loading.getVisibility()==VISIBLE){
            loading.finishLoading( false , null );
        }
    }

    private void loadThumbnail(){
        // FIT_CENTER is the default and is replaced only when the config gives a scale type.
        ivContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // A width or height of 0 or less leaves the size from the layout unchanged; a positive
        // value overrides it in pixels.
        if (attachViewConfig.width>0){
            ivContent.getLayoutParams().width = attachViewConfig.width;
        }
        if (attachViewConfig.height>0){
            ivContent.getLayoutParams().height = attachViewConfig.height;
        }
        if (attachViewConfig.scaleType!=null){
            ivContent.setScaleType(attachViewConfig.scaleType);
        }
        ImageLoader.getInstance().displayImage
                (PhotoViewUtil.getVideoThumb(attachInfo, attachViewConfig), ivContent, GlobalSetting.getWeiboCacheOpt());
    }

    @Override
    public boolean secrectLock() {
        // A checked box means the attachment is locked, matching the meaning of secrectLock in
        // OnSecretActionListener.
        return secretCheckBox.isChecked();
    }

    @Override
    public void setOnLockCbCheckdListener( CompoundButton.OnCheckedChangeListener onCheckedChangeListener ) {
        // The tag lets a listener shared by several checkboxes recognise this one as the
        // secret-lock box.
        secretCheckBox.setTag(MicroblogComposeActivity.SECRET_LOCK_TAG);
        secretCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

}
