/*
 * Observable state holder built like LeafState, except the locked states are 3 and 5, and
 * unconditional writes go through setState.
 */
package com.nd.sdp.nduc.selector.binding.sel;

import android.databinding.ObservableInt;

import com.nd.sdp.imapp.fix.ImAppFix;

public class NodeState {

    private ObservableInt mState;

    public NodeState(int initState) {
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

    /**
     * From 5, a request for 1 leaves 5 and returns 5; from 2 it becomes 1 and returns 1.
     */
    public int setStateIfAllowed(int newState) {
        int currentState = getState();
        if (currentState != newState) {
            // 状态 3、5 不允许再修改
            if (currentState != 3 && currentState != 5) {
                mState.set(newState);
                currentState = newState;
            }
        }
        return currentState;
    }

    public void setState(int newState) {
        mState.set(newState);
    }

}
