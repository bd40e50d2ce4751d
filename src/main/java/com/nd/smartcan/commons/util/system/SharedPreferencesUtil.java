/*
 * Wraps one Android SharedPreferences file in typed read and write helpers that keep working, with
 * fallbacks, when storage cannot be opened. Each constructor gets a storage context from
 * BootStorageUtil and calls its move hook for the chosen file name. It then opens that file in
 * private mode and keeps a single Editor for the object's lifetime. Put methods commit
 * synchronously and report success, while apply methods queue the disk write and return nothing.
 * Every method first checks that the preferences or editor were opened; if not, it logs a warning
 * and returns a fallback instead of failing.
 */
package com.nd.smartcan.commons.util.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 *  sharedPreferences 存取操作工具类
 */
public class SharedPreferencesUtil {

    /**
     * File name used by the one-argument constructor; the same name goes to both the move hook and
     * getSharedPreferences, so both act on the same file.
     */
    private final String SP_NAME = "sp_usercenter";

    /**
     * Stays null when a constructor returns early, which is why every method tests it or the
     * editor before use.
     */
    private SharedPreferences sp;
    /**
     * One editor is reused by every write, so a commit or apply also writes anything staged on it
     * by another call that has not yet been written.
     */
    private SharedPreferences.Editor editor;


    /**
     * Opens the default file. A null context, despite the annotation, or a null storage context
     * leaves both fields null; every get then returns its fallback and every put returns false.
     */
    public SharedPreferencesUtil(@NonNull  Context context){
        Logger.d("BootStorageUtil" , "SharedPreferencesUtil ");
        if(context == null){
            Logger.d("SharedPreferencesUtil" , "context is null ");
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
            return;
        }

        Context storageContext = getStorageContext(context, SP_NAME);
        if(storageContext == null){
            Logger.d("SharedPreferencesUtil" , "getStorageContext is null ");
            return;
        }

        // The preferences come from the storage context rather than the caller's context, so the
        // file lives wherever that context's storage points.
        sp = storageContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }


    /**
     * Follows the same sequence as the default constructor but for a caller-chosen name; for
     * example, "settings" opens that file instead of sp_usercenter.
     */
    public SharedPreferencesUtil(@NonNull  Context context , @NonNull String spName){
        Logger.d("BootStorageUtil" , "SharedPreferencesUtil ");

        if(context == null){
            Logger.d("SharedPreferencesUtil" , "context is null ");
            return;
        }

        Context storageContext = getStorageContext(context, spName);
        if(storageContext == null){
            Logger.d("SharedPreferencesUtil" , "getStorageContext is null ");
            return;
        }

        sp = storageContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Both BootStorageUtil calls receive the application context, not the one passed in. The move
     * result is only logged. The context returned is the one obtained before the move call, and a
     * null result makes the constructor skip opening the preferences.
     */
    private Context getStorageContext(Context context , String spName){
        Logger.d("SharedPreferencesUtil" , "getStorageContext："+context );
        Context storageContext = BootStorageUtil.getStorageContext(context.getApplicationContext());
        boolean isNeedMove = BootStorageUtil.moveSharedPreferencesFrom(context.getApplicationContext(),spName);
        Logger.d("SharedPreferencesUtil" , "是否需要迁移："+isNeedMove+",storageContext = "+storageContext);
        return storageContext;
    }


    /**
     * 清除数据
     */
    public void clear(){
        // Commit blocks until the write finishes, but its result is discarded, so callers cannot
        // tell whether the clear reached disk.
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "clear editor is null ");
            return;
        }
        this.editor.clear();
        this.editor.commit();
    }

    /**
     * 异步清除数据
     */
    public void applyClear(){
        // Apply updates the in-memory values at once and writes to disk in the background, so a
        // later get sees the cleared state even before that write ends.
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "applyClear editor is null ");
            return;
        }
        this.editor.clear();
        this.editor.apply();
    }

    /**
     * 存字符串
     * @param key
     * @param data
     */
    public boolean putString(String key, String data){
        // Returns false both when storage was never opened and when commit fails, so these two
        // cases look the same to callers.
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "putString editor is null ");
            return false;
        }
        this.editor.putString(key, data);
        return this.editor.commit();
    }

    /**
     * 异步存字符串
     * @param key
     * @param data
     */
    public void applyPutString(String key, String data){
        // Nothing is returned, and a failed background write is not reported.
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "applyPutString editor is null ");
            return;
        }
        this.editor.putString(key, data);
        this.editor.apply();
    }

    /**
     * 取字符串，当取不到数据时返回"",不能直接根据本方法返回结果是否为"",或者为null，来判断所传入key值是否有返回值
     * @param key
     * @return
     */
    public String getString(String key){
        // A missing key, a stored empty string and unopened storage all yield "".
        if(sp == null){
            Logger.w("SharedPreferencesUtil" , "getString sp is null ");
            return "";
        }
        return this.sp.getString(key, "");
    }

    /**
     * 取字符串，当取不到数据时返回默认值defValue
     * @param key
     * @param defValue
     * @return
     */
    public String getString(String key, String defValue){
        // For example, getString("name", "guest") returns "guest" both when storage is unopened
        // and when the key is absent.
        if(sp == null){
            Logger.w("SharedPreferencesUtil" , "getString sp is null ");
            return defValue;
        }
        return this.sp.getString(key, defValue);
    }

    /**
     * 存boolean
     * @param key
     * @param data
     */
    public boolean putBoolean(String key, boolean data){
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "putBoolean editor is null ");
            return false;
        }
        this.editor.putBoolean(key, data);
        return this.editor.commit();
    }

    /**
     * 异步存boolean
     * @param key
     * @param data
     */
    public void applyPutBoolean(String key, boolean data){
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "applyPutBoolean editor is null ");
            return;
        }
        this.editor.putBoolean(key, data);
        this.editor.apply();
    }

    /**
     * 取boolean，取不到返回false
     * @param key
     * @return
     */
    public boolean getBoolean(String key){
        // Returns false for unopened storage and for a missing key alike.
        boolean res = false;
        if(sp == null){
            Logger.w("SharedPreferencesUtil" , "getBoolean sp is null ");
            return res;
        }
        return this.sp.getBoolean(key, false);
    }

    /**
     * 取boolean，取不到返回默认值defValue
     * @param key
     * @param defValue 默认返回值
     * @return
     */
    public boolean getBoolean(String key, boolean defValue){
        if(sp == null){
            Logger.w("SharedPreferencesUtil" , "getBoolean sp is null ");
            return defValue;
        }
        return this.sp.getBoolean(key, defValue);
    }

    /**
     * 存int
     * @param key
     * @param data
     */
    public boolean putInt(String key, int data){
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "putInt editor is null ");
            return false;
        }
        this.editor.putInt(key, data);
        return this.editor.commit();
    }

    /**
     * 异步存int
     * @param key
     * @param data
     */
    public void applyPutInt(String key, int data){
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "applyPutInt editor is null ");
            return;
        }
        this.editor.putInt(key, data);
        this.editor.apply();
    }

    /**
     * 取int类型数据，
     * 当sp不可用时返回-1，取不到该key对应的数据时返回defValue，
     * 不要直接根据返回结果是否为-1，来判断所传入key是否有返回值
     * @param key
     * @param defValue 默认返回值
     * @return
     */
    public int getInt(String key, int defValue){
        // Tracing getInt("count", 5): it returns -1 if storage was never opened, 5 if storage is
        // open but "count" is absent, and otherwise the stored int. A key stored under another
        // type makes SharedPreferences throw ClassCastException.
        int defaultValue = -1;
        if(sp == null){
            Logger.w("SharedPreferencesUtil" , "getInt sp is null ");
            return defaultValue;
        }
        return this.sp.getInt(key, defValue);
    }

    /**
     * 存float
     * @param key
     * @param data
     */
    public boolean putFloat(String key, float data){
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "putFloat editor is null ");
            return false;
        }
        this.editor.putFloat(key, data);
        return this.editor.commit();
    }

    /**
     * 异步存float
     * @param key
     * @param data
     */
    public void applyPutFloat(String key, float data){
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "applyPutFloat editor is null ");
            return;
        }
        this.editor.putFloat(key, data);
        this.editor.apply();
    }


    /**
     * Commits synchronously but discards the result; when the editor is missing, the call only
     * logs a warning.
     */
    public void remove(String key){
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "remove editor is null ");
            return;
        }
        this.editor.remove(key);
        this.editor.commit();
    }

    /**
     * 取float类型数据，
     * 当sp不可用时返回-1，取不到该key对应的数据时返回defValue，
     * 不要直接根据返回结果是否为-1，来判断所传入key是否有返回值
     * @param key
     * @param defValue 默认返回值
     * @return
     */
    public float getFloat(String key, float defValue){
        // Tracing getFloat("ratio", 1.5f): it returns -1.0 when storage is unopened and 1.5 when
        // the key is absent.
        float defaultValue = -1;
        if(sp == null){
            Logger.w("SharedPreferencesUtil" , "getFloat sp is null ");
            return defaultValue;
        }
        return this.sp.getFloat(key, defValue);
    }

    /**
     * 存long
     * @param key
     * @param data
     */
    public boolean putLong(String key, long data){
        // Like the other puts, it returns false without touching the file when the editor was
        // never created.
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "applyPutLong editor is null ");
            return false;
        }
        this.editor.putLong(key, data);
        return this.editor.commit();
    }

    /**
     * 异步存long
     * @param key
     * @param data
     */
    public void applyPutLong(String key, long data){
        if(editor == null){
            Logger.w("SharedPreferencesUtil" , "applyPutLong editor is null ");
            return;
        }
        this.editor.putLong(key, data);
        this.editor.apply();
    }

    /**
     * 取long类型数据，
     * 当sp不可用时返回-1，取不到该key对应的数据时返回defValue，
     * 不要直接根据返回结果是否为-1，来判断所传入key是否有返回值
     * @param key
     * @param defValue 默认返回值
     * @return
     */
    public long getLong(String key, long defValue){
        // Tracing getLong("ts", 0L): it returns -1 when storage is unopened and 0 when the key is
        // absent.
        long defaultValue = -1;
        if(sp == null){
            Logger.w("SharedPreferencesUtil" , "getLong sp is null ");
            return defaultValue;
        }
        return this.sp.getLong(key, defValue);
    }

    /**
     * Returns false when storage is unopened, so an absent key and unavailable storage cannot be
     * told apart here.
     */
    public boolean contains(String key){
        if(sp == null){
            Logger.w("SharedPreferencesUtil" , "contains sp is null ");
            return false;
        }
        return this.sp.contains(key);
    }

    /**
     * Returns null rather than an empty map when storage is unopened, so callers must null-check.
     * Under the SharedPreferences contract, the returned map must not be modified.
     */
    public Map<String, ?> getAll(){
        if(sp == null){
            Logger.w("SharedPreferencesUtil" , "getAll sp is null ");
            return null;
        }
        return this.sp.getAll();
    }

}
