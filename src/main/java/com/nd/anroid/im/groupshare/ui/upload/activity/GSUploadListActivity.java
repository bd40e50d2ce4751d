package com.nd.anroid.im.groupshare.ui.upload.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of a group's share (GROUP_ID) still uploading.
 */
public class GSUploadListActivity extends CommonBaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cscollection_menu_upload_list);
        List<String> names = new ArrayList<>();
        ITenant tenant = GroupShareSDK.getInstance().getTenantByBizID(getIntent().getLongExtra(JumpUtils.GROUP_ID, 0));
        if (tenant != null) {
            for (IUploadFile file : tenant.getUploadFileList().getFiles()) {
                names.add(file.getData().getFileName());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
