/*
 * Shows a list of forum images in a full-screen pager and, when allowed, lets the user delete some
 * and returns the remaining list. openBrowser turns plain url strings into BigImageInfo entries on
 * an IO thread, marking gifs, then launches the activity with them. restoreState rebuilds the list
 * from the intent or from saved state and wraps each entry as a local, gif or content-service
 * gallery model. initViewPager registers one view binder per model type; each binder inflates an
 * overlay whose delete button leads through a confirm dialog to removeImage. imageList and
 * galleryDataList stay index-aligned, and finish reports the surviving urls only when something
 * was removed.
 */
package com.nd.schoollife.ui.post.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.file.IMFileUtils;
import com.nd.android.skin.base.BaseAppCompatActivity;
import com.nd.app.factory.goodquestion.R;
import com.nd.schoollife.bussiness.bean.BigImageInfo;
import com.nd.schoollife.ui.common.fragment.TipsDialog;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtViewHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.IExtViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.plugin.csimage.CSGifImage;
import com.nd.sdp.android.common.ui.gallery.plugin.csimage.CSImage;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.SDPLongClickPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.SaveClickItem;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ForumImageBrowserActivity extends BaseAppCompatActivity implements PhotoViewAttacher.OnViewTapListener{

    /**
     * Source entries, parcelled in and out. They have the same order and size as galleryDataList,
     * which removeImage relies on to delete by index.
     */
    private ArrayList<BigImageInfo> imageList;
    /**
     * The page opened first. It is read from the intent or saved state and handed to the loader.
     */
    private int currentPosition;
    private ViewPager viewPager;
    private List<GalleryData> galleryDataList = new ArrayList<>();
    private Loader galleryLoader;
    /**
     * True when the urls are local uris. Such entries skip the gif check and are shown as
     * ForumLocalImage.
     */
    private boolean isLocalUri;
    /**
     * Set once an image is removed. finish uses it to decide whether the caller gets the remaining
     * list or RESULT_CANCELED.
     */
    private boolean isDataChanged = false;
    /**
     * When true, each page shows the delete button and the long-press save plugin is left out.
     */
    private boolean isShowDeleteBtn = false;

    public ForumImageBrowserActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_activity_browser_image);
        // This must run first, because initViewPager hands galleryDataList and currentPosition to
        // the loader.
        restoreState(savedInstanceState);
        initViewPager();
    }

    private void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {//被回收
            imageList = savedInstanceState.getParcelableArrayList("ImageList");
            currentPosition = savedInstanceState.getInt("position");
            isLocalUri = savedInstanceState.getBoolean("isLocalUri");
            // isDataChanged is restored only on this path; a fresh launch always starts with no
            // changes.
            isDataChanged = savedInstanceState.getBoolean("isDataChange");
            isShowDeleteBtn = savedInstanceState.getBoolean("isShowDeleteBtn");
        } else {
            Intent intent = getIntent();
            if(intent != null) {
                imageList = intent.getParcelableArrayListExtra("ImageList");
                // Missing extras default to the first page, remote images and no delete button.
                currentPosition = intent.getIntExtra("position", 0);
                isLocalUri = intent.getBooleanExtra("isLocalUri", false);
                isShowDeleteBtn = intent.getBooleanExtra("isShowDeleteBtn", false);
            }
        }

        // A null or empty list leaves the pager with no pages.
        if(imageList != null && !imageList.isEmpty()) {
            for(BigImageInfo img : imageList) {
                if(isLocalUri) {
                    String localUrl = img.getUrl();
                    // The same uri serves as both the thumbnail and the full image.
                    galleryDataList.add(new ForumLocalImage(Uri.parse(localUrl), Uri.parse(localUrl)));
                } else {
                    // Remote entries are split by extension, ignoring case. An ext of "GIF" or
                    // "gif" gives a ForumGifImage, and anything else gives a ForumCsImage built
                    // from the url.
                    if("gif".equals(img.getExt().toLowerCase())) {
                        galleryDataList.add(new ForumGifImage(img.getUrl()));
                    } else {
                        galleryDataList.add(new ForumCsImage(img.getUrl()));
                    }
                }
            }
        }
    }

    /**
     * Builds the gallery loader in order: the optional long-press save plugin, one binder per
     * model type, then the data and the starting page. It then attaches the loader to the pager.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_big_image);
        galleryLoader = Loader.with(this);
        // Long-press save is added only when the delete button is hidden.
        if(!isShowDeleteBtn) {
            galleryLoader.plugin(new SDPLongClickPlugin.Builder()
                    .item(new SaveClickItem())
                    .build());
        }
        // The three binders differ only in the model type they cast to. Each inflates the same
        // overlay layout and binds it with the model's uri string, which is the key removeImage
        // later matches.
        galleryLoader.register(ForumLocalImage.class,
                GalleryImageViewBinder.ext(new IExtViewBinder() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onBindExternalViewHolder(ExtViewHolder pHolder, Object pModel) {
                        bindExternal((ForumImageViewHolder) pHolder, (ForumLocalImage) pModel);
                    }

                    @NonNull
                    @Override
                    public ExtViewHolder onCreateExternalViewHolder(@NonNull ViewGroup pViewGroup) {
                        return createHolder(pViewGroup);
                    }

                    @NonNull
                    protected ForumImageViewHolder createHolder(@NonNull ViewGroup pViewGroup) {
                        // The view is inflated without being attached; the pager adapter adds it
                        // itself.
                        View view = LayoutInflater.from(viewPager.getContext())
                                .inflate(R.layout.forum_browser_image_operation_item, pViewGroup, false);
                        return new ForumImageViewHolder(view);
                    }

                    private void bindExternal(ForumImageViewHolder pExtViewHolder, ForumLocalImage pGalleryImage) {
                        pExtViewHolder.bind(pGalleryImage.uri.toString(), isShowDeleteBtn);
                    }
                })).register(ForumGifImage.class,
                GalleryImageViewBinder.ext(new IExtViewBinder() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onBindExternalViewHolder(ExtViewHolder pHolder, Object pModel) {
                        bindExternal((ForumImageViewHolder) pHolder, (ForumGifImage) pModel);
                    }

                    @NonNull
                    @Override
                    public ExtViewHolder onCreateExternalViewHolder(@NonNull ViewGroup pViewGroup) {
                        return createHolder(pViewGroup);
                    }

                    @NonNull
                    protected ForumImageViewHolder createHolder(@NonNull ViewGroup pViewGroup) {
                        View view = LayoutInflater.from(viewPager.getContext())
                                .inflate(R.layout.forum_browser_image_operation_item, pViewGroup, false);
                        return new ForumImageViewHolder(view);
                    }

                    private void bindExternal(ForumImageViewHolder pExtViewHolder, ForumGifImage pGalleryImage) {
                        pExtViewHolder.bind(pGalleryImage.uri.toString(), isShowDeleteBtn);
                    }
                })).register(ForumCsImage.class,
                GalleryImageViewBinder.ext(new IExtViewBinder() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onBindExternalViewHolder(ExtViewHolder pHolder, Object pModel) {
                        bindExternal((ForumImageViewHolder) pHolder, (ForumCsImage) pModel);
                    }

                    @NonNull
                    @Override
                    public ExtViewHolder onCreateExternalViewHolder(@NonNull ViewGroup pViewGroup) {
                        return createHolder(pViewGroup);
                    }

                    @NonNull
                    protected ForumImageViewHolder createHolder(@NonNull ViewGroup pViewGroup) {
                        View view = LayoutInflater.from(viewPager.getContext())
                                .inflate(R.layout.forum_browser_image_operation_item, pViewGroup, false);
                        return new ForumImageViewHolder(view);
                    }

                    private void bindExternal(ForumImageViewHolder pExtViewHolder, ForumCsImage pGalleryImage) {
                        pExtViewHolder.bind(pGalleryImage.uri.toString(), isShowDeleteBtn);
                    }
                })).data(galleryDataList)
                .position(currentPosition).into(viewPager);
    }

    /**
     * A local file image; the thumbnail and full uris are passed separately to GalleryImage.
     */
    private class ForumLocalImage extends GalleryImage {
        ForumLocalImage(Uri thumbUri, Uri uri) {
            super(thumbUri, uri);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * A remote gif, built from the url string, which is passed as the dentry id.
     */
    private class ForumGifImage extends CSGifImage {
        ForumGifImage(String dentryId) {
            super(dentryId);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * A remote still image, built from the url string, which is passed as the dentry id.
     */
    private class ForumCsImage extends CSImage {
        ForumCsImage(String dentryId) {
            super(dentryId);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * The overlay holder for one page. It keeps that page's uri string so the delete button knows
     * which image to remove.
     */
    private class ForumImageViewHolder extends ExtViewHolder {

        private final TextView deleteButton;
        /**
         * Set in bind. Holders are reused across pages, so a click reads the value bound most
         * recently.
         */
        private String imageUrl;

        ForumImageViewHolder(View itemView) {
            super(itemView);
            deleteButton = (TextView) itemView.findViewById(R.id.tv_delete_image);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    showDeleteConfirmDialog(imageUrl);
                }
            });
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Called on every bind so that a reused holder gets the current page's url and the right
         * button visibility.
         */
        void bind(String pUrl, boolean pIsShowDeleteBtn) {
            imageUrl = pUrl;
            if(pIsShowDeleteBtn) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a two-button confirm dialog. Confirm dismisses it and removes pUrl; cancel and close
     * only dismiss it.
     */
    private void showDeleteConfirmDialog(final String pUrl) {
        TipsDialog deleteImgDialog = new TipsDialog();
        deleteImgDialog.setCancelable(true);
        deleteImgDialog.setCloseListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                dismissDeleteDialog();
            }
        });
        deleteImgDialog.setShowType(TipsDialog.TYPE_SHOW.BTN_TWO);
        deleteImgDialog.setTitleText(getString(R.string.forum_str_submit_dialog_title));
        deleteImgDialog.setConfirmText(getString(R.string.forum_confirm));
        deleteImgDialog.setCancelText(getString(R.string.forum_cancel));
        deleteImgDialog.setContentText(getString(R.string.forum_delete_image_content));

        deleteImgDialog.setConfirmListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                dismissDeleteDialog();
                removeImage(pUrl);
            }
        });
        deleteImgDialog.setCancelListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                dismissDeleteDialog();
            }
        });
        // The dialog is added under the tag that dismissDeleteDialog looks up.
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after the
        // state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(deleteImgDialog, "delete_image_dialog")
                .commitAllowingStateLoss();
    }

    private void dismissDeleteDialog() {
        FragmentManager manager = getSupportFragmentManager();
        // Nothing happens if the dialog is already gone, for example on a second dismiss.
        DialogFragment dialogFragment = (DialogFragment) manager.findFragmentByTag("delete_image_dialog");
        if (dialogFragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(dialogFragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Deletes the first page whose uri string equals pUrl from both lists and refreshes the pager.
     * It closes the browser when no page is left.
     */
    private void removeImage(String pUrl) {
        // With an empty url or no pages there is nothing to remove, and isDataChanged is left as
        // it was.
        if(TextUtils.isEmpty(pUrl) || galleryDataList == null || galleryDataList.isEmpty()){
            return;
        }
        // The flag is set before the search, so finish returns the list even when the url matches
        // no page.
        isDataChanged = true;
        int removePosition = -1;
        for(int i = 0; i < galleryDataList.size(); i++) {
            GalleryImage galleryImage = (GalleryImage) galleryDataList.get(i);
            if(pUrl.equals(galleryImage.uri.toString())) {
                removePosition = i;//找到需要移除的项
                break;
            }
        }
        if(removePosition > -1) {
            // The same index is removed from both lists, because restoreState built
            // galleryDataList from imageList in order. For example, removing the second of three
            // pages drops index 1 from each list.
            galleryDataList.remove(removePosition);
            imageList.remove(removePosition);
            RecyclePagerAdapter adapter = (RecyclePagerAdapter) viewPager.getAdapter();
            adapter.notifyDataSetChanged();
            galleryLoader.getRecyclePagerAdapter().notifyDataSetChanged();
            // When the last image is removed the browser closes, and finish returns the now empty
            // list as RESULT_OK.
            if(galleryDataList == null || galleryDataList.size() == 0) {
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreState.
        outState.putInt("position", currentPosition);
        outState.putParcelableArrayList("ImageList", imageList);
        outState.putBoolean("isLocalUri", isLocalUri);
        outState.putBoolean("isDataChange", isDataChanged);
        outState.putBoolean("isShowDeleteBtn", isShowDeleteBtn);
    }

    @Override
    public void finish() {
        // The result carries the urls of the images still present, in order, under "SELECTED_IMG".
        // For example, three urls with the second deleted return the first and the third.
        if(isDataChanged) {
            Intent intent = new Intent();
            ArrayList<String> imgs = new ArrayList<>();
            for(BigImageInfo bigImageInfo : imageList) {
                imgs.add(bigImageInfo.getUrl());
            }
            intent.putStringArrayListExtra("SELECTED_IMG", imgs);
            setResult(Activity.RESULT_OK, intent);
        } else {
            // With no removal the caller sees RESULT_CANCELED, however the browser was closed.
            setResult(Activity.RESULT_CANCELED);
        }
        super.finish();
    }

    /**
     * The tap callback from PhotoViewAttacher. It closes through finish, so the result is still
     * set.
     */
    @Override
    public void onViewTap(View view, float x, float y) {
        finish();
    }

    /**
     * The entry point. isForResult chooses between startActivityForResult with requestCode and
     * plain startActivity. A null or empty imgs list launches nothing.
     */
    public static void openBrowser(final Activity activity, final ArrayList<String> imgs,
                                   final boolean isLocalUri, int position, boolean isForResult,
                                   int requestCode, final boolean isShowDeleteBtn, CompositeSubscription mSubscription) {
        if(imgs == null || imgs.isEmpty()) {
            return;
        }

        // Gif detection runs on an IO thread, and the launch then happens on the main thread.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<ArrayList<BigImageInfo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super ArrayList<BigImageInfo>> subscriber) {
                emitImages(subscriber);
            }

            private void emitImages(Subscriber<? super ArrayList<BigImageInfo>> subscriber) {
                ArrayList<BigImageInfo> bigImageInfos = new ArrayList<>();
                for(String img : imgs) {
                    BigImageInfo bigImageInfo = new BigImageInfo();
                    // Only gifs get an ext; other entries keep whatever BigImageInfo starts with.
                    if(IMFileUtils.isGifFile(activity, img)) {
                        bigImageInfo.setExt("gif");
                    }
                    bigImageInfo.setUrl(img);
                    bigImageInfos.add(bigImageInfo);

                }
                // Exactly one list is emitted, so onNext launches the browser once.
                subscriber.onNext(bigImageInfos);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<BigImageInfo>>(){
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and no browser opens.
                        Logger.e("ForumImageBrowserActivity", e.getMessage());
                    }

                    @Override
                    public void onNext(ArrayList<BigImageInfo> bigImageInfos) {
                        launchBrowser(bigImageInfos);
                    }

                    private void launchBrowser(ArrayList<BigImageInfo> result) {
                        Intent intent = new Intent(activity, ForumImageBrowserActivity.class);
                        intent.putParcelableArrayListExtra("ImageList", result);
                        intent.putExtra("isLocalUri", isLocalUri);
                        intent.putExtra("position", position);
                        intent.putExtra("isShowDeleteBtn", isShowDeleteBtn);
                        if(!isForResult) {
                            activity.startActivity(intent);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
                });
        // Adding the subscription to the caller's composite means unsubscribing the composite also
        // cancels a launch that is still pending.
        mSubscription.add(subscription);
    }
}
