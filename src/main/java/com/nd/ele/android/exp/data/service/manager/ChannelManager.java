/*
 * Exposes the channel resource search to the data layer. It forwards each ResourceQuery to the
 * ChannelApi inherited from BaseManager and returns that API's Observable unchanged.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.questionnaire.PagerResultEsResourceVo;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceQuery;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

public class ChannelManager extends BaseManager implements DataLayer.ChannelApiService {
    public ChannelManager() {
  if (Boolean.FALSE) {
   System.out.println(ImAppFix.class);
  }
 }

    @Override
    public Observable<PagerResultEsResourceVo> queryResource(ResourceQuery resourceQuery) {
        return getChannelApi().queryResource(resourceQuery);
    }
}
