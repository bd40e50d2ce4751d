/*
 * Observable checked-state holder for a leaf. setStateForce writes any value, while
 * setStateIfAllowed refuses every change once the state is 3 or 4 and returns the state actually
 * in effect.
 */
package com.nd.sdp.nduc.selector.binding.sel;

import android.databinding.ObservableInt;

import com.nd.sdp.imapp.fix.ImAppFix;

public class LeafState {

    private ObservableInt mState;

    public LeafState(int initState) {
        mState = new ObservableInt(initState);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ObservableInt getStateObservable() {
        return mState;
    }

    public int getState() {
        return mState.get();
    }

    public void setStateForce(int newState) {
        mState.set(newState);
    }

    /**
     * E.g. state 3, request 2: stays 3 and returns 3. State 2, request 1: becomes 1 and returns 1.
     */
    public int setStateIfAllowed(int newState) {
        int currentState = getState();
        if (currentState != newState) {
            // 状态 3、4 不允许再修改
            if (currentState != 3 && currentState != 4) {
                mState.set(newState);
                currentState = newState;
            }
        }
        return currentState;
    }

    public static boolean isCheckedState(int state) {
        return state == 1 || state == 3;
    }
}
