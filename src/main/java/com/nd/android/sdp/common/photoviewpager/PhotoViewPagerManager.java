package com.nd.android.sdp.common.photoviewpager;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.nd.android.sdp.common.photoviewpager.pojo.Info;

import java.util.ArrayList;

/**
 * Opens pictures and videos full screen.
 */
public final class PhotoViewPagerManager {

    private PhotoViewPagerManager() {
    }

    /**
     * Opens the item at the position of the list with the viewer of its type.
     *
     * @param view     the view that showed the item's preview, may be null
     * @param callback gives preview views of other items, may be null
     * @throws IndexOutOfBoundsException when the position is not in the list
     * @throws android.content.ActivityNotFoundException when nothing can show the item
     */
    public static void startView(FragmentActivity activity, ImageView view, ArrayList<Info> infos, int position,
                                 Callback callback) {
        Info info = infos.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(info.getUrl()), info.getMimeType());
        activity.startActivity(intent);
    }
}
