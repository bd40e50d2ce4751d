/*
 * Manual test screen: the fragment reads a resource id and a content library id from two text
 * fields. Through two buttons it opens either the content player or the live transfer screen with
 * those values. The fields are read at click time, so edits made after the view is built are used.
 */
package com.nd.hy.android.content.lib.player.view.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.content.lib.player.base.BaseFragment;
import com.nd.hy.android.content.lib.player.view.ContentPlayerActivity;
import com.nd.hy.android.content.lib.player.view.transfer.LiveTransferActivity;

import org.apache.http.util.TextUtils;

public class TestFragment extends BaseFragment {

    public TestFragment() {
    }

    public static TestFragment newInstance() {
        Bundle args = new Bundle();
        TestFragment fragment = new TestFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private EditText etResId;
    private EditText etContLibId;

    @Override
    protected int getLayoutId() {
        return R.layout.el_content_lib_test_fragment;
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        etResId = (EditText) findViewCall(R.id.et_resource_id);
        etContLibId = (EditText) findViewCall(R.id.et_library_content_id);
        Button button = findViewCall(R.id.bt_player);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String resId = etResId.getText().toString();
                String contLib = etContLibId.getText().toString();
                // Both fields must be non-empty; if either is blank the tap does nothing, so the
                // player is never opened with a missing id.
                if (!TextUtils.isEmpty(resId) && !TextUtils.isEmpty(contLib)){
                    ContentPlayerActivity.startActivity(getActivity(),resId, contLib);
                }
            }
        });

        Button btLiveLoading = findViewCall(R.id.bt_live_loading);
        btLiveLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String resId = etResId.getText().toString();
                // The single resource id field supplies both aid and bid; LiveTransferActivity
                // decides on bid, so an empty field or "0" makes that screen show a message and
                // close.
                LiveTransferActivity.startActivity(getActivity(),resId, resId);

            }
        });
    }
}
