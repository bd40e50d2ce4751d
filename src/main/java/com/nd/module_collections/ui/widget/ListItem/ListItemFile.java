/*
 * Shows a favorite file as a row whose one button acts as download, pause, resume, open or retry.
 * setData picks the button's role from favorite.state: -1 failed, 0 not downloaded, 1 downloaded,
 * 2 downloading, 3 paused. Each handler writes its state back into the favorite and rebinds the
 * click. Downloads start through loadWithPermission, which switches the row to downloading and
 * creates a DownloadTransmitter whose callbacks send progress, completion and failure back into
 * the same handlers.
 */
package com.nd.module_collections.ui.widget.ListItem;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.module_file_explorer.utils.FileIconManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.transmitters.download.DownloadTransmitter;
import com.nd.module_collections.sdk.transmitters.download.DownloadTransmitterException;
import com.nd.module_collections.sdk.util.LocalFileUtil;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.CsUrlUtils;
import com.nd.module_collections.ui.utils.ToastExceptionUtils;
import com.nd.module_collections.ui.widget.MimeEllipsizeTextView;
import com.nd.module_collections.ui.widget.ProgressLayout;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;

import java.io.File;

public class ListItemFile extends ListItemBase {
    public ImageView ivFileImage;
    public MimeEllipsizeTextView tvContent; //文件名
    public TextView tvSize; //文件大小
    public TextView tvFailed;//下载失败
    public Button tvOpenDownload;//下载或打开按钮
    /**
     * Holds the most recently started download of this row; pause acts on that one.
     */
    private DownloadTransmitter mThread;
    public ProgressLayout pbDownloading;

    /**
     * Byte count at the last progress redraw. It is not reset when a new download starts, which is
     * why onNotifyProgress also redraws on a negative distance.
     */
    private long mLastUpdateProgressTransmitSize = 0;

    public ListItemFile(final Context context) {
        super(context);
    }

    @Override
    public void initView(final Context context) {
        // Inflates before super.initView so the base lookups find the shared views; this runs from
        // the base constructor.
        getLayoutInflater(context).inflate(R.layout.listitem_collections_file, this, true);
        this.ivFileImage = (ImageView) findViewById(R.id.iv_collections_item_fileimage);
        this.tvContent = (MimeEllipsizeTextView) findViewById(R.id.tv_collections_item_content);
        this.tvSize = (TextView) findViewById(R.id.tv_collections_item_size);
        this.tvFailed = (TextView) findViewById(R.id.tv_collections_item_downloadfailed);
        this.tvOpenDownload = (Button) findViewById(R.id.tv_collections_item_openordownload);
        this.pbDownloading = (ProgressLayout) findViewById(R.id.pb_collectionslist_item_downloading);
        super.initView(context);
    }

    @Override
    public void setData(final Favorite favorite, final boolean isVisibleDivider, final boolean isShowCheckBox) {
        super.setData(favorite, isVisibleDivider, isShowCheckBox);
        // When content is null, the file views and the button keep whatever a previous bind left
        // in them.
        if (favorite.content != null) {
            this.tvContent.setEndMime(this.mFavorite.content.mime);
            this.tvContent.setText(this.mFavorite.content.title);
            this.tvSize.setText(CommonUtils.getSize(this.mFavorite.content.size));
            // The thumbnail URL is built from the favorite's dentry id at size 160 and handed to
            // FileIconManager together with the title.
            String thumbUrl = CsUrlUtils.getImageNormalUrl(Favorite.getDentryIdString(this.mFavorite), 160);
            FileIconManager.INSTANCE.setFileIcon(getContext(), false, thumbUrl, this.mFavorite.content.title, this.ivFileImage, null, null);

            // Any state outside -1 to 3 leaves the button's text and listener unchanged.
            switch (favorite.state) {
                case -1:
                    failedLoadHandle(favorite, null);
                    break;
                case 0:
                    // State 0 still checks the disk, so a file already present locally gets Open
                    // instead of Download.
                    boolean isLocalExist = false;
                    final File file = LocalFileUtil.getPath(getContext(), favorite);
                    if (file != null && file.exists()) {
                        isLocalExist = true;
                    }
                    if (isLocalExist) {
                        loadedHandle(favorite);
                    } else {
                        unloadHandle(favorite);
                    }
                    break;
                case 1:
                    loadedHandle(favorite);
                    break;
                case 2:
                    loadingHandle(favorite);
                    break;
                case 3:
                    pauseLoadHandle(favorite);
                    break;
            }
        }
    }

    /**
     * e is null when called from setData; the error text comes from
     * DownloadTransmitter.getDownloadError either way. Retry starts a fresh transfer through
     * loadWithPermission.
     */
    private void failedLoadHandle(final Favorite favorite, final Exception e) {
        this.pbDownloading.setVisibility(INVISIBLE);
        this.tvFailed.setVisibility(VISIBLE);
        this.tvFailed.setText(DownloadTransmitter.getDownloadError(getContext(), e));
        favorite.state = -1;
        this.tvOpenDownload.setText(R.string.collections_reload);
        this.tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                loadWithPermission(favorite);
            }
        });
    }

    private void pauseLoadHandle(final Favorite favorite) {
        // The progress bar stays visible while paused, keeping the last progress shown; resume
        // starts a new transmitter through doLoad.
        this.pbDownloading.setVisibility(VISIBLE);
        this.tvFailed.setVisibility(GONE);
        favorite.state = 3;
        this.tvOpenDownload.setText(R.string.collections_resume_download);
        this.tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                loadWithPermission(favorite);
            }
        });
    }

    /**
     * The row switches to state 2 before the transmitter is created, so later callbacks overwrite
     * the downloading state rather than being overwritten by it.
     */
    private void loadWithPermission(final Favorite favorite) {
        loadingHandle(favorite);
        doLoad(favorite);
    }

    private void loadedHandle(final Favorite favorite) {
        this.tvFailed.setVisibility(GONE);
        this.pbDownloading.setVisibility(INVISIBLE);
        favorite.state = 1;
        this.tvOpenDownload.setText(R.string.collections_open);
        this.tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                LocalFileUtil.openFile(getContext(), favorite);
            }
        });
    }

    private void loadingHandle(final Favorite favorite) {
        this.tvFailed.setVisibility(GONE);
        this.pbDownloading.setVisibility(VISIBLE);
        favorite.state = 2;
        this.tvOpenDownload.setText(R.string.collections_pause);
        this.tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Pause reaches only the transmitter in mThread. Setting state 3 afterwards makes
                // onNotifyPostExecute skip the switch to Open.
                if (mThread != null) {
                    mThread.pause();
                }
                pauseLoadHandle(favorite);
            }
        });
    }

    private void unloadHandle(final Favorite favorite) {
        this.tvFailed.setVisibility(GONE);
        this.pbDownloading.setVisibility(INVISIBLE);
        // State 0 is written back so the next bind of this favorite goes through the local-file
        // check again.
        favorite.state = 0;

        this.tvOpenDownload.setText(R.string.collections_download);
        this.tvOpenDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                loadWithPermission(favorite);
            }
        });
    }

    private void doLoad(final Favorite favorite) {
        mThread = new DownloadTransmitter(getContext(), favorite, new IDataProcessListener() {
            @Override
            public void onNotifyBeginExecute(final String url, final String path, final boolean isUp) {
            }

            @Override
            public void onNotifyProgress(final String url, final String path, final boolean isUp, final long current, final long total) {
                // Redraws only after about 1/40 of the total, so at most roughly 40 updates per
                // file. With total under 40, total / 40 is 0 and every callback updates; a total
                // of zero or less gives progress 0. A new transfer starting below the last size redraws.
                long distance = current - mLastUpdateProgressTransmitSize;
                if (distance < 0 || distance >= total / 40) {
                    mLastUpdateProgressTransmitSize = current;
                    // Example: total 4000, last 100, current 250. The distance is 150, which is at
                    // least 4000 / 40 = 100, so progress = 100 * 250 / 4000 = 6 with integer
                    // division. The product is taken in long before the int cast.
                    int progress = total > 0 ? (int) (100 * current / total) : 0;
                    favorite.progress = progress;
                    pbDownloading.setProgress(progress);
                }
            }

            @Override
            public void onNotifyPostExecute(final String url, final String path, final boolean isUp, final Object result) {

                // A paused transfer that still reports completion does not flip to Open. If the
                // file is not found at LocalFileUtil's path, the row stays in the downloading
                // state.
                if (favorite.state != 3) {
                    boolean isLocalExist = false;
                    final File file = LocalFileUtil.getPath(getContext(), favorite);
                    if (file != null && file.exists()) {
                        isLocalExist = true;
                    }
                    if (isLocalExist) {
                        loadedHandle(favorite);
                    }
                }


            }

            @Override
            public void onNotifyPostFail(final String url, final String path, final boolean isUp, final Exception exception) {
                // Pause and stop end the transfer without showing a failure, so a user pause keeps
                // the paused button.
                if (exception instanceof TaskPauseException || exception instanceof TaskStopException) {
                } else {
                    failedLoadHandle(favorite, exception);
                    ToastExceptionUtils.toastException(getContext(), exception);
                }
            }
        });
        mThread.start();
        // This listener is attached after start. It uses the favorite passed by the transmitter,
        // whose parameter shadows the outer one, and moves the row to the failed state with a
        // toast.
        mThread.setTransmitListener(new DownloadTransmitter.TransmitListener() {
            @Override
            public void onTransmitFailed(final Favorite favorite, final DownloadTransmitterException e) {
                failedLoadHandle(favorite, e);
                ToastExceptionUtils.toastException(getContext(), e);
            }
        });
    }

}
