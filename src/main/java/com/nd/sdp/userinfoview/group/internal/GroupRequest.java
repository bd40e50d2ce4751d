/*
 * Carries the parameters for building a group user-info view and keeps spare instances in a static
 * linked pool. obtain pops a pooled instance or constructs one, callers fill the public fields,
 * and recycle clears them, recycles the default avatar and nickname, and pushes the instance back.
 * The next field links pool entries and is also written to and read from a Parcel. CREATOR
 * rebuilds instances through obtain, reading fields in the same order writeToParcel writes them.
 * All pool changes are guarded by one shared lock object.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.group.IUIVGMeasureListener;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.single.default_params.DefaultAvatar;
import com.nd.sdp.userinfoview.single.default_params.DefaultNickname;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建群组View的请求体
 */
@SuppressWarnings("deprecation")
public final class GroupRequest implements Parcelable {
        
    /**
     * 计算宽度的宽度值
     */
    public int mWidth = 0;

    /**
     * View要插入的父VIew宽度值
     * add 时 真实宽度
     */
    public int mInsertViewWidth = 0;

    /**
     * 创建View的上下文
     */
    public Context mContext;

    /**
     * 请求模板的Id
     */
    public String mTemplateId;

    /**
     * 用户id
     */
    public long mUid;

    /**
     * 附加参数
     */
    public Map<String,String> mExtraParams;

    /**
     * 在数据还未到达时展示的nickname
     */
    public DefaultNickname mDefaultNickname;

    /**
     * 数据还没到达时显示头像
     */
    public DefaultAvatar mDefaultAvatar;

    /**
     * 默认view类型
     */
    public int mDefaultViewType;

    /**
     * 在计算和展示View时，集成业务方可以在不同阶段注入相应的逻辑
     */
    public IUIVGMeasureListener mMeasureListener;

    /**
     * 要回收的那个条目item view
     */
    public IUserInfoGroupView mRecycleUIV;


    /**
     * 要插入到控制的view
     */
    public View mInsertView;


    /**
     * While the instance sits in the pool, this points to the next free instance. obtain sets it
     * to null when handing the instance out.
     */
    GroupRequest next;

    // 同步用于pool
    private static final Object sPoolSync = new Object();
    // 用于对象池
    private static GroupRequest sPool;
    // 用于对象池 记录当前大小
    private static int sPoolSize = 0;
    // 最大对象池大小
    private static final int MAX_POOL_SIZE = 1000;

    /**
     * 从对象池中获取空闲对象，空闲对象为空时，创建之
     * @return 请求对象
     */
    public static GroupRequest obtain(){
        // The pool head is popped under the lock. When the pool is empty, a new instance is built
        // outside the lock because construction touches no shared state.
        synchronized (sPoolSync) {
            if(sPool != null){
                GroupRequest req=sPool;
                sPool=sPool.next;
                // Unlinking stops the returned instance from keeping the rest of the pool
                // reachable through its next field.
                req.next=null;
                sPoolSize--;
                return req;
            }
        }
        return new GroupRequest();
    }

    /**
     * 将可用对象归还给对象池
     */
    public void recycle(){
        // References are cleared before the instance enters the static pool, so pooled instances
        // keep no context, view, listener or parameter map alive.
        mContext = null;
        mWidth = 0;
        mInsertViewWidth = 0;
        mInsertView = null;
        mRecycleUIV = null;
        mTemplateId = null;
        mUid = 0;
        mExtraParams = null;
        mMeasureListener = null;

        if (mDefaultAvatar != null){
            mDefaultAvatar.recycle();
        }

        mDefaultAvatar = null;
        
        if(mDefaultNickname != null){
            mDefaultNickname.recycle();
        }

        mDefaultNickname = null;
        
        // 同步 pool 操作，从头部插入一个
        synchronized (sPoolSync) {
            // Once MAX_POOL_SIZE (1000) instances are pooled, a further recycled instance is not
            // linked in and is left for garbage collection.
            if (sPoolSize < MAX_POOL_SIZE) {
                next=sPool;
                sPool=this;
                sPoolSize++;
            }
        }
    }

    private GroupRequest(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     * Fields must be read in exactly the order writeToParcel writes them; changing one method
     * without the other makes later reads come from the wrong position. The map is always rebuilt,
     * so mExtraParams is never null after a read. Context, listener and view fields are not
     * parceled.
     */
    private void readFromParcel(Parcel in){
        mWidth = in.readInt();
        mInsertViewWidth = in.readInt();
        mTemplateId = in.readString();
        mUid = in.readLong();
        int size = in.readInt();
        mExtraParams = new HashMap<>(size);
        for (int j = 0; j < size; j++) {
            String key = in.readString();
            String value = in.readString();
            mExtraParams.put(key,value);
        }
        mDefaultViewType = in.readInt();
        mDefaultNickname = in.readParcelable(DefaultNickname.class.getClassLoader());
        mDefaultAvatar = in.readParcelable(DefaultAvatar.class.getClassLoader());
        // next is parceled as a nested GroupRequest, so a linked chain is written and read
        // recursively, one instance per link.
        next = in.readParcelable(GroupRequest.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mWidth);
        dest.writeInt(mInsertViewWidth);
        dest.writeString(mTemplateId);
        dest.writeLong(mUid);
        // A null mExtraParams is written as an empty map. A null key or value round-trips as
        // null through writeString and readString.
        Map<String,String> extraParams = mExtraParams != null ? mExtraParams : new HashMap<String,String>();
        dest.writeInt(extraParams.size());
        for (Map.Entry<String,String> entry : extraParams.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(mDefaultViewType);
        dest.writeParcelable(mDefaultNickname,flags);
        dest.writeParcelable(mDefaultAvatar,flags);
        dest.writeParcelable(next,flags);
    }

    public static final Creator<GroupRequest> CREATOR =
            new Creator<GroupRequest>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public GroupRequest createFromParcel(Parcel in) {

                    // Instances read from a Parcel are taken through obtain, so they can be
                    // recycled in the same way as obtained ones.
                    GroupRequest groupRequest = GroupRequest.obtain();
                    groupRequest.readFromParcel(in);
                    return groupRequest;
                }

                @Override
                public GroupRequest[] newArray(int size) {
                    return new GroupRequest[size];
                }
            };
}
