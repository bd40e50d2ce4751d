/*
 * First form screen for joining an organisation. It reads the organisation id from the arguments,
 * lays out a title and a complete button, and lets the base class insert the remote attribute
 * fields between them. Completing submits with node 0, and the join outcome opens the result
 * fragment.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

import android.os.Bundle;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.uc.nduc.bean.databinding.Item;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.AddingOrgAccountResultFragment;

public class FillingAuthInfoViewModel extends AuthInfoViewModel<Item> {

    private static final String TAG = FillingAuthInfoViewModel.class.getSimpleName();

    private long mOrgId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BundleHelper bundleHelper = BundleHelper.createByBundle(getBundle());
        mOrgId = bundleHelper.getOrgId();

        // The title and then the button must be added before generateAuthInfoItems runs, since
        // fields are inserted before the last item and the button check casts that item.
        getLayoutDataHelper().addItem(generateTitleItem(R.string.nduc_filling_auth_info_title));
        getLayoutDataHelper().addItem(generateCompleteButtonItem());

        initRecycleView();

        generateAuthInfoItems(mOrgId);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.nduc_empty);
    }

    @Override
    protected void onComplete() {
        joinOrg(mOrgId, 0);
    }

    @Override
    protected void onSuccess(int joinedType) {
        // A direct join (1) maps to result type 1; the application case (0) and any other value
        // map to 2.
        int addingResultType = joinedType == 1
                ? 1
                : 2;

        Bundle bundle = BundleHelper.create()
                .withAddingResultType(addingResultType)
                .build();

        switchFragment(AddingOrgAccountResultFragment.class, bundle);
    }
}
