/*
 * Static helpers for official accounts that get an OfficialAccountOperator from OAComFactory, for
 * the current context and user URI, on every call instead of keeping one. They read details, menus
 * and names from the local database, falling back to the agent user for names. They also fetch a
 * single detail from the server by pspId and store it, notifying observers when a fetched detail
 * is saved.
 */
package nd.sdp.android.im.contact.psp;

import android.text.TextUtils;

import com.nd.android.coresdk.agent.AgentUser;
import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountMenu;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.core.OAComFactory;
import nd.sdp.android.im.contact.psp.core.OfficialAccountOperator;
import nd.sdp.android.im.contact.psp.observer.OAObserverManager;

/**
 * Description 这个类提供公共号相关的快速接口和方法
 */
public class OfficialAccountWrapper {

    public OfficialAccountWrapper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 通过psp的uri获取菜单list
     */
    public static List<OfficialAccountMenu> getMenuByPspUri(String uri) {
        List<OfficialAccountMenu> menu = null;
        // Returns null when the URI is empty, no row exists or getMenu throws; an exception from
        // getMenu is printed and swallowed.
        OfficialAccountDetail info = getOfficialAccountByUri(uri);
        try {
            if (info != null) {
                menu = info.getMenu();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return menu;
    }

    public static List<OfficialAccountDetail> getOfficialAccountListByUris(String[] uris) {
        List<OfficialAccountDetail> result = new ArrayList<>();

        OfficialAccountOperator operator =
                OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri());
        // URIs with no local row are skipped, so the result can be shorter than the input while
        // keeping the input order.
        for (String uri : uris) {
            OfficialAccountDetail info;
            if ((info = operator.dbGetOfficialAccountByUri(uri)) != null) {
                result.add(info);
            }
        }

        return result;
    }

    /**
     * 通过psp的uri获取公共号信息
     */
    public static OfficialAccountDetail getOfficialAccountByUri(String uri) {
        OfficialAccountDetail info = null;
        // An empty or null URI returns null without touching the database.
        if (!TextUtils.isEmpty(uri)) {
            info =
                    OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri())
                            .dbGetOfficialAccountByUri(uri);
        }
        return info;
    }

    /**
     * 通过psp的uri获取公共号名称
     */
    public static String getOfficialAccountNameByUri(String uri) {
        String name = null;
        OfficialAccountDetail info = getOfficialAccountByUri(uri);
        // Without a local row, the name falls back to the agent user's cached name, and it stays
        // null if no agent user is found either.
        if (info == null) {
            AgentUser user = AgentUserManager.getAgentUser(uri);
            if (user != null) {
                name = user.getCachename();
            }
        } else {
            name = info.getPsp_name();
        }
        return name;
    }

    /**
     * 更新公共号信息从服务器获取
     *
     * @param pspId psp
     * @return OfficialAccountDetail
     */
    public static OfficialAccountDetail updatePspInfoFromNet(long pspId) throws ResourceException {
        // Only a non-null server result is saved and announced through
        // notifyOfficialAccountChanged; a ResourceException propagates before anything is written.
        OfficialAccountDetail info = getPspInfoFromNet(pspId);
        if (info != null) {
            OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri())
                    .dbSaveOrUpdateOfficialAccountInfo(info);
            OAObserverManager.getInstance().notifyOfficialAccountChanged(info);
        }

        return info;
    }

    /**
     * 保存公共号信息到数据库
     *
     * @param info 信息
     * @return bool
     */
    public static boolean savePspInfo(OfficialAccountDetail info) {
        if (info == null) return false;
        return OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(), IMSDKGlobalVariable.getCurrentUri())
                .dbSaveOrUpdateOfficialAccountInfo(info);
    }

    /**
     * 从服务器获取公共号信息
     */
    public static OfficialAccountDetail getPspInfoFromNet(long pspId) throws ResourceException {
        OfficialAccountDetail officialAccountDetailRet = null;

        // Ids of 0 or below skip the request and return null; otherwise the single id is sent in a
        // list and the first returned item is used.
        if (pspId > 0) {
            //从服务器获取公共号信息
            OfficialAccountOperator operator = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(),
                    IMSDKGlobalVariable.getCurrentUri());
            ArrayList<Long> pspids = new ArrayList<Long>();
            pspids.add(pspId);

            ResultGetPspInfoList res = operator.getOfficialAccountInfos(pspids);
            if (res != null && res.getItems() != null && !res.getItems().isEmpty()) {
                officialAccountDetailRet = res.getItems().get(0);
            }
        }
        return officialAccountDetailRet;
    }

    public static void deleteMenuFromDb(long pspId) {
        //清除当前用户原公共号菜单
        OfficialAccountOperator pspOperator = OAComFactory.getPspOperator(IMSDKGlobalVariable.getContext(),
                IMSDKGlobalVariable.getCurrentUri());
        OfficialAccountDetail detail = pspOperator.dbGetOfficialAccountInfo(pspId);
        if (detail!=null){
            // The stored menu_obj is overwritten with an empty string and the row is saved back;
            // nothing happens when the account has no local row.
            detail.setMenu_obj("");
            pspOperator.dbSaveOrUpdateOfficialAccountInfo(detail);
        }
    }
}
