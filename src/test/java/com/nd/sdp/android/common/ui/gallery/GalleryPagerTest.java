package com.nd.sdp.android.common.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.weiboui.bean.AttachInfo;
import com.nd.android.weiboui.widget.weibo.attachView.AttachViewFactory;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.Gallery;
import com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager.GalleryPager;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageView;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen gallery: a microblog's pictures open in it at the one tapped (WeiboUtil, as the
 * microblog's attachment view calls it), page to the next, and leave on the back key; a picture
 * with an original offers the original only while the original is not on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryPagerTest {

    private static GalleryPager shownPager(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GalleryPager) {
                GalleryPager pager = (GalleryPager) decor.getChildAt(i);
                pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                pager.layout(0, 0, 720, 1280);
                return pager;
            }
        }
        return null;
    }

    private static String picture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void microblogPicturesOpenAtTheTappedOneAndPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<AttachInfo> attaches = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            attaches.add(new AttachInfo(AttachInfo.TYPE_IMAGE, picture(activity, "p" + i + ".png")));
        }
        AttachViewFactory.AttachViewConfig config = new AttachViewFactory.AttachViewConfig();
        config.isLocal = true;

        WeiboUtil.viewPictureOrVideo(activity, attaches.get(1), attaches, config, null);

        GalleryPager pager = shownPager(activity);
        assertNotNull(pager);
        RecyclePagerAdapter adapter = (RecyclePagerAdapter) pager.getViewPager().getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(adapter.getGestureView(1) instanceof GalleryImageView);

        pager.getViewPager().setCurrentItem(2, false);
        pager = shownPager(activity);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(adapter.getGestureView(2) instanceof GalleryImageView);

        pager.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(shownPager(activity));
    }

    @Test
    public void theOriginalIsOfferedOnlyWhileNotOnTheDevice() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri big = Uri.fromFile(new File(picture(activity, "big.png")));
        Uri kept = Uri.fromFile(new File(picture(activity, "kept.png")));
        Uri missing = Uri.fromFile(new File(activity.getCacheDir(), "missing.png"));
        List<GalleryData> data = new ArrayList<>();
        data.add(new OriginalImage(big, big, kept, 2048) {
        });
        data.add(new OriginalImage(big, big, missing, 2048) {
        });
        Gallery<List<GalleryData>> gallery = Gallery.with(activity);
        gallery.data(data).start();
        GalleryPager pager = shownPager(activity);

        assertEquals(View.GONE, originalButton(pager, 0).getVisibility());
        View offered = originalButton(pager, 1);
        assertEquals(View.VISIBLE, offered.getVisibility());

        offered.performClick();
        assertEquals(View.GONE, offered.getVisibility());
    }

    @Test
    public void anOriginalAfterAPlainPictureIsStillOffered() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri big = Uri.fromFile(new File(picture(activity, "big.png")));
        Uri missing = Uri.fromFile(new File(activity.getCacheDir(), "missing.png"));
        List<GalleryData> data = new ArrayList<>();
        data.add(GalleryImage.newImage(big, big));
        data.add(new OriginalImage(big, big, missing, 2048) {
        });
        Gallery<List<GalleryData>> gallery = Gallery.with(activity);
        gallery.data(data).start();
        GalleryPager pager = shownPager(activity);

        assertEquals(View.VISIBLE, originalButton(pager, 1).getVisibility());
    }

    private static View originalButton(GalleryPager pager, int position) {
        RecyclePagerAdapter adapter = (RecyclePagerAdapter) pager.getViewPager().getAdapter();
        View page = (View) adapter.getGestureView(position).getParent();
        return page.findViewById(R.id.common_ui_gallery_page_original);
    }
}
