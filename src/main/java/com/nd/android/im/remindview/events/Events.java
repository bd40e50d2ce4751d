/*
 * Base class for events that publish themselves on the default EventBus through post().
 */
package com.nd.android.im.remindview.events;

import com.nd.sdp.imapp.fix.ImAppFix;

import de.greenrobot.event.EventBus;

class Events {
    Events(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void post(){
        EventBus.getDefault().post(this);
    }
}
