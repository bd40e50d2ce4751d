package nd.sdp.elearning.autoform;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/** The form service (the component's custom_form_host): a form's definition and its records. */
public interface FormProtocol {

    /** The form: its title and fields (name, label, type). */
    @GET("forms/{form_id}")
    Observable<JsonObject> getForm(@Path("form_id") String formId);

    /** Sends a filled form: the caller's data and the fields' values. */
    @POST("forms/{form_id}/records")
    Observable<JsonObject> addRecord(@Path("form_id") String formId, @Body JsonObject record);
}
