/*
 * Event that carries reminder alert settings: a bit mask of enabled alert kinds plus a duration
 * and an expiry value. Builder sets or clears one bit per alert kind and build() creates the
 * event, which is then sent with post() inherited from Events. Each getter tests the same bit its
 * setter wrote.
 */
package com.nd.android.im.remindview.events;

import com.nd.sdp.imapp.fix.ImAppFix;

public class AlarmChangeEvents extends Events {

    private int mAlarmType;
    private int mDuration;
    private int mExpired;

    /**
     * These are shift amounts, not masks: vibrate is bit value 2, bell 4, clock 8 and popup 16,
     * and bit value 1 is never used.
     */
    private static final int TYPE_VIBRATE = 1;
    private static final int TYPE_BELL = 2;
    private static final int TYPE_CLOCK = 3;


    private static final int TYPE_POPUP = 4;

    /**
     * Package-private, so code outside this package must create instances through Builder.
     */
    AlarmChangeEvents(int pAlarmType, int pDuration, int pExpired){
        this.mAlarmType = pAlarmType;
        this.mDuration = pDuration;
        this.mExpired = pExpired;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The shift binds tighter than &, so this reads mAlarmType & (1 << 1).
     */
    public boolean getVibrateEnable(){
        return (mAlarmType & 1 << TYPE_VIBRATE) != 0;
    }

    public boolean getBellEnable(){
        return (mAlarmType & 1 << TYPE_BELL) != 0;
    }

    public boolean getClockEnable() {
        return (mAlarmType & 1 << TYPE_CLOCK) != 0;
    }

    public boolean getPopupEnable(){
        return (mAlarmType & 1 << TYPE_POPUP) != 0;
    }

    public int getDuration(){
        return mDuration;
    }

    public int getExpired(){
        return mExpired;
    }

    public static class Builder{
        /**
         * Fields that are never set go into the event as 0.
         */
        int type;
        int duration;
        int expired;

        public Builder(){
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Builder setVibrate(boolean pEnable){
            setValue(pEnable, TYPE_VIBRATE);
            return this;
        }

        public Builder setBell(boolean pEnable){
            setValue(pEnable, TYPE_BELL);
            return this;
        }

        public Builder setClock(boolean pEnable) {
            setValue(pEnable, TYPE_CLOCK);
            return this;
        }

        public Builder setPopup(boolean pEnable){
            setValue(pEnable, TYPE_POPUP);
            return this;
        }

        public Builder setDuration(int pDuration){
            this.duration = pDuration;
            return this;
        }

        public Builder setExpired(int pExpired){
            this.expired = pExpired;
            return this;
        }

        /**
         * Changes only the bit for pType; for example, type 6 (vibrate and bell) after
         * setBell(false) becomes 2.
         */
        private void setValue(boolean pEnable, int pType){
            if(pEnable){
                this.type |= 1 << pType;
            } else {
                this.type &= ~(1 << pType);
            }
        }

        public AlarmChangeEvents build(){
            return new AlarmChangeEvents(type, duration, expired);
        }
    }
}
