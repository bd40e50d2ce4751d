/*
 * Sets, reads and deletes a user's flower messages; each call makes its own MessageDao.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.Message;
import com.nd.android.backpacksystem.sdk.dao.MessageDao;
import com.nd.android.backpacksystem.sdk.serviceInterface.IMessageService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;

public class MessageServiceImpl implements IMessageService{

    public MessageServiceImpl() {
        // never true; keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 设置留言, 包括文本留言和语音留言
     */
    @Override
    public void setMessage(Message message) throws DaoException {
        MessageDao dao= new MessageDao();
        // These keys are the field names sent to the DAO: the ask text and voice go under
        // receive_message and receive_voice, and the thank text and voice go under thank_message
        // and thank_voice. If a getter returns null, the map stores a null value, since HashMap
        // allows null values.
        HashMap<String,Object> map = new HashMap<>();
        map.put("receive_message",message.getAskTextMessage());
        map.put("receive_voice",message.getAskVoiceMessage());
        map.put("thank_message",message.getThankTextMessage());
        map.put("thank_voice",message.getThankVoiceMessage());
        // The message fields travel in the second map; the first map is passed empty.
        dao.patch(new HashMap<String,Object>(),map);
    }

    /**
     * 获取留言
     */
    @Override
    public Message getMessage(long userId)throws DaoException {
        MessageDao dao= new MessageDao();
        return dao.getMessageByUserId(userId);
    }

    /**
     * 删除留言
     */
    @Override
    public void deleteMessage(int messageType,final int deleteType)throws DaoException {
        MessageDao dao= new MessageDao();
        HashMap<String,Object> map = new HashMap<String,Object>();
        dao.delete(map);
    }
}
