/*
 * Changes who belongs to an offline exam or to one of its rooms. It forwards the exam id, the room
 * id where one is needed, and a list of user ids to the OfflineExamApi from BaseManager. Each
 * Observable emits Void, so a caller learns only whether the call completed or failed.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;

public class OfflineExamManager extends BaseManager implements DataLayer.OfflineExamService {
    public OfflineExamManager() {
  if (Boolean.FALSE) {
   System.out.println(ImAppFix.class);
  }
 }

    @Override
    public Observable<Void> addExamUser(String examId, List<Long> userIds) {
        return getOfflineExamApi().addExamUser(examId, userIds);
    }

    @Override
    public Observable<Void> addRoomUser(String examId, String roomId, List<Long> userIds) {
        return getOfflineExamApi().addRoomUser(examId, roomId, userIds);
    }

    @Override
    public Observable<Void> removeRoomUser(String examId, String roomId, List<Long> userIds) {
        return getOfflineExamApi().removeRoomUser(examId, roomId, userIds);
    }
}
