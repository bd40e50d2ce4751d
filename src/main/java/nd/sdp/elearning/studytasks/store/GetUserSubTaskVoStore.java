package nd.sdp.elearning.studytasks.store;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import nd.sdp.elearning.studytasks.module.UserSubTaskVo;
import nd.sdp.elearning.studytasks.request.TaskApi;
import rx.Observable;

/**
 * The sub tasks of the signed-in user's task, with the study detail (resources and chapters) when
 * asked for.
 */
public class GetUserSubTaskVoStore {

    public static GetUserSubTaskVoStore get() {
        return new GetUserSubTaskVoStore();
    }

    public Observable<List<UserSubTaskVo>> getUserSubTaskVo(final String taskId, final boolean withStudyDetail) {
        return Observable.fromCallable(() -> TaskApi.get("v1/user/tasks/" + taskId + "/subtasks?study_detail="
                + withStudyDetail, new TypeReference<List<UserSubTaskVo>>() {
        }));
    }
}
