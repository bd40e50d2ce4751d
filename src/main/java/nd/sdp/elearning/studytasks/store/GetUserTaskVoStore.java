package nd.sdp.elearning.studytasks.store;

import com.fasterxml.jackson.core.type.TypeReference;

import nd.sdp.elearning.studytasks.module.UserTaskVo;
import nd.sdp.elearning.studytasks.request.TaskApi;
import rx.Observable;

/**
 * The signed-in user's task with its progress and introduction.
 */
public class GetUserTaskVoStore {

    public static GetUserTaskVoStore get() {
        return new GetUserTaskVoStore();
    }

    public Observable<UserTaskVo> getUserTaskVo(final String taskId) {
        return Observable.fromCallable(() -> TaskApi.get("v1/user/tasks/" + taskId, new TypeReference<UserTaskVo>() {
        }));
    }
}
