/*
 * Contract for bindable items: the layout to inflate and a tag; items are Serializable.
 */
package com.nd.sdp.nduc.base.binding;

import java.io.Serializable;

public interface IDataBindingAdapterItem extends Serializable {

    int getItemLayoutId();

    int getItemTag();

}
