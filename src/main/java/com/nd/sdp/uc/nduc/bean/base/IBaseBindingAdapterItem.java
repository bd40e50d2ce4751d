/*
 * Serializable list items that report a layout id resource as their view type.
 */
package com.nd.sdp.uc.nduc.bean.base;

import android.support.annotation.IdRes;

import java.io.Serializable;

public interface IBaseBindingAdapterItem extends Serializable{
    @IdRes
    public abstract int getItemViewType();
}
