/*
 * Abstract base that every component builds on. Each instance holds a set-once id, a context, a
 * config bean and a string of state tokens. Subclasses supply page routing through the abstract
 * getPage, goPage and goPageForResult. The other hooks default to no-ops, null or a "not
 * implemented" result map. Events arrive by method name and are dispatched by reflection to
 * matching public-style handlers on the runtime subclass. State tokens live in one concatenated
 * string that is guarded by a lock shared by every component.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 组件模块接口
 * 该接口是应用工厂提供的标准组件接口，每个组件优先继承自ComponentBase
 */
public abstract class LazyComponentBase {

  private final static String TAG = LazyComponentBase.class.getSimpleName();

   /**
    * Stays null until the first setId call with a non-empty value.
    */
   private String mComponentBaseid;

    private Context mContext;

   protected IConfigBean propertyBean;

   /**
    * Static, so addState, removeState and isStateExist on different components all serialize on
    * this one lock.
    */
   private static final Object lockState = new Object();

   /**
    * Concatenation of tokens such as "{login}{sync}". It starts as an empty string, and it is only
    * read or written while holding lockState.
    */
   private volatile String mState = "";

    public LazyComponentBase() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public final Context getContext() {
        return mContext;
    }

    /**
     * 设置组件上下文
     * @param context 上下文
     */
    public final void setContext(Context context) {
        mContext = context;
    }

    public final void setPropertySource(IConfigBean bean) {
        propertyBean = bean;
    }

   public final IConfigBean getComponentConfigBean() {
        return propertyBean;
    }


    public final String getId() {
        return mComponentBaseid;
    }

    /**
     * 设置组件ID，只能设置一次
      * @param comId 组件ID
     */
    public final void setId(String comId) {
        // Only the first non-empty id sticks. A null or empty argument still leaves the id unset
        // for a later call. Example: setId("a") followed by setId("b") keeps "a" and logs a
        // warning.
        if (TextUtils.isEmpty(mComponentBaseid)) {
            mComponentBaseid = comId;
        } else {
            Log.w(TAG, "mComponentBaseid 已经有值，不可以再次设置组件id 已经设置的值是 " + mComponentBaseid);
        }
    }

    public void onConfigChange(JSONObject jsonObject) {
        // When the id is null, an empty message is logged instead of the id text.
        Logger.i(TAG, mComponentBaseid == null ? "" : mComponentBaseid + " onConfigChange!");
    }

    public void onTrimMemory(int level,Context context){

    }

    public abstract PageWrapper getPage(Context context,PageUri pageUri) ;
    /**
     *
     * @param context 时间如果带回调的话，通过Java 回调监听
     * @param pageUrl 路由地址
     *                跳转到新的页面，如果是有返回值的话，可以在{@link Activity onActivityResult}中获取结果
     */

    @Deprecated
    public abstract void goPage(Context context, PageUri pageUrl);


    /**
     *
     * @param pageUri 路由地址
     * @param listener 接收返回值的listener
     */
    @Deprecated
    public abstract void goPageForResult(PageUri pageUri, ICallBackListener listener);


    /**
     * Subclasses that do not override this return whatever ApfConstant.getGoPageResult builds from
     * an empty map and the "not implemented" message.
     */
    public Map<String, String> goPageWithReturn(Context activityContext, PageUri pageUri){
        return  ApfConstant.getGoPageResult(new HashMap<String, String>(),"This method is not implemented");
    };

    /**
     *
     * @param pageUri 路由地址
     * @param listener 接收返回值的listener
     */
    public Map<String, String> goPageForResultWithReturn(PageUri pageUri, ICallBackListener listener){
        return  ApfConstant.getGoPageResult(new HashMap<String, String>(),"This method is not implemented");
    };


    /**
     * Default has no fragment, so callers must handle null.
     */
    public Fragment getFragment(final Context context,PageUri uri){
        return null;
    }

    /**
     * @param pageUri 路由地址
     * @param iApfActivity 该接口中包含了activity context 和 requestCode
     */
    public Map<String, String> goPageForResult(PageUri pageUri, IApfActivity iApfActivity){

        return  ApfConstant.getGoPageResult(new HashMap<String, String>(),"This method is not implemented");
    };

    /**
     * Overridable entry point; overriders can change the context before dispatch, as
     * ProxyComponent does.
     */
    protected MapScriptable receiveEvent(SmcContext smcContext, String methodName, MapScriptable data) {
        return receiveEventEx(smcContext, methodName, data);
    }

    protected MapScriptable receiveEvent(Context context, String methodName, MapScriptable data) {
        return receiveEventEx(context, methodName, data);
    }



    /**
     * Looks up a handler with parameters (SmcContext, MapScriptable) on the runtime class and
     * invokes it. The return value is passed back only if it is a MapScriptable. An empty name, a
     * missing method, a non-MapScriptable return or any exception (which is logged) all yield
     * null.
     */
    private MapScriptable receiveEventEx(SmcContext smcContext, String methodName, MapScriptable data) {
        try {
            if (!TextUtils.isEmpty(methodName)) {
                Object object = null;

                Method foo = ReflectHelper.getMethod(this.getClass(), methodName, SmcContext.class, MapScriptable.class);
                if (foo != null) {
                    object = ReflectHelper.invoke(foo, this, smcContext, data);
                }
                return object instanceof MapScriptable ?((MapScriptable) (object)) : null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "receiveEvent error methodName=" + methodName + " " + e.getMessage());
        }
        return null;
    }



    private MapScriptable receiveEventEx(Context context, String methodName, MapScriptable data) {
        try {
            if (!TextUtils.isEmpty(methodName)) {
                Object object = null;

                // 找到context方法
                Method foo = ReflectHelper.getMethod(this.getClass(), methodName, Context.class, MapScriptable.class);
                if (foo != null) {
                    object = ReflectHelper.invoke(foo, this, context, data);
                } else {
                    // 不存context, 找  data 方法
                    foo = ReflectHelper.getMethod(this.getClass(), methodName, MapScriptable.class);
                    if (foo != null) {
                        object = ReflectHelper.invoke(foo, this, data);
                    }
                }
                return object instanceof MapScriptable ?((MapScriptable) (object)) : null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "receiveEvent error methodName=" + methodName + " " + e.getMessage());
        }
        return null;
    }

    public void onNetWorkChange(MapScriptable data) {
    }

    /**
     * Forwards to the deprecated hook, so subclasses that override only loginInEvent still get
     * login notifications.
     */
    public void loginEvent(MapScriptable data) {
        loginInEvent(data);
    }

    public void logOutEvent(MapScriptable data) {
        loginOutEvent(data);
    }

    @Deprecated
    public void loginInEvent(MapScriptable data) {
    }

    @Deprecated
    public void loginOutEvent(MapScriptable data) {
    }

    public void onSwitchAppAsync(Context context, MapScriptable param) {
    }

    public String getDataDir() {
        // A null uid selects the single-user directory.
        return getDataDir(null);
    }


    /**
     *  获取组件资源目录
     * @param uid 用户ID
     * @return
     */
    public String getDataDir(String uid) {
        //单用户模式和多用户模式区分,非空则多用户,为空为单用户
        String comId = getId();
        // A blank uid such as "  " also counts as single-user. Example: id "cmp" with uid "42"
        // becomes "cmp" + File.separator + "42" before ProtocolUtils.getDataDir resolves it.
        if (uid != null && !uid.trim().isEmpty()) {
            comId = comId + File.separator + uid;
        }
        return ProtocolUtils.getDataDir(getContext(), comId);
    }

    /**
     * 添加状态
     * @param state     状态
     */
    public final void addState(String state) {
        synchronized (lockState){
            // Invalid tokens are dropped silently, and duplicates are not checked. Adding "{a}"
            // twice gives "{a}{a}".
            if (isStateValid(state)) {
                mState += state;
            }
        }

    }

    /**
     * 删除状态
     * @param state     状态
     */
    public final void removeState(String state) {
        synchronized (lockState){
            // replace removes every occurrence. Example: removing "{a}" from "{a}{b}{a}" leaves
            // "{b}". The braces keep "{a}" from matching inside "{ab}".
            if (isStateValid(state) && mState.contains(state)) {
                //因为状态格式是：{状态1}{状态2}{状态3}，是不能用分割器的
                mState = mState.replace(state, "");
            }
        }

    }

    /**
     *  状态是否存在
     * @param state 状态
     * @return
     */
    public final boolean isStateExist(String state) {
      synchronized (lockState){
          if (isStateValid(state)) {
              // Because valid tokens are brace-wrapped, contains matches whole tokens only.
              return mState.contains(state);
          }
          return false;
      }
    }

    /**
     *  状态是否有效
     * @param state 状态
     * @return
     */
    private boolean isStateValid(String state) {
        if (!TextUtils.isEmpty(state)) {
            // Accepts exactly one token of ASCII letters and underscores inside braces.
            // "{user_login}" passes, while "{a1}", "{}" and "{a}{b}" fail. The pattern is compiled
            // on every call.
            String pattern = "^[{][A-Za-z_]+[}]$";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(state);
            return m.matches();
        }
        return false;
    }


    /**
     *  根据页面路由获取Presenter，默认返回null
     * @param pageUrl 页面的路由
     * @param pageActivity
     * @return
     */
    public IBasePresenter getPresenterByPage(String pageUrl,IBaseView pageActivity) {
        // Default is no presenter; subclasses override to map a page route to one.
        return null;
    }
}
