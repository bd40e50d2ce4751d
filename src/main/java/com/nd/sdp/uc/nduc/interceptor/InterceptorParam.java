/*
 * Carries a Bundle and a Context through the interceptor chain, using fluent setters that each
 * return this. The bundle starts out null: with(Bundle) must be called with a non-null bundle
 * before any withX or withAll call, or those calls throw a NullPointerException. The typed withX
 * methods write straight into that one stored bundle, which every interceptor in the chain shares.
 */
package com.nd.sdp.uc.nduc.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拦截器And 写入的数据
 */

public final class InterceptorParam {
    /**
     * Stays null until with() receives a non-null bundle. The reference is stored, not copied, so
     * later puts also show up in the caller's bundle.
     */
    private Bundle mBundle;
    private Context mContext;

    public InterceptorParam() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Bundle getExtras() {
        return mBundle;
    }

    public InterceptorParam with(Bundle bundle) {
        // Passing null keeps the bundle already stored rather than clearing it.
        if (null != bundle) {
            mBundle = bundle;
        }
        return this;
    }

    public InterceptorParam withAll(@Nullable Bundle bundle) {
        if (null != bundle) {
            // Merges the given bundle into the stored one; on a duplicate key, the given bundle's
            // value wins.
            mBundle.putAll(bundle);
        }
        return this;
    }

    public InterceptorParam withString(@Nullable String key, @Nullable String value) {
        // Like every typed setter below, this writes into mBundle directly and replaces any value
        // already stored under the same key.
        mBundle.putString(key, value);
        return this;
    }

    public InterceptorParam withBoolean(@Nullable String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public InterceptorParam withShort(@Nullable String key, short value) {
        mBundle.putShort(key, value);
        return this;
    }

    public InterceptorParam withInt(@Nullable String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public InterceptorParam withLong(@Nullable String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public InterceptorParam withDouble(@Nullable String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    public InterceptorParam withByte(@Nullable String key, byte value) {
        mBundle.putByte(key, value);
        return this;
    }

    public InterceptorParam withChar(@Nullable String key, char value) {
        mBundle.putChar(key, value);
        return this;
    }

    public InterceptorParam withFloat(@Nullable String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    public InterceptorParam withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        mBundle.putCharSequence(key, value);
        return this;
    }

    public InterceptorParam withParcelable(@Nullable String key, @Nullable Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public InterceptorParam withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        mBundle.putParcelableArray(key, value);
        return this;
    }

    public InterceptorParam withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    public InterceptorParam withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        mBundle.putSparseParcelableArray(key, value);
        return this;
    }

    public InterceptorParam withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        mBundle.putIntegerArrayList(key, value);
        return this;
    }

    public InterceptorParam withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }

    public InterceptorParam withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        mBundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public InterceptorParam withSerializable(@Nullable String key, @Nullable Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public InterceptorParam withByteArray(@Nullable String key, @Nullable byte[] value) {
        mBundle.putByteArray(key, value);
        return this;
    }

    public InterceptorParam withShortArray(@Nullable String key, @Nullable short[] value) {
        mBundle.putShortArray(key, value);
        return this;
    }

    public InterceptorParam withCharArray(@Nullable String key, @Nullable char[] value) {
        mBundle.putCharArray(key, value);
        return this;
    }

    public InterceptorParam withFloatArray(@Nullable String key, @Nullable float[] value) {
        mBundle.putFloatArray(key, value);
        return this;
    }

    public InterceptorParam withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        mBundle.putCharSequenceArray(key, value);
        return this;
    }

    public InterceptorParam withBundle(@Nullable String key, @Nullable Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }

    public InterceptorParam withContext(@Nullable Context context) {
        // Stored separately from the bundle and may be null; getContext returns whatever was set
        // last.
        mContext = context;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public String toString() {
        // Shows the bundle's contents, then Object's default toString on the next line.
        return "InterceptorParam{" +
                " mBundle=" + mBundle +
                "}\n" + super.toString();
    }
}
