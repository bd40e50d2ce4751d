/*
 * Contract for a form answer: a code and a result of caller-chosen type.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

public interface IAuthInfo {

    String getCode();

    <T> T getResult();
}
