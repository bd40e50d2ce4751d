/*
 * Contract for view-stub items: a layout id plus an observable visibility.
 */
package com.nd.sdp.nduc.base.binding;

import android.databinding.ObservableInt;

public interface IViewStubDataBindingAdapterItem {

    int getItemLayoutId();

    ObservableInt getVisibility();

}
