/*
 * Pairs each language code sent with resource requests with a display name taken from the app's
 * string resources. EN_US and EN show the same English name, and ZH_CN and DEFAULT show the same
 * Chinese name.
 */
package com.nd.hy.android.content.lib.player.config;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 资源请求多语言
 */
public enum ResLanguage {

    /**
     * Each display name is read once, when the enum class is first initialised. It keeps the
     * locale in effect at that moment, and the app context must already be available by then.
     */
    EN_US("en-US", AppContextUtils.getContext().getResources().getString(R.string.el_content_lib_player_lan_en)),
    ZH_CN("zh-CN", AppContextUtils.getContext().getResources().getString(R.string.el_content_lib_player_lan_zh_cn)),
    EN("en", AppContextUtils.getContext().getResources().getString(R.string.el_content_lib_player_lan_en)),
    DEFAULT("default", AppContextUtils.getContext().getResources().getString(R.string.el_content_lib_player_lan_zh_cn));

    private String lanCode;
    private String lanName;

    ResLanguage(String lanCode, String lanName) {
        this.lanCode = lanCode;
        this.lanName = lanName;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getLanCode() {
        return lanCode;
    }

    /**
     * Enum constants are single shared instances, so this setter and setLanName change the value
     * seen by every user of the constant for the rest of the process.
     */
    public void setLanCode(String lanCode) {
        this.lanCode = lanCode;
    }

    public String getLanName() {
        return lanName;
    }

    public void setLanName(String lanName) {
        this.lanName = lanName;
    }
}
