/*
 * Stores group sync bookkeeping (revisions, sync times and the group-level switch) in a
 * SharedPreferences file whose name ends with the current user's uri, so each user keeps separate
 * values. Every accessor reopens the file through getSp(), so a change of current user takes
 * effect on the next call. Long reads return -1 for a missing key, boolean reads return false and
 * string reads return an empty string.
 */
package nd.sdp.android.im.contact.group.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.android.im.GroupCore;

public class GroupConfig implements Removable {
	static final String SP_GROUP = "SP_GROUP_CONFIG_NEW";
	static final String KEY_SYN_GROUP_REV = "KEY_SYN_GROUP_REV";
	/**
	 * Resolves to "KEY_SYN_GROUP_REV1". The member-revision methods append "_" and the group id,
	 * so gid "42" is stored under "KEY_SYN_GROUP_REV1_42".
	 */
	static final String KEY_SYN_GROUP_MEMBER_REV = KEY_SYN_GROUP_REV + "1";
    static final String KEY_SYN_GROUP_TIME = "KEY_SYN_GROUP_TIME";
    static final String KEY_SYN_GROUP_LEVEL_TIME ="KEY_SYN_GROUP_LEVEL_TIME" ;
    static final String KEY_GROUP_LEVEL_ENABLE = "KEY_GROUP_LEVEL_ENABLE";
	

	/**
	 * Private, so instances are obtained through getInstance().
	 */
	private GroupConfig() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	public static GroupConfig getInstance() {
		return Instance.get(GroupConfig.class);
	}

	public SharedPreferences getSp() {
		// The current uri is appended to the file name, so uri 100 opens "SP_GROUP_CONFIG_NEW100".
		return GroupCore.getContext().getSharedPreferences(SP_GROUP + GroupCore.getCurrentUri(), Context.MODE_PRIVATE);
	}

	public void logout() {
	}

	public void clear() {
		// Empties only the current user's file. GroupCommonConfig's file is left untouched.
		getSp().edit().clear().apply();
	}

	public void save(String key, long rev) {
		SharedPreferences.Editor editor = getSp().edit();
		editor.putLong(key, rev);
		editor.apply();
	}

	public void saveBoolean(String pKey,boolean pValue){
		SharedPreferences.Editor edit = getSp().edit();
		edit.putBoolean(pKey,pValue);
		edit.apply();
	}

	public Boolean getBoolean(String pKey){
		return getSp().getBoolean(pKey,false);
	}

	private Boolean getBoolean(String pKey,boolean pDefault){
		return getSp().getBoolean(pKey,pDefault);
	}

	public String getString(String pKey){
		return getSp().getString(pKey,"");
	}
	
	public void saveString(String pKey,String pContent){
		getSp().edit().putString(pKey,pContent).apply();
	}
	
	public void saveLong(String pKey,long pValue){
		getSp().edit().putLong(pKey, pValue).apply();
	}

	public long get(String key) {
		// -1 is returned for an absent key, so a key that was never saved can be told apart from a
		// stored 0.
		return getSp().getLong(key, -1);
	}

	/**
	 * 获得群同步的rev
	 * 
	 * @return
	 */
	public long getGroupSynRev() {
		return get(KEY_SYN_GROUP_REV);
	}

	/**
	 * 保存同步群的rev
	 * 
	 * @param rev
	 */
	public void saveGroupSynRev(long rev) {
		save(KEY_SYN_GROUP_REV, rev);
	}

	/**
	 * 获得同步群成员的rev
	 * 
	 * @return
	 */
	public long getGroupMemberSynRev(String gid) {
		final String KEY = KEY_SYN_GROUP_MEMBER_REV + "_" + gid;
		return get(KEY);
	}

	/**
	 * 保存群成员rev
	 * 
	 * @param gid
	 * @param rev
	 */
	public void saveGroupMemberSynRev(String gid, long rev) {
		final String KEY = KEY_SYN_GROUP_MEMBER_REV + "_" + gid;
		save(KEY, rev);
	}

    /**
     * 保存群同步的时间
     * @param time
     */
	public void saveSynGroupTime(long time) {
		save(KEY_SYN_GROUP_TIME, time);
	}

    /**
     * 获取群同步的时间
     * @return
     */
    public long getSynGroupTime() {
        return get(KEY_SYN_GROUP_TIME);
    }

    public void saveGroupLevelSynTime(long time){
        save(KEY_SYN_GROUP_LEVEL_TIME, time);
    }

    public long getGroupLevelSynTime(){
        return get(KEY_SYN_GROUP_LEVEL_TIME);
    }

    public boolean isGroupLevelEnable(){
        // Stays false until enableGroupLevel has been called for the current user.
        return getBoolean(KEY_GROUP_LEVEL_ENABLE);
    }

    public void enableGroupLevel(){
	    saveBoolean(KEY_GROUP_LEVEL_ENABLE,true);
    }

    public void disableGroupLevel(){
        saveBoolean(KEY_GROUP_LEVEL_ENABLE,false);
    }
}
