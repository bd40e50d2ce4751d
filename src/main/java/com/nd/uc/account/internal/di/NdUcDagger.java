/*
 * Holds the SDK's four components and a ready flag in a process-wide enum singleton. createCmp
 * builds the components in dependency order and sets mInited last: first the API repository and
 * manager components, then the common component fed with the manager component and the
 * configuration, then the degrade component built on the common one. The I*Manager getters throw
 * until then, and buildConfiguration throws afterwards, so a configuration builder can only be
 * obtained before createCmp. The raw component getters do no check.
 */
package com.nd.uc.account.internal.di;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.interfaces.IAccountManager;
import com.nd.uc.account.interfaces.IAuthenticationManager;
import com.nd.uc.account.interfaces.IConfiguration;
import com.nd.uc.account.interfaces.IOrgManager;
import com.nd.uc.account.interfaces.IOtherManager;
import com.nd.uc.account.interfaces.ISessionManager;
import com.nd.uc.account.internal.Configuration;
import com.nd.uc.account.internal.bean.entity.ConfigurationParams;
import com.nd.uc.account.internal.di.cmp.ApiRepositoryCmp;
import com.nd.uc.account.internal.di.cmp.CommonCmp;
import com.nd.uc.account.internal.di.cmp.DaggerApiRepositoryCmp;
import com.nd.uc.account.internal.di.cmp.DaggerCommonCmp;
import com.nd.uc.account.internal.di.cmp.DaggerDegradeCmp;
import com.nd.uc.account.internal.di.cmp.DegradeCmp;
import com.nd.uc.account.internal.di.module.CommonParamsModule;

public enum NdUcDagger {
    instance;

    private static final String TAG = NdUcDagger.class.getSimpleName();
    private ApiRepositoryCmp mApiRepositoryCmp;
    private NdUcCmp mNdUcCmp;
    private CommonCmp mCommonCmp;
    private DegradeCmp mDegradeCmp;
    /**
     * Becomes true only at the end of createCmp and is never reset; it gates both checkInit and
     * buildConfiguration.
     */
    private boolean mInited;

    NdUcDagger() {
        if (false) {
            System.out.println(ImAppFix.class);
        }

    }

    /**
     * Calling this again replaces all four components, so managers fetched earlier are no longer
     * the ones the getters return.
     */
    public void createCmp(ConfigurationParams configurationParams) {
        this.mApiRepositoryCmp = DaggerApiRepositoryCmp.builder().build();
        this.mNdUcCmp = DaggerNdUcCmp.builder().build();
        // Needs mNdUcCmp already built, which is why it comes second; the configuration params
        // reach the graph only through CommonParamsModule.
        this.mCommonCmp = DaggerCommonCmp.builder()
                .ndUcCmp(this.mNdUcCmp)
                .commonParamsModule(new CommonParamsModule(configurationParams))
                .build();
        // Depends on mCommonCmp, so it must be built after it.
        this.mDegradeCmp = DaggerDegradeCmp.builder()
                .commonCmp(this.mCommonCmp)
                .build();
        // Set last, so if building any component throws, the manager getters keep refusing to run.
        this.mInited = true;
    }

    /**
     * Returns null until createCmp has run, because no init check is made here.
     */
    public ApiRepositoryCmp getApiRepositoryCmp() {
        return this.mApiRepositoryCmp;
    }

    public NdUcCmp getNdUcCmp() {
        return this.mNdUcCmp;
    }

    public CommonCmp getCommonCmp() {
        return this.mCommonCmp;
    }

    public DegradeCmp getDegradeCmp() {
        return this.mDegradeCmp;
    }


    /**
     * Before createCmp this throws IllegalStateException; afterwards it returns the component's
     * single cached OrgManager typed as IOrgManager.
     */
    public IOrgManager getIOrgManager() {
        this.checkInit();
        return this.mNdUcCmp.getOrgManager();
    }

    public IAuthenticationManager getIAuthenticationManager() {
        this.checkInit();
        return this.mNdUcCmp.getAuthenticationManager();
    }

    public ISessionManager getISessionManager() {
        this.checkInit();
        return this.mNdUcCmp.getSessionManager();
    }

    public IAccountManager getIAccountManager() {
        this.checkInit();
        return this.mNdUcCmp.getAccountManager();
    }

    public IOtherManager getIOtherManager() {
        this.checkInit();
        return this.mNdUcCmp.getOtherManager();
    }

    /**
     * Callers get only the error string; for example, calling getIAccountManager before createCmp
     * throws with NDUC/UNINITIALIZED_ERROR.
     */
    private void checkInit() {
        if (!this.mInited) {
            throw new IllegalStateException("NDUC/UNINITIALIZED_ERROR");
        }
    }

    /**
     * Valid only while mInited is false; once the components exist, a new configuration builder
     * cannot be obtained.
     */
    public IConfiguration.IConfigurationBuilder buildConfiguration() {
        if (this.mInited) {
            // 重复初始化
            throw new IllegalStateException("NDUC/REPEAT_INITIALIZED_ERROR");
        }

        return Configuration.builder();
    }
}
