/*
 * Retrofit endpoints, relative to the AppConfig host, that fetch a feedback template as an
 * Observable, either by template id or by business code.
 */
package nd.sdp.elearning.feedback.base;

import nd.sdp.elearning.feedback.model.FeedbackTemplate;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface BizProtocol {
    @GET("feedback/templates/{feedback_template_id}")
    Observable<FeedbackTemplate> getFeedBack(@Path("feedback_template_id") String feedbackTemplateId);

    @GET("feedback/templates/biz/{code}")
    Observable<FeedbackTemplate> getFeedBackByCode(@Path("code") String code);
}
