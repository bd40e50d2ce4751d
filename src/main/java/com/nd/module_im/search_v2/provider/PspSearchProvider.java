package com.nd.module_im.search_v2.provider;

import com.nd.module_im.search_v2.pojo.OfficialAccountResult;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.MyOfficialAccounts;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * The public accounts the user follows whose name matches the keyword, page by page from the
 * accounts kept on the device.
 */
public class PspSearchProvider implements SearchProvider<OfficialAccountResult>, Serializable {

    @Override
    public boolean supportPage() {
        return true;
    }

    @Override
    public List<OfficialAccountResult> search(String key, int offset, int size, boolean includeSubOrgs) {
        List<OfficialAccountResult> results = new ArrayList<>();
        List<OfficialAccountDetail> details = MyOfficialAccounts.INSTANCE.searchLocalOfficialAccount(key, offset, size);
        if (details == null) {
            return results;
        }
        for (OfficialAccountDetail detail : details) {
            // the device's search found it, so a name that does not hold the keyword as it is
            // written still counts as a match inside it
            MatchTypes match = key == null ? MatchTypes.NO_MATCH : MatchTypes.getMatchTypes(key, detail.getPsp_name());
            results.add(OfficialAccountResult.newInstance(String.valueOf(detail.getUri()), detail.getPsp_name(),
                    detail.getConv_id(), detail.getType(), match == MatchTypes.NO_MATCH ? MatchTypes.CENTER : match));
        }
        return results;
    }
}
