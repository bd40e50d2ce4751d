/*
 * Adds a long-press menu to gallery pages. On a long press the plugin chooses a URI: an
 * OriginalImage uses its originalUri only when a cached copy decodes to a positive size, and
 * otherwise uses uri. It takes a bitmap of the page's current drawable and finds the cached file,
 * or a fresh path in the cache dir. It then asks each configured ILongClickItem, on an IO thread,
 * whether it applies. Items that answer true are appended to a RecyclerView adapter, and the first
 * insert opens a MaterialDialog listing them. The fields hold the latest menu's state, so a newer
 * long press or a detached page replaces or closes the older menu.
 */
package com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnLongPressedListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.plugin.LoaderPlugin;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.IExLongClickItem;
import com.nd.sdp.android.common.ui.gallery.plugin.sdplongclick.pojo.ILongClickItem;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SDPLongClickPlugin implements LoaderPlugin {

    /**
     * Subscription waiting for the latest menu's first available item; each long press replaces
     * it, and a page detach unsubscribes whatever it holds then.
     */
    private Subscription mSubscription;
    /**
     * Page view and detach listener of the latest menu; they are kept so the next menu can
     * unregister the old listener before adding its own.
     */
    private View mAttachedView;
    private View.OnAttachStateChangeListener mAttachListener;
    /**
     * Items in the order the Builder received them; this is the Builder's own list, not a copy.
     */
    private final ArrayList<ILongClickItem> mLongClickItems;
    private SDPLongClickPlugin(@NonNull ArrayList<ILongClickItem> longClickItems) {
        super();
        this.mLongClickItems = longClickItems;
    }

    @Override
    public Loader apply(Loader loader) {

        loader.gesture(GestureListenerOptions.longPress(GalleryImage.class, new OnLongPressedListener<GalleryImage>() {

            @Override
            public void onLongPress(final View view, final GalleryImage galleryImage, int position) {
                // For an OriginalImage, nothing happens when the loader manager or its loader is
                // null; the menu then never opens for that press.
                if (galleryImage instanceof OriginalImage) {
                    final OriginalImage originalImage = (OriginalImage) galleryImage;
                    final Context context = view.getContext();
                    GalleryImageLoaderManager imageLoaderManager = GalleryImageLoaderManager.getInstance(context);
                    if(imageLoaderManager != null){
                        GalleryImageLoader mImageLoader = imageLoaderManager.getGalleryImageLoader();
                        if(mImageLoader != null){
                            mImageLoader.checkCache(context, originalImage.originalUri, new GalleryImageLoader.CheckCallback() {
                                @Override
                                public void onChecked(boolean isExist) {
                                    // Only a cache miss is acted on here; the display uri is used
                                    // because no full-size file is stored.
                                    if(!isExist){
                                        SDPLongClickPlugin.this.onLongPress(view, originalImage.uri, galleryImage);
                                    }
                                }

                                @Override
                                public void onCacheHit(File file) {
                                    try {
                                        BitmapFactory.Options opts = new BitmapFactory.Options();
                                        // With inJustDecodeBounds only the header is read, so a
                                        // truncated or corrupt file shows up as width or height 0
                                        // without decoding pixels; for example outWidth 0 throws
                                        // and falls back to uri.
                                        opts.inJustDecodeBounds = true;
                                        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                                        if(opts.outWidth <= 0 || opts.outHeight <= 0){
                                            throw new IllegalArgumentException("图片不完整");
                                        }
                                        SDPLongClickPlugin.this.onLongPress(view, originalImage.originalUri, galleryImage);
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                        SDPLongClickPlugin.this.onLongPress(view, originalImage.uri, galleryImage);
                                    }
                                }
                            });
                        }
                    }

                } else {
                    SDPLongClickPlugin.this.onLongPress(view, galleryImage.uri, galleryImage);
                }
            }
        }));
        return loader;
    }

    /**
     * The view must be a ViewAdapter or the cast throws. The bitmap is captured from what the page
     * shows now and may be null; the menu still proceeds and items receive null. A cache miss
     * supplies a File from getDummyFile, so items always get a File object.
     */
    private void onLongPress(final View view, @NonNull final Uri imageUri, final GalleryImage galleryImage) {

        final Drawable drawable = ((ViewAdapter) view).getCurrentDrawable();
        Bitmap bitmapTemp = null;
        if (drawable != null) {
            bitmapTemp = drawableToBitmap(drawable);
        }

        if(bitmapTemp == null){
            Logger.w(this.getClass().getSimpleName(), "onLongPress bitmap is null "+imageUri.toString());
        }

        GalleryImageLoader galleryImageLoader = GalleryImageLoaderManager.getInstance(view.getContext()).getGalleryImageLoader();
        final Bitmap finalBitmap = bitmapTemp;

        galleryImageLoader.checkCache(view.getContext(), imageUri, new GalleryImageLoader.CheckCallback() {
            @Override
            public void onChecked(boolean isExist) {

                if(!isExist){
                    afterGetFile(getDummyFile(view), view, finalBitmap, imageUri, galleryImage);
                }
            }

            @Override
            public void onCacheHit(File file) {
                afterGetFile(file, view, finalBitmap, imageUri, galleryImage);
            }
        });
    }

    @NonNull
    private File getDummyFile(View view) {
        return new File(view.getContext().getCacheDir(), UUID.randomUUID().toString());
    }

    /**
     * Each call builds a fresh adapter and waits on its first insert before starting the
     * availability checks. This way the data observer is registered before any item can be
     * inserted.
     */
    private void afterGetFile( final File file, final View view, @Nullable final Bitmap bitmap, final Uri imageUri, final GalleryImage galleryImage) {

        final ILongClickItemArrayAdapter itemsAdapter = new ILongClickItemArrayAdapter();

        // Handed to showDialog, which unsubscribes it when the dialog is dismissed.
        final CompositeSubscription compositeSubscription = new CompositeSubscription();
        if(mSubscription != null){
            mSubscription.unsubscribe();
        }
        // The dialog opens on the first insert, and the emitted Boolean is not checked. If no item
        // reports true, no dialog appears. Items that finish later are appended to the adapter of
        // the dialog that is already showing, so the menu grows as checks complete.
        mSubscription = AdapterObservable.onceHasData(itemsAdapter)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {


                        final MaterialDialog materialDialog = showDialog(view, bitmap, compositeSubscription, itemsAdapter);
                        // The callback captures this dialog, so a selection runs the chosen item
                        // and then closes the menu. The item receives the uri as a string, the
                        // real or placeholder file, and a bitmap that may be null.
                        itemsAdapter.setListCallback(new ListCallback() {
                            @Override
                            public void onSelection(View view, int position) {
                                ILongClickItem clickItem = itemsAdapter.mLongClickItems.get(position);
                                // Extended items also get the GalleryImage itself; plain items get
                                // only the shared arguments.
                                if(clickItem instanceof IExLongClickItem){
                                    ((IExLongClickItem) clickItem).onClick(view.getContext(), imageUri.toString(), file, bitmap, galleryImage);
                                }else {
                                    clickItem.onClick(view.getContext(), imageUri.toString(), file, bitmap);
                                }
                                materialDialog.dismiss();
                            }
                        });


                        // Leaving the page closes the menu and cancels a pending one; only the
                        // listener of the latest menu is kept registered.
                        if (mAttachedView != null) {
                            mAttachedView.removeOnAttachStateChangeListener(mAttachListener);
                        }
                        // A new listener is made for each menu and removes itself on the first
                        // detach, so leaving the page runs this cleanup once.
                        mAttachListener = new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                                // ignore
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                v.removeOnAttachStateChangeListener(this);
                                // mSubscription is read at detach time, so this unsubscribes
                                // whichever long press is the latest by then.
                                if(mSubscription != null){
                                    mSubscription.unsubscribe();
                                }
                                if (materialDialog != null && materialDialog.isShowing()) {
                                    materialDialog.dismiss();
                                }
                            }
                        };
                        mAttachedView = view;
                        view.addOnAttachStateChangeListener(mAttachListener);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });


        // Each check runs on Schedulers.io() and delivers on the main thread, so adapter changes
        // and the dialog opening stay on the UI thread. Menu order follows the order in which
        // checks finish, not Builder order. A check that errors is only printed, and its item is
        // left out.
        for (final ILongClickItem longClickItem : mLongClickItems) {
            longClickItem.isAvailable(view.getContext(), imageUri.toString(), file, bitmap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean b) {
                            if (b) {
                                itemsAdapter.addItem(longClickItem);
                                // The new last index is notified, e.g. the first true result gives
                                // count 1 and notifyItemInserted(0), which fires
                                // onItemRangeInserted and opens the dialog.
                                itemsAdapter.notifyItemInserted(itemsAdapter.getItemCount() - 1);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                                throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Compares the page's current drawable with the bitmap by identity. drawableToBitmap hands
     * back a BitmapDrawable's own bitmap, so a match means the plugin made no copy. The dialog has
     * a cancel button and lists the adapter's rows vertically.
     */
    private MaterialDialog showDialog(View view, final Bitmap bitmap, final CompositeSubscription compositeSubscription, ILongClickItemArrayAdapter itemsAdapter) {

        final Drawable pageDrawable = ((ViewAdapter) view).getCurrentDrawable();
        final boolean ownedByPage = pageDrawable instanceof BitmapDrawable
                && ((BitmapDrawable) pageDrawable).getBitmap() == bitmap;
        return new MaterialDialog.Builder(view.getContext())
                .negativeText(android.R.string.cancel)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A bitmap taken straight from the page's BitmapDrawable is left to
                        // the page, which may still be drawing it.
                        if (bitmap != null && !ownedByPage) {
                            bitmap.recycle();
                        }
                        compositeSubscription.unsubscribe();
                    }
                })
                .adapter(itemsAdapter, new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false))
                .show();
    }


    /**
     * A BitmapDrawable with a bitmap returns that same object. Any other drawable is drawn into a
     * new RGB_565 bitmap, which has no alpha, at its intrinsic size. A drawable with no positive
     * intrinsic size, such as one reporting -1, gets a 1x1 bitmap. For example, 200x100 gives
     * 200x100 at 2 bytes per pixel, 40,000 bytes.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        try {
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.RGB_565);
            } else {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565); // Single color bitmap will be created of 1x1 pixel
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Throwable e) {
            // Catching Throwable also covers OutOfMemoryError. The result is null if allocation
            // failed, or the bitmap as far as it was drawn if drawing failed.
            Logger.w(SDPLongClickPlugin.class.getSimpleName(), "drawableToBitmap fail exp="+e.getClass().getSimpleName()+",msg="+e.getMessage()+",cause="+e.getCause());
        }
        return bitmap;
    }

    /**
     * Bridges a row click in the adapter to the dialog built in afterGetFile.
     */
    private interface ListCallback {
        void onSelection(View view, int position);
    }

    /**
     * Starts empty and is filled only through addItem. The caller must notify the insert itself,
     * since that notification is what opens the dialog. Its list is separate from the plugin's
     * configured items.
     */
    private class ILongClickItemArrayAdapter extends RecyclerView.Adapter<DialogItemViewHolder>{
        private ListCallback mListCallback;
        private final List<ILongClickItem> mLongClickItems = new ArrayList<>();

        void setListCallback(ListCallback listCallback) {
            this.mListCallback = listCallback;
        }

        @Override
        public DialogItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_ui_gallery_plugin_dlg_item_long_click, parent, false);
            return new DialogItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final DialogItemViewHolder holder, int position) {
            holder.mTitle.setText(mLongClickItems.get(position).getLable(holder.itemView.getContext()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // matches the adapter's current layout.
                    mListCallback.onSelection(v, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mLongClickItems.size();
        }

        void addItem(@NonNull ILongClickItem iLongClickItem){
            mLongClickItems.add(iLongClickItem);
        }
    }

    private class DialogItemViewHolder extends RecyclerView.ViewHolder{

        /**
         * Row title view, looked up by R.id.title in the inflated row layout.
         */
        private final TextView mTitle;

        DialogItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Collects items in call order and accepts any value, null included. build() passes this same
     * list, so item() calls after build() also change the plugin already built.
     */
    public static final class Builder{
        @NonNull private final ArrayList<ILongClickItem> mLongClickItems = new ArrayList<>();

        public Builder(){
            super();
        }

        public SDPLongClickPlugin.Builder item(ILongClickItem clickItem){
            mLongClickItems.add(clickItem);
            return this;
        }

        public SDPLongClickPlugin build(){
            return new SDPLongClickPlugin(mLongClickItems);
        }


    }
}
