/*
 * Supplies, as an Rx stream, the upload session that verification image tiles use when they upload
 * their files.
 */
package com.nd.module_im.group.verification.platter;

import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;

import rx.Observable;

public interface IGroupVerificationSessionProvider {
    Observable<CSSession> getGroupVerificationSessionObservable();
}
