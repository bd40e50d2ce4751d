/*
 * Service implementation of IShowGroupDetail that opens SearchGroupDetailActivity for a group with
 * no conditions. The intent extras carry whether it is the user's own group, the group id and an
 * optional detail map. It always reports true and has priority 0.
 */
package com.nd.module_im.group.impl.showDetail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;

import com.nd.android.im.extend_group.IShowGroupDetail;
import com.nd.module_im.group.activity.SearchGroupDetailActivity;
import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;

/**
 * 服务化的查看群详情
 */
@Keep
@Service(IShowGroupDetail.class)
public class ShowGroupDetail implements IShowGroupDetail {
    public ShowGroupDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public boolean show(Context context, long gid, boolean isMyGroup, HashMap<String, Object> detail) {

        Intent intent = new Intent(context, SearchGroupDetailActivity.class);

        // Android refuses to start an activity from an Application context unless
        // FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that case.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_MY_GROUP", isMyGroup);
        bundle.putLong("KEY_GID", gid);
        // The detail map is optional. When it is null, the KEY_DETAIL extra is simply absent.
        if (detail != null) {
            bundle.putSerializable("KEY_DETAIL", detail);
        }
        intent.putExtras(bundle);

        context.startActivity(intent);

        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
