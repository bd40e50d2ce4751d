/*
 * Registers the Content-Sender header. The service loader finds this class through its @Service
 * annotation, and putMap puts the header key with the LiveSenderMessageHeader class into the map
 * it is given.
 */
package com.torsavio.chatroom.core.im.msgheader;

import android.support.annotation.Keep;

import com.nd.sdp.android.serviceloader.annotation.Service;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.reconstruct.IMessageHeaderMapper;

@Keep
@Service(IMessageHeaderMapper.class)
public class LiveSenderMessageHeaderMapper implements IMessageHeaderMapper {
    public LiveSenderMessageHeaderMapper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void putMap(Map<String, Class<? extends BaseMessageHeader>> pMap) {
        pMap.put(LiveSenderMessageHeader.KEY, LiveSenderMessageHeader.class);
    }
}
