package com.nd.android.sdp.common.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.nd.android.sdp.common.photopicker.adapter.DragImageListAdapter;
import com.nd.android.sdp.common.photopicker.entity.Photo;
import com.nd.android.sdp.common.photopicker.entity.PhotoWithPosition;
import com.nd.android.sdp.common.photopicker.event.CallbackItemTouch;
import com.nd.android.sdp.common.photopicker.event.ItemTouchHelperCallback;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picker's sort page: the chosen photos numbered in their order; dragging one moves it, the
 * done button hands the new order back under {@code photo_list}, back leaves the order as it was.
 */
public class DragImageActivity extends CommonBaseCompatActivity implements CallbackItemTouch {

    private static final String EXTRA_PHOTO_LIST = "photo_list";

    private final List<PhotoWithPosition> mPhotos = new ArrayList<>();
    private DragImageListAdapter mAdapter;

    public static void start(Activity activity, int requestCode, ArrayList<Photo> photos) {
        Intent intent = new Intent(activity, DragImageActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_PHOTO_LIST, photos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_drag_image);
        ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra(EXTRA_PHOTO_LIST);
        if (photos != null) {
            for (int i = 0; i < photos.size(); i++) {
                mPhotos.add(new PhotoWithPosition(photos.get(i), i + 1));
            }
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.picker_drag_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new DragImageListAdapter(this, mPhotos);
        list.setAdapter(mAdapter);
        new ItemTouchHelper(new ItemTouchHelperCallback(this)).attachToRecyclerView(list);

        findViewById(R.id.picker_drag_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Photo> sorted = new ArrayList<>();
                for (PhotoWithPosition item : mPhotos) {
                    sorted.add(item.photo);
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_PHOTO_LIST, sorted));
                finish();
            }
        });
    }

    @Override
    public void itemTouchOnMove(int oldPosition, int newPosition) {
        Collections.swap(mPhotos, oldPosition, newPosition);
        mPhotos.get(oldPosition).position = oldPosition + 1;
        mPhotos.get(newPosition).position = newPosition + 1;
        mAdapter.notifyItemMoved(oldPosition, newPosition);
        mAdapter.notifyItemChanged(oldPosition);
        mAdapter.notifyItemChanged(newPosition);
    }
}
