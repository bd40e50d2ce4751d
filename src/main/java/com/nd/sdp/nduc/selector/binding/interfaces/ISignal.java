/*
 * Exposes an ObservableInt that bindings can watch as a signal.
 */
package com.nd.sdp.nduc.selector.binding.interfaces;

import android.databinding.ObservableInt;

public interface ISignal {
    ObservableInt getSignal();
}
