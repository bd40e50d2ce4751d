/*
 * Fetches a feedback template by its id or by a code, each a static call that returns the
 * Observable from BizClient's API unchanged.
 */
package nd.sdp.elearning.feedback.service;

import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.elearning.feedback.base.BizClient;
import nd.sdp.elearning.feedback.model.FeedbackTemplate;

import rx.Observable;

public class FeedbackService {

    public FeedbackService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Observable<FeedbackTemplate> getTemplate(String feedbackTemplateId){
        return  BizClient.getApi().getFeedBack(feedbackTemplateId);
    }

    public static Observable<FeedbackTemplate> getTemplateByCode(String code){
        return  BizClient.getApi().getFeedBackByCode(code);
    }

}
