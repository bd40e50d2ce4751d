/*
 * Enum singleton wrapping an RxJava PublishSubject. MyOfficialAccounts pushes each successfully
 * loaded account list here, and subscribers get only the lists emitted after they subscribe.
 */
package nd.sdp.android.im.contact.psp;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * @Description: 公共号初始化观察者
 */
public enum PspInitPublisher {
    INTSANCE;

    PublishSubject<List<OfficialAccountDetail>> initSubject = PublishSubject.create();

    PspInitPublisher() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void notifyInitComplete(List<OfficialAccountDetail> list){
        initSubject.onNext(list);
    }

    public Observable<List<OfficialAccountDetail>> getInitPublisher(){
        // asObservable hides the subject, so callers can listen but cannot emit.
        return   initSubject.asObservable();
    }

}
