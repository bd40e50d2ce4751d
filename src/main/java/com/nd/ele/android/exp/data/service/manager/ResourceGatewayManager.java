/*
 * Fetches reference paths, question lists and papers through the API object returned by
 * BaseManager's getResourceApi(). Each method forwards its arguments and returns the API's
 * Observable without change.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.RefPath;
import com.nd.ele.android.exp.data.model.ResourceParam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

/**
 * 资源内容API
 */
public class ResourceGatewayManager extends BaseManager implements DataLayer.ResourceGatewayService {

    public ResourceGatewayManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public Observable<RefPath> getRefPath() {
        return getResourceApi().getRefPath();
    }

    @Override
    public Observable<List<Question>> getQuestionActionList(List<ResourceParam> resourceParams) {
        // The resourceParams list is forwarded as the same reference, so an empty list reaches the
        // API unchanged.
        return getResourceApi().getQuestionActionList(resourceParams);
    }

    @Override
    public Observable<List<Question>> getQuestionStemList(List<ResourceParam> resourceParams) {
        // This takes the same list-of-ResourceParam input as getQuestionActionList but calls a
        // different API method.
        return getResourceApi().getQuestionStemList(resourceParams);
    }

    @Override
    public Observable<List<Paper>> getPapers(List<ResourceParam> resourceParams) {
        // The list is passed through as given, and the API's Observable of Paper list is returned
        // directly.
        return getResourceApi().getPapers(resourceParams);
    }
}
