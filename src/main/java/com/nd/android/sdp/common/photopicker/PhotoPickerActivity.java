package com.nd.android.sdp.common.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photopicker.fragment.BasePickerFragment;
import com.nd.android.sdp.common.photopicker.fragment.PhotoPickerFragmentV1;
import com.nd.android.sdp.common.photopicker.fragment.PhotoPickerFragmentV2;
import com.nd.android.sdp.common.photopicker.fragment.callback.IPhotoPickerCallback;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;

/**
 * The photo picker's page: the device's photos (and videos when the {@link PickerConfig} says so)
 * in a grid by folder, from which the user chooses up to the configured count; its done button
 * hands the choice back: {@code SELECTED_PHOTOS_V2} a {@link PhotoPickerResult} (paths, uris,
 * whether the originals were asked for) and {@link #KEY_SELECTED_PHOTO_INCLUDE_VIDEO} a
 * {@link PhotoIncludeVideoResult} (the key PhotoPickerManger reads it back with). Version "2.0" of the config shows the newer grid.
 */
public class PhotoPickerActivity extends CommonBaseCompatActivity implements IPhotoPickerCallback {

    public static final String EXTRA_KEY_CONFIG = "CONFIG";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS_V2";
    public static final String KEY_SELECTED_PHOTO_INCLUDE_VIDEO = "selected_photo_include_video";
    private static final String TAG_PICKER = "photo_picker_fragment";

    private PickerConfig mConfig;
    private BasePickerFragment mPickerFragment;
    private View mCompleteButtonView;
    private Button mDoneButton;

    public static String[] getStoragePermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static void startWithConfig(Activity activity, int requestCode, PickerConfig config) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_KEY_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithConfig(Fragment fragment, int requestCode, PickerConfig config) {
        Intent intent = new Intent(fragment.getActivity(), PhotoPickerActivity.class);
        intent.putExtra(EXTRA_KEY_CONFIG, config);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.initLoader(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_activity_photo_picker);

        mConfig = (PickerConfig) getIntent().getSerializableExtra(EXTRA_KEY_CONFIG);
        if (mConfig == null) {
            mConfig = new PickerConfig.Builder().build();
        }
        mCompleteButtonView = getLayoutInflater().inflate(R.layout.picker_view_done_button, null, false);
        mDoneButton = (Button) mCompleteButtonView.findViewById(R.id.picker_done);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        onSelectChange(0);

        if (savedInstanceState != null) {
            mPickerFragment = (BasePickerFragment) getSupportFragmentManager().findFragmentByTag(TAG_PICKER);
        }
        if (mPickerFragment == null) {
            mPickerFragment = (BasePickerFragment) ("2.0".equals(mConfig.photoVersion())
                    ? PhotoPickerFragmentV2.newInstance(mConfig) : PhotoPickerFragmentV1.newInstance(mConfig));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.picker_fragment_container, mPickerFragment, TAG_PICKER)
                    .commit();
        }
    }

    /** Hands the chosen photos back to the caller and closes the picker. */
    private void finishWithSelection() {
        ArrayList<IPickerData> selected = mPickerFragment.getSelectPhotoList();
        boolean original = mPickerFragment.getOriginal();
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (IPickerData data : selected) {
            paths.add(data.getPath());
            uris.add(data.getUri());
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED_PHOTOS, new PhotoPickerResult(paths, uris, original));
        intent.putExtra(KEY_SELECTED_PHOTO_INCLUDE_VIDEO, new PhotoIncludeVideoResult(selected, original));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelectChange(int count) {
        String text = getString(mConfig.getDoneTextRes() != 0 ? mConfig.getDoneTextRes() : R.string.picker_done);
        if (count > 0) {
            text += "(" + count + "/" + mConfig.getMaxCount() + ")";
        }
        mDoneButton.setText(text);
        mDoneButton.setEnabled(count > 0);
    }

    @Override
    public View getCompleteButtonView() {
        return mCompleteButtonView;
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open folder list closes first; otherwise the picker closes with nothing chosen.
        if (mPickerFragment == null || mPickerFragment.isDirectoryGone()) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
