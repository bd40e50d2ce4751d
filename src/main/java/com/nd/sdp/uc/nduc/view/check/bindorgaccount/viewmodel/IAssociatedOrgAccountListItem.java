/*
 * Contract for a list entry exposing a user id and selection flag.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel;

public interface IAssociatedOrgAccountListItem {

    long getUserId();

    void setIsSelected(boolean isSelected);
}
