/*
 * Static entry point that hands out the SDK's configuration builder and five manager interfaces
 * without linking to their implementation at compile time. Every accessor goes through
 * invokeMethod, which loads the NdUcDagger class by name, takes the first constant of its values()
 * array and calls the no-argument method named by one of the string constants. The five managers
 * are cached in volatile static fields with double-checked locking on the class object, so each is
 * looked up once. The configuration builder is looked up again on every call.
 */
package com.nd.uc.account;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.interfaces.IAccountManager;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.IConfiguration;
import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.account.interfaces.IOtherManager;
import com.nd.uc.account.interfaces.ISessionManager;

import java.lang.reflect.Method;

/**
 * 类 调用 sdk 入口
 *
 */
public final class NdUc {

    private NdUc() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    private static final String TAG = NdUc.class.getSimpleName();

    /**
     * Resolved with Class.forName at call time; the class must exist at runtime and expose a
     * static values() method, or every accessor throws.
     */
    private static final String ND_UC_CLASS_PATH = "com.nd.uc.account.internal.di.NdUcDagger";
    /**
     * Each name below must exactly match a public no-argument method on the first values()
     * instance, because getMethod looks it up by name with no parameter types.
     */
    private static final String METHOD_NAME_BUILD_CONFIGURATION = "buildConfiguration";
    private static final String METHOD_NAME_GET_IAUTHENTICATIONMANAGER = "getIAuthenticationManager";
    private static final String METHOD_NAME_GET_IORGMANAGER = "getIOrgManager";
    private static final String METHOD_NAME_GET_ISESSIONMANAGER = "getISessionManager";
    private static final String METHOD_NAME_GET_IACCOUNTMANAGER = "getIAccountManager";
    private static final String METHOD_NAME_GET_IOTHERMANAGER = "getIOtherManager";

    /**
     * volatile makes a manager written inside the synchronized block visible to threads that read
     * it on the unlocked first null check.
     */
    private static volatile IAccountManager mIAccountManager;
    private static volatile IAuthenticationManager mIAuthenticationManager;
    private static volatile IOrgManager mIOrgManager;
    private static volatile ISessionManager mISessionManager;
    private static volatile IOtherManager mIOtherManager;


    /**
     * 构建配置
     *
     * @return
     */
    public static IConfiguration.IConfigurationBuilder buildConfiguration() {
        // Not cached: each call repeats the reflective lookup and returns whatever that method
        // gives back.
        return (IConfiguration.IConfigurationBuilder) invokeMethod(METHOD_NAME_BUILD_CONFIGURATION);
    }

    /**
     * 认证登录接口
     * @return
     */
    public static IAuthenticationManager getIAuthenticationManager() {

        if (mIAuthenticationManager == null) {
            synchronized (NdUc.class) {
                // The second check inside the lock stops two threads that both saw null from both
                // invoking; if the call returns null, the field stays null and the lookup repeats
                // next time.
                if (mIAuthenticationManager == null) {
                    mIAuthenticationManager = (IAuthenticationManager) invokeMethod(METHOD_NAME_GET_IAUTHENTICATIONMANAGER);
                }
            }
        }

        return mIAuthenticationManager;
    }

    /**
     * 组织架构获取接口
     * @return
     */
    public static IOrgManager getIOrgManager() {

        if (mIOrgManager == null) {
            synchronized (NdUc.class) {
                if (mIOrgManager == null) {
                    mIOrgManager = (IOrgManager) invokeMethod(METHOD_NAME_GET_IORGMANAGER);
                }
            }
        }

        return mIOrgManager;
    }

    /**
     * session 信息操作接口
     * @return
     */
    public static ISessionManager getISessionManager() {

        if (mISessionManager == null) {
            synchronized (NdUc.class) {
                if (mISessionManager == null) {
                    mISessionManager = (ISessionManager) invokeMethod(METHOD_NAME_GET_ISESSIONMANAGER);
                }
            }
        }

        return mISessionManager;
    }

    /**
     * 账号体系相关操作的接口
     * @return
     */
    public static IAccountManager getIAccountManager() {

        if (mIAccountManager == null) {
            synchronized (NdUc.class) {
                if (mIAccountManager == null) {
                    mIAccountManager = (IAccountManager) invokeMethod(METHOD_NAME_GET_IACCOUNTMANAGER);
                }
            }
        }

        return mIAccountManager;
    }


    /**
     * UC的注册区域接口获取;满意度调查问卷的定制;
     * 查询云平台自定义字段，查询本地项目钩子接口,以及获取基础项目码值进行缓存,查询版本信息;
     * @return
     */
    public static IOtherManager getIOtherManager() {

        if (mIOtherManager == null) {
            synchronized (NdUc.class) {
                if (mIOtherManager == null) {
                    mIOtherManager = (IOtherManager) invokeMethod(METHOD_NAME_GET_IOTHERMANAGER);
                }
            }
        }

        return mIOtherManager;
    }


    /**
     * 通过反射取 NdUcDagger 枚举的首个实例，并调用其同名方法
     */
    private static Object invokeMethod(String methodName) {
        try {
            Class orgClass = Class.forName(ND_UC_CLASS_PATH);
            // values() is static, so invoke gets a null receiver; index 0 throws
            // ArrayIndexOutOfBoundsException when the array is empty, which the catch below
            // handles.
            Method method = orgClass.getMethod("values");
            Object[] values = (Object[]) method.invoke(null);
            Object mTheDagget = values[0];
            Method methodObj1 = mTheDagget.getClass().getMethod(methodName);
            return methodObj1.invoke(mTheDagget);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }

}
