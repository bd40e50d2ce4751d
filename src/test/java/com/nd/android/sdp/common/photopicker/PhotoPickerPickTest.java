package com.nd.android.sdp.common.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * The IM photo entry (PermissionUtils) opens the photo picker; the picker lists the pictures of the
 * device's media store (a small one here, three pictures), the user ticks two and taps done: the
 * caller gets their paths back. The picker's limit: with two at most, a third tick is refused with
 * a toast and the choice stays two.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerPickTest {

    /** The device's media store as the picker asks it: the files table, with the picker's selection, order and page. */
    public static class MediaStore extends ContentProvider {
        public static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table files (_id integer primary key, _data text, date_added integer,"
                    + " media_type integer, _size integer, parent integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            return select(projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                    args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString("android:query-arg-sql-limit"));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return select(projection, selection, selectionArgs, sortOrder, null);
        }

        private static Cursor select(String[] projection, String selection, String[] args, String order, String limit) {
            return db.rawQuery("select " + (projection == null ? "*" : TextUtils.join(",", projection)) + " from files"
                    + (selection == null ? "" : " where " + selection) + (order == null ? "" : " order by " + order)
                    + (limit == null ? "" : " limit " + limit), args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private final String[] paths = new String[3];

    @Before
    public void threePicturesInTheMediaStore() throws Exception {
        Robolectric.setupContentProvider(MediaStore.class, "media");
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            File picture = new File(dir, "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            paths[i] = picture.getPath();
            MediaStore.db.execSQL("insert into files values (?, ?, ?, 1, 4, 7)",
                    new Object[]{i + 1, paths[i], 1000 + i});
        }
    }

    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The picker the host started, with its grid filled. */
    private PhotoPickerActivity openPicker(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), intent.getComponent().getClassName());
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        for (int i = 0; i < 20 && grid.getAdapter().getItemCount() < 4; i++) {
            idle();
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return picker;
    }

    /** Ticks the picture in the grid cell (cell 0 is the camera). */
    private static void tick(PhotoPickerActivity picker, int cell) {
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        grid.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.v_selected).performClick();
        idle();
    }

    @Test
    public void theChosenPicturesGoBackToTheCaller() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionUtils.ensurePhotoAndStart(host);
        PhotoPickerActivity picker = openPicker(host);
        assertEquals(4, ((RecyclerView) picker.findViewById(R.id.rv_photos)).getAdapter().getItemCount());

        tick(picker, 1);
        tick(picker, 3);
        Button done = picker.findViewById(R.id.picker_done);
        done.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        PhotoPickerResult result = shadowOf(picker).getResultIntent().getParcelableExtra("SELECTED_PHOTOS_V2");
        assertNotNull(result);
        // newest first: cell 1 is the last picture added, cell 3 the first
        assertEquals(Arrays.asList(paths[2], paths[0]), result.getPathList());
    }

    @Test
    public void aTickPastTheLimitIsRefused() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPickerActivity.startWithConfig(host, 1, new PickerConfig.Builder().setMaxCount(2).build());
        PhotoPickerActivity picker = openPicker(host);
        tick(picker, 1);
        tick(picker, 2);
        tick(picker, 3);

        assertEquals(picker.getString(R.string.picker_over_max_count_tips, 2), ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.picker_done).performClick();
        PhotoPickerResult result = shadowOf(picker).getResultIntent().getParcelableExtra("SELECTED_PHOTOS_V2");
        assertEquals(Arrays.asList(paths[2], paths[1]), result.getPathList());
    }
}
