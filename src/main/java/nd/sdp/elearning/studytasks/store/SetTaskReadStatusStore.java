package nd.sdp.elearning.studytasks.store;

import nd.sdp.elearning.studytasks.request.TaskApi;
import rx.Observable;

/**
 * Marks the signed-in user's task read.
 */
public class SetTaskReadStatusStore {

    public static SetTaskReadStatusStore get() {
        return new SetTaskReadStatusStore();
    }

    public Observable<Void> setReadStatus(final String taskId) {
        return Observable.fromCallable(() -> {
            TaskApi.put("v1/user/tasks/" + taskId + "/read");
            return (Void) null;
        });
    }
}
