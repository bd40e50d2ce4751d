/*
 * Supplies the invitation's file transfer session as an Observable.
 */
package com.nd.module_im.group.invitation;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;

import rx.Observable;

public interface IGroupInvitationSessionProvider {
    Observable<CSSession> getInvitationSessionObservable();
}
