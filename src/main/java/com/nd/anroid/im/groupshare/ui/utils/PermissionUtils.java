/*
 * Decides from a member's RoleInfo which group-file actions are allowed, and a null role allows
 * everything. Creating folders and uploading follow the upload permission, and managing follows
 * the delete permission. When delete is denied, the entity overloads fall back to ownership,
 * comparing the current user id from the GroupShareConfig singleton with each entity's owner id.
 */
package com.nd.anroid.im.groupshare.ui.utils;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.ICommonEntity;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class PermissionUtils {

	public PermissionUtils() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 是否允许创建文件夹
	 * @param roleInfo
	 * @return boolean
	 */
	public static boolean  isAllowNewFolder(RoleInfo roleInfo){
		return	roleInfo == null ? true :( roleInfo.isAllowUploadGroupFile());
		
	}
	
	/**
	 * 是否允许管理，包括编辑，修改 ,移动,编辑,复制操作
	 * @param roleInfo 当前的角色信息
	 * @return boolean
	 */
	public static boolean isAllowManager(RoleInfo roleInfo){
		// Managing without a selection depends only on the delete permission; ownership is not
		// considered.
		return roleInfo == null ? true :( roleInfo.isAllowDeleteGroupFile());
	}
	
	/**
	 * 是否允许管理，包括编辑，修改选中的Entity 
	 * @param roleInfo 当前的角色信息
	 * @param selectEntity 选中的entity
	 * 
	 */
	public static boolean isAllowManager(RoleInfo roleInfo,ICSEntity selectEntity){
		boolean result = true;
		// A null entity also yields true. The entity is cast to ICommonEntity, which throws
		// ClassCastException for an entity that does not implement it.
		if(roleInfo != null && selectEntity != null && !roleInfo.isAllowDeleteGroupFile()){
			long currentUid = GroupShareConfig.getInstance().getCurrentUid();
			long ownerId = ((ICommonEntity)selectEntity).getBean().getOwnerID();
			if(currentUid == ownerId){
				result = true;
			}else{
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * 是否允许管理选中的列表,包括删除，移动 操作
	 * @param roleInfo 当前的角色信息
	 * @param selectEntityList 当前的选中的Entity列表
	 * 
	 */
	public static boolean isAllowManager(RoleInfo roleInfo,List<ICSEntity> selectEntityList){
		boolean result = true;
		// A null or empty list yields true. Example: without delete permission, two files both
		// owned by the current uid give true, but one file owned by someone else gives false.
		if(roleInfo != null && !ParamUtils.isListEmpty(selectEntityList) && !roleInfo.isAllowDeleteGroupFile()){
			long currentUid = GroupShareConfig.getInstance().getCurrentUid();
			for(ICSEntity entity:selectEntityList){
				// Without delete permission a directory in the selection always denies, even when
				// the current user owns it.
				if(entity instanceof CSBaseDir){
					result = false;
					break;
				}else{
					ICommonEntity commonEntity = (ICommonEntity)entity;
					long ownerId = commonEntity.getBean().getOwnerID();
					if(currentUid != ownerId){
						result = false;
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 是否允许上传文件
	 * @param roleInfo
	 * @return boolean
	 */
	public static boolean isAllowUpload(RoleInfo roleInfo){
		return roleInfo == null ? true :( roleInfo.isAllowUploadGroupFile());
	}
	
	
	
}
