package com.nd.android.im.orgtree_adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Keep
public interface IOrgTreeAdapter {


     /**
      * Opens the org tree for the given virtual organization; the overload takes extra parameters.
      */
     void startOrgTree(Context context, long vorgId);
     void startOrgTree(Context context, long vorgId, Map<String, Object> params);
     /**
      * Start and stop of org synchronisation, both given a Context.
      */
     void startSynOrg(Context context);
     void stopSynOrg(Context context);

     /**
      * 设置启动选择人界面时传进的参数
      *
      * @param params 需要传的参数
      *               参数 SEL_VORG_TITLE_KEY 表示标题
      *               参数 SEL_VORG_MODE_KEY  表示 选择的模式,有四种模式权限,单选,只读,选子组织,多选
      */
     void startSelectUser(Activity activity, int requestCode, Map<String, Object> params);
     /**
      * Same as the overload above, without the extra parameters.
      */
     void startSelectUser(Activity activity, final int requestCode);

    /**
     * 获取服务端当前时间
     * @return 时间戳
     */
    long getServiceTime();

     /** 判断是否是生日当天
     *
     * @return 是否是生日
     */
     boolean isBirthdayToday(long time, IUser user);

     /** 判断是否是生日当天
     *
     * @return 是否是生日
     */
     boolean isBirthdayToday(IUser user);

     /**
     *
     * @return OrgTree是否可用
     */
     boolean isVOrgAvailable();

     /**
     * 重置<setSearchOrg>方法设置的搜索限定组织，此后所有的搜索都是在全公司范围
      */
     void resetSearchOrg();

     /**
     * 设置组织结构搜索限定组织，此后所有的搜索都限定在此组织下
     *
     * @param orgId
     * @param orgName
     */
     void setSearchOrg(long orgId, String orgName);

     /**
     * 获取当前用户信息
     *
     * @return 当前用户信息
     */
     IUser getCurrUser();

     /**
     * 获取当前公司的虚拟组织(集团)信息
     *
     * @return 虚拟组织信息
     */
     INode getCurOrg() throws Exception;

     /**
     * 根据节点ID获取节点信息
     *
     * @param nodeId 节点ID
     * @return 节点信息
     */
     INode getNode(long nodeId) throws Exception;

     /**
     * 根据虚拟组织ID获取虚拟组织信息
     *
     * @param vorgId 虚拟组织ID
     * @return 虚拟组织信息
     */
     INode getOrganization(long vorgId) throws Exception;

     /**
     * 搜索节点, 名称模糊搜索
     *
     * @param name:   节点名字
     * @param offset: 起始位置
     * @param limit:  搜索个数
     * @return 符合条件的节点队列
     */
     List<INode> searchNode(String name, int offset, int limit) throws Exception;

     /**
     * 获取某个节点的下一层级节点
     *
     * @param orgNodeId 节点ID
     * @return 第一层级的节点列表
     */
     List<INode> getSubNodes(long orgNodeId) throws Exception;

     /**
     * 获取指定范围的用户信息
     *
     * @param offset 开始位置
     * @param limit  个数
     * @param returnTotal 是否返回总数
     * @return 用户信息列表
     */
     List<IUser> getAllUser(int offset, int limit, boolean returnTotal) throws Exception;

     /**
     * 按IDs批量获取用户信息
     *
     * @param uids 用户ID列表
     * @return 用户信息列表
     */
     List<IUser> getUsers(List<Long> uids) throws Exception;

     /**
     * 用户详细信息
     *
     * @param uid
     * @param detail 是否是详细信息
     * @return 对应的用户信息
     */
     IUser getUser(long uid, boolean detail) throws Exception;

     /**
     * 搜索用户
     *
     * @param query 搜索关键字
     * @param offset: 起始位置
     * @param limit: 搜索个数
     * @return 符合条件的用户队列
     */
     List<IUser> search(String query, int offset, int limit) throws Exception;

     /**
     * 搜索用户
     *
     * @param query 搜索关键字
     * @param offset 起始位置
     * @param limit  个数
     * @param returnTotal 是否返回总数
     * @return 用户信息列表
     */
     List<IUser> search(String query, int offset, int limit, boolean returnTotal) throws Exception;

     /**
     * 获取虚拟组织ID
     */
     long getVOrgId();

     /**
     * 获取用户 友好关系圈。
     *
     * @return 友好关系圈orgId
     * @throws Exception
     */
     long getFriendPolicyOrgId() throws Exception;

     /**
     * 获取用户全名(姓名+昵称)
     *
     * @param user
     * @return
     */
     String getNickNameFull(IUser user);

     /**
     * 获取用户展示名（优先顺序：备注>昵称>姓名）
     *
     * @param user
     * @return
     */
     String getDisplayName(IUser user);

     /**
     * 获取用户昵称（优先顺序：备注>昵称）
     *
     * @param user
     * @return
     */
     String getNickNameShort(IUser user);

     /**
     * 获取用户生日
     *
     * @param user
     * @return
     */
     String getBirthday(IUser user);

     /**
      * Sets the provider of organization configuration.
      */
     void setOrgConfigProvider(IOrgCfgProvider provider);

     /**
     * 配置获取用户备注名称 provider
     */
     interface FriendNameProvider {
          /**
         * 通过用户ID获取备注名称
         *
         * @param uid 用户ID
         * @return 备注名称
         */
          String getFriendName(String uid);
    }
     /**
      * Sets the provider that getFriendName calls to resolve a user's remark name.
      */
     void setUserRemarkNameProvider(FriendNameProvider provider);

     /**
      * Page wrapper for the org tree activity.
      */
     PageWrapper getOrgTreeActivityWrapper();
    /**
     * 布局方向, LTR 或 RTL
     */
  static final int LTR = 0; // from left to right
  /**
   * Values returned by getLayoutDirection.
   */
  static final int RTL = 1; // from right to left

     /**
      * Returns LTR or RTL.
      */
     int getLayoutDirection();

    /**
     * startSelVOrg 选择企业虚拟节点的参数
     * 返回内容:
     *   SEL_VORG_RESULT_KEY_ORG_NAME
     *   SEL_VORG_RESULT_KEY_ORG_ID
     */
    String SEL_VORG_TITLE_KEY = "title";
    /**
     * These mode values duplicate OrgTreeAdapterConst; change both together.
     */
    String SEL_VORG_MODE_KEY = "SEL_VORG_MODE_KEY";
    /**
     * Single selection.
     */
    int SEL_VORG_MODE_SEL_SINGLE = 0;
    /**
     * View only, no selection.
     */
    int SEL_VORG_MODE_SEL_VIEW = 1;
    /**
     * Selection starting from the virtual root.
     */
    int SEL_VORG_MODE_SEL_FROM_VROOT = 2;
    /**
     * Multiple selection.
     */
    int SEL_VORG_MODE_SEL_MULTI_SEL = 3;
     /**
      * Result keys returned by the virtual-organization selection screen.
      */
     String SEL_VORG_RESULT_ORG = "organization";
     String SEL_VORG_RESULT_KEY_ORG_NAME = "SEL_VORG_RESULT_KEY_ORG_NAME";
     String SEL_VORG_RESULT_KEY_ORG_ID = "SEL_VORG_RESULT_KEY_ORG_ID";
     String SEL_VORG_RESULT_KEY_ORG = "SEL_VORG_RESULT_KEY_ORG";

     /**
      * selectMode takes one of the SEL_VORG_MODE values above; the result comes back under
      * requestCode.
      */
     void startSelVOrg(Activity activity, int requestCode, String title, int selectMode);
     /**
      * Fragment variant, without a title.
      */
     void startSelVOrg(Fragment fragment, int requestCode, int selectMode);

    /**
     * "startSelUsersActivity" 选择人员
     * 返回内容参数:
     *   RESULT_NODE_NAME
     *   RESULT_NODE_ID
     *   RESULT_ORG_ID
     *   KEY_SELECT_UIDS
     */
  String RESULT_NODE_NAME = "nodeName";
  /**
   * Result keys returned by startSelUsersActivity.
   */
  String RESULT_NODE_ID = "nodeId";
  String RESULT_ORG_ID = "orgId";
  String KEY_SELECT_UIDS = "selectedUids";

     /**
      * checkSelectedkey lists preselected items and disablekey lists items that cannot be chosen;
      * the overload omits params.
      */
     void startSelUsersActivity(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String title, boolean isLtr, String searchOrgId, Map<String, Object> params);
     void startSelUsersActivity(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String title, boolean isLtr, String searchOrgId);

    /**
     *  启动标签选择界面
     *
     */
     void startTagSelectorActivityForResult(Activity activity, int requestCode);
    /**
     *  启动选择组织节点
     * @param activity
     * @param requestCode
     * @param vkey
     */
     void startSelOrgNodeActivity(Activity activity, int requestCode, long vOrgId, String title, String vkey, boolean appEnable, Map<String, Object> params);
     /**
      * Overloads that leave out params and then appEnable.
      */
     void startSelOrgNodeActivity(Activity activity, int requestCode, long vOrgId, String title, String vkey, boolean appEnable);
     void startSelOrgNodeActivity(Activity activity, int requestCode, long vOrgId, String title, String vkey);

    /**
     *  启动多选择组织节点
     * @param activity
     * @param requestCode
     * @param params
     */
     void startSelOrgNodesActivity(Activity activity, int requestCode, ArrayList<Long> vOrgId, String title, String vkey, int selectMode, Map<String, Object> params);
     /**
      * Overload without params.
      */
     void startSelOrgNodesActivity(Activity activity, int requestCode, ArrayList<Long> vOrgId, String title, String vkey, int selectMode);

    /**
     *  启动多选择组织节点
     * @param activity
     * @param requestCode
     * 包括虚拟组织参数
     */
     void startSelNodesActivity_VOrg(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String vKey);

    /**
     *  启动多选择组织节点——用于虚拟组织合并
     * @param activity
     * @param requestCode
     * 包括虚拟组织参数
     */
     void startSelNodesActivity_VOrgMerge(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String vKey);

    /**
     *  启动多选择组织节点
     * @param activity
     * @param requestCode
     * 不包括虚拟组织参数
     */
     void startSelNodesActivity(Activity activity, int requestCode, int selectMode, ArrayList<String> checkSelectedkey, ArrayList<String> disablekey, String vKey);

     /**
     * 获取组织名称
     *
     * @param node
     * @return
     */
     String getOrgName(INode node);

     /**
     * 从序列化对象获取节点
     * @param serializable
     * @return
     */
     INode getOrgNodeFromSerial(Serializable serializable);

}
