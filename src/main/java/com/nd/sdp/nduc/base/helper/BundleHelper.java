/*
 * Wraps an Android Bundle in a builder that reads and writes a fixed set of keys: a view model
 * class, a fragment class, a list of binding items and a layout id. Each with* setter writes into
 * the wrapped bundle and returns this, so calls can be chained. build returns that same bundle,
 * and each get* reader casts whatever is stored under its key.
 */
package com.nd.sdp.nduc.base.helper;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.frame.BaseMvvmFragment;
import com.nd.sdp.nduc.base.frame.BaseViewModel;

import java.util.ArrayList;

public class BundleHelper {
    /**
     * When created through createByBundle this is the caller's own bundle, so every write shows up
     * there too.
     */
    protected Bundle mBundle;

    protected BundleHelper(Bundle bundle) {
        this.mBundle = bundle;
    }

    public Class<? extends BaseViewModel> getViewModelClass(){
        // Returns null when the key was never written; the unchecked cast relies on
        // withViewModelClass having stored a class.
        return (Class<? extends BaseViewModel>) this.mBundle.getSerializable("view_model_class");
    }

    public BundleHelper withViewModelClass(Class<? extends BaseViewModel> clazz){
        this.mBundle.putSerializable("view_model_class", clazz);
        return this;
    }

    public Class<? extends BaseMvvmFragment<? extends BaseViewModel>> getFragmentClass(){
        return (Class<? extends BaseMvvmFragment<? extends BaseViewModel>>) this.mBundle.getSerializable("fragment_class");
    }

    public BundleHelper withFragmentClass(Class<? extends BaseMvvmFragment<? extends BaseViewModel>> clazz){
        this.mBundle.putSerializable("fragment_class", clazz);
        return this;
    }

    public ArrayList<IDataBindingAdapterItem> getBindingData() {
        return (ArrayList<IDataBindingAdapterItem>) this.mBundle.getSerializable("binding_data");
    }

    public BundleHelper withBindingData(ArrayList<IDataBindingAdapterItem> data) {
        this.mBundle.putSerializable("binding_data", data);
        return this;
    }

    public int getLayoutId(){
        // Bundle.getInt yields 0 when no layout id was stored.
        return this.mBundle.getInt("layout_id");
    }

    public BundleHelper withLayoutId(int id){
        this.mBundle.putInt("layout_id", id);
        return this;
    }

    public Bundle build() {
        return mBundle;
    }

    public static BundleHelper create(){
        return new BundleHelper(new Bundle());
    }

    public static BundleHelper createByBundle(@NonNull Bundle bundle){
        return new BundleHelper(bundle);
    }
}
