package nd.sdp.android.im.contact.psp.observer;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * Told when the user's public accounts change: subscribed, unsubscribed, cancelled, changed,
 * their logo or menu changed, or a collect cancelled.
 */
public interface IOAStatusObserver {

    void onOfficialAccountSubed(OfficialAccountDetail detail);

    void onOfficialAccountUnsubed(OfficialAccountDetail detail);

    void onOfficialAccountCanceled(long pspId);

    void onOfficialAccountChanged(OfficialAccountDetail detail);

    void onOfficialAccountLogoChanged(OfficialAccountDetail detail);

    void onOfficialAccountMenuChanged(OfficialAccountDetail detail);

    void onOfficialAccountUnCollect(OfficialAccountDetail detail);
}
