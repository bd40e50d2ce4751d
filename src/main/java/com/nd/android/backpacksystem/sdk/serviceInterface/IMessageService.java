package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.Message;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The current user's ask and thank messages (text and voice) sent with items.
 */
public interface IMessageService {

    void setMessage(Message message) throws DaoException;

    Message getMessage(long userId) throws DaoException;

    void deleteMessage(int messageType, int deleteType) throws DaoException;
}
