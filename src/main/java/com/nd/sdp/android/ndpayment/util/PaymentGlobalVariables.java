/*
 * Keeps one process-wide set of payment settings and persists it by Java-serializing the whole
 * object into a string stored under one key in private SharedPreferences. getInstance must run
 * first: it binds the static SharedPreferences used by saveObject and readObject, then loads the
 * stored object or creates and stores a default one. Callers change fields through the setters and
 * must call save to write the object back; nothing is written automatically. saveObject and
 * readObject lock on the class, so a write and a read never interleave.
 */
package com.nd.sdp.android.ndpayment.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class PaymentGlobalVariables  implements Serializable,Cloneable{

    /**
     * Stored bytes are read back against this ID; if reading fails, readObject yields null and
     * getInstance replaces the data with a fresh default object.
     */
    private static final long serialVersionUID = 1L;
    private static final String PAYMENT_SHARE_NAME = "payment_global_shareprefer";
    public static final String TAG = "PaymentGlobalVariables";
    /**
     * Cached singleton; once it is set, getInstance returns it without reading storage again.
     */
    private static PaymentGlobalVariables instance;

    private static final String PAYMENT_GLOBALKEY = "payment_globalkey";
    /**
     * Set by getInstance; until then saveObject and readObject hit a null reference inside their
     * try blocks, print the error and do nothing, and readObject returns null.
     */
    private static SharedPreferences sharedPreferences = null;

    public String getmComid() {
        return mComid;
    }

    public void setmComid(String mComid) {
        this.mComid = mComid;
    }

    public int getmCurrentEvnKey() {
        return mCurrentEvnKey;
    }

    public void setmCurrentEvnKey(int mCurrentEvnKey) {
        this.mCurrentEvnKey = mCurrentEvnKey;
    }

    public String getmWalletHost() {
        return mWalletHost;
    }

    public void setmWalletHost(String mWalletHost) {
        this.mWalletHost = mWalletHost;
    }

    public long getmUserid() {
        return mUserid;
    }

    public void setmUserid(long mUserid) {
        this.mUserid = mUserid;
    }

    private String mComid;

    private int mCurrentEvnKey;
    private String mWalletHost;
    private String wallet_emoney_name;
    private long mUserid;

    public String getWallet_emoney_name() {
        return wallet_emoney_name;
    }

    public void setWallet_emoney_name(String wallet_emoney_name) {
        this.wallet_emoney_name = wallet_emoney_name;
    }

    /**
     * Only this call writes setter changes to storage, and it saves the whole object.
     */
    public void save() {
        PaymentGlobalVariables.saveObject(this);
    }

    private PaymentGlobalVariables(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /**
     * 获取当前对象
     *
     * @return 返回当前对象
     */
    public static PaymentGlobalVariables getInstance(Context context) {
        //初始化操作：读硬盘
        sharedPreferences = context.getSharedPreferences(PAYMENT_SHARE_NAME,Context.MODE_PRIVATE);
        // sharedPreferences above is rebound on every call, but storage is read only while
        // instance is still null.
        if (instance ==  null) {
            Object obj = PaymentGlobalVariables.readObject();
            if (obj == null) {
                obj = new PaymentGlobalVariables();
                // Saved right away, so a later load in a new process finds stored data instead of
                // building a default again.
                PaymentGlobalVariables.saveObject(obj);
            }
            instance = (PaymentGlobalVariables) obj;
        }
        return instance;
    }

    /**
     * 所有反序列化的对象都会调用此方法，此类通过调用clone覆盖该系列对象返回到内存中；
     */
    public PaymentGlobalVariables readResolve() throws ObjectStreamException, CloneNotSupportedException{
        // Replaces the cached singleton with a shallow copy of this object and returns that copy.
        instance = (PaymentGlobalVariables) this.clone();
        return instance;
    }

    /**
     * 可重写 自定义序列化
     */
    private void readObject(java.io.ObjectInputStream ois) throws IOException, ClassNotFoundException{

        ois.defaultReadObject();

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return  super.clone();
    }

    /**
     *将内存中的对象序列化后存入SharedPreference
     */
    public static void saveObject(Object saveObject) {
        synchronized (PaymentGlobalVariables.class){
            ByteArrayOutputStream objectBos = null;
            ObjectOutputStream objectOos = null;
            try {
                objectBos = new ByteArrayOutputStream();
                objectOos = new ObjectOutputStream(objectBos);
                // All non-transient instance fields are written; a non-serializable object makes
                // this throw, and the error is caught below.
                objectOos.writeObject(saveObject);
                objectOos.flush();
                byte[] objectBytes = objectBos.toByteArray();
                // The bytes become a string through ConversationType.encode because the value is
                // stored with putString; readObject reverses this with ConversationType.decode.
                String objStr = ConversationType.encode(objectBytes);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(PAYMENT_GLOBALKEY, objStr);
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
                if (objectOos != null) {
                    try {
                        objectOos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (objectBos != null) {
                    try {
                        objectBos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 将硬盘中的数据反序列成内存对象
     * @return 返回读到的对象
     */
    public static Object readObject(){
        synchronized (PaymentGlobalVariables.class){
            String objStr = null;
            Object obj = null;
            ByteArrayInputStream objectBis = null;
            ObjectInputStream objectOis = null;
            try{
                // A missing key gives null, so obj stays null and getInstance treats that as no
                // stored data.
                objStr = sharedPreferences.getString(PAYMENT_GLOBALKEY, null);
                if (objStr != null){
                    byte[] objectBytes = ConversationType.decode(objStr);
                    objectBis = new ByteArrayInputStream(objectBytes);
                    objectOis = new ObjectInputStream(objectBis);
                    obj = objectOis.readObject();
                }
            }catch (Exception e){
                // Any failure, such as undecodable text or a class mismatch, is printed and
                // swallowed, leaving obj null.
                e.printStackTrace();
            }finally{
                if (objectOis != null) {
                    try {
                        objectOis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (objectBis != null) {
                    try {
                        objectBis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return obj;
        }
    }
}
