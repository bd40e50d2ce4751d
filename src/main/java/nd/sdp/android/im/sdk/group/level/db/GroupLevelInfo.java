/*
 * Maps one group level to a row of the contact_group_level table and turns its stored raw level
 * setting into typed privilege and upgrade-condition objects. Only the ID, number, name, icon URL
 * and raw setting string are persisted; privileges and conditions live in transient lists. Those
 * lists are filled lazily by parsing mLevelRaw into a GroupLevelSetting the first time an accessor
 * needs them. Each accessor then takes the first entry whose type matches its own keyword,
 * ignoring case, and builds its wrapper from it, or returns null.
 */
package nd.sdp.android.im.sdk.group.level.db;

import android.util.Log;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.reconstruct.GroupCoreUtils;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeAlbumCapacity;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeAvatarEffect;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeMeetingCapacity;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeMemberCapacity;
import nd.sdp.android.im.sdk.group.level.data.PriviledgeShareCapacity;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionAcceded;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionActived;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionAvatar;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionPay;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionProfiled;
import nd.sdp.android.im.sdk.group.level.data.UpgradeConditionTalker;
import nd.sdp.android.im.sdk.group.level.http.bean.GroupLevelSetting;
import nd.sdp.android.im.sdk.group.level.http.bean.LevelPrivilege;
import nd.sdp.android.im.sdk.group.level.http.bean.LevelUpgradeCondition;

/**
 * The index is created after the table with IF NOT EXISTS, so running it again does not fail;
 * GroupLevelDbOperator's lookup by level ID filters on this column.
 */
@Table(name = GroupLevelInfo.TABLE_NAME,
        execAfterTableCreated =
                "CREATE INDEX IF NOT EXISTS contact_group_level_idx ON contact_group_level("
                        + GroupLevelInfo.FIELD_LEVEL_ID + ")")
public class GroupLevelInfo {

	public static final String FIELD_ID = "_id";
	public static final String FIELD_LEVEL_ID = "_level_id";
	public static final String FIELD_LEVEL_NUM = "_level_num";
	public static final String FIELD_LEVEL_NAME = "_level_name";
	public static final String FIELD_ICON_URL = "_icon_url";
    public static final String FIELD_LEVEL_RAW= "_level_raw";

	
	public static final String TABLE_NAME = "contact_group_level";

	/**
	 * Row primary key in _id, separate from mLevelID, which is the level's own identifier used for
	 * lookups.
	 */
	@Id(column = FIELD_ID)
	private Long id;
	@Column(column = FIELD_LEVEL_ID)
	private int mLevelID;
	@Column(column = FIELD_LEVEL_NUM)
	private int mLevelNum;
	/**
	 * The empty-string defaults hold only for the no-argument constructor; the full constructor
	 * stores whatever it is given, null included.
	 */
	@Column(column = FIELD_LEVEL_NAME)
	private String mLevelName = "";
	@Column(column = FIELD_ICON_URL)
	private String mIconUrl = "";
    /**
     * Raw level setting text, persisted so the transient privilege and condition lists can be
     * rebuilt after a row is loaded.
     */
    @Column(column = FIELD_LEVEL_RAW)
    private String mLevelRaw;

    /**
     * Not stored; it starts empty so the first privilege accessor call triggers parsing of
     * mLevelRaw.
     */
    @Transient
    private List<LevelPrivilege> mPrivileges = new ArrayList<LevelPrivilege>();
    @Transient
    private List<LevelUpgradeCondition> mUpgradeConditions = new ArrayList<LevelUpgradeCondition>();


	
	public  GroupLevelInfo()
	{
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}
	
	/**
	 * Stores pLevelRaw without parsing it; parsing waits until a privilege or condition accessor
	 * runs.
	 */
	public GroupLevelInfo(int pLevelID,int pLevelNum,String pLevelName,String pIconUrl,String pLevelRaw)
	{
		this.mLevelID=pLevelID;
		this.mLevelNum=pLevelNum;
		this.mLevelName=pLevelName;
		this.mIconUrl=pIconUrl;
        this.mLevelRaw=pLevelRaw;

	}
	
	public int getLevelID() {
		return mLevelID;
	}
	public void setLevelID(int pLevelID) {
		this.mLevelID = pLevelID;
	}
	
	public int getLevelNum() {
		return mLevelNum;
	}
	public void setLevelNum(int pLevelNum) {
		this.mLevelNum = pLevelNum;
	}
	
	public String getLevelName() {
		return mLevelName;
	}
	public void setLevelName(String pLevelName) {
		this.mLevelName = pLevelName;
	}
	
	public String getIconUrl() {
		return mIconUrl;
	}
	public void setIconUrl(String pIconUrl) {
		this.mIconUrl = pIconUrl;
	}

    public String getLevelRaw() {
        return mLevelRaw;
    }
    public void setLevelRaw(String pLevelRaw) {
        this.mLevelRaw = pLevelRaw;
    }


    /**
     * Parses only while the cached list is null or empty, so a setting with no privileges is
     * parsed again on every call. Each getPriviledge accessor calls this twice, once for its null
     * check and once for its loop. A failed parse, including a null setting, returns null and
     * leaves the cached list unchanged.
     */
    private List<LevelPrivilege> getPrivileges() {
        if (mPrivileges==null||mPrivileges.size()<=0)
        {
            try {
                // Logs the level ID and the whole raw setting at error level on every parse
                // attempt.
                Log.e("levelUp","levelid:"+this.getLevelID()+" privilege:"+mLevelRaw);
                GroupLevelSetting lGroupLevelSetting = GroupCoreUtils.stringToObj(mLevelRaw,GroupLevelSetting.class);
                mPrivileges=lGroupLevelSetting.getPrivs();
            } catch (Exception e) {
                return  null;
            }
        }
        return mPrivileges;
    }


    /**
     * Same lazy parse as getPrivileges, but reads the conditions; the two caches fill
     * independently, so the raw text may be parsed once for each.
     */
    private List<LevelUpgradeCondition> getUpgradeConditions() {
        if (mUpgradeConditions==null||mUpgradeConditions.size()<=0)
        {
            try {
                GroupLevelSetting lGroupLevelSetting = GroupCoreUtils.stringToObj(mLevelRaw,GroupLevelSetting.class);
                mUpgradeConditions=lGroupLevelSetting.getConditions();
            } catch (Exception e) {
                return  null;
            }
        }
        return mUpgradeConditions;
    }





    /**
     * Takes the first privilege typed MEMBER_CAPACITY in any letter case. For example, with
     * entries typed "album_capacity" then "member_capacity", the wrapper is built from the second
     * entry. The limit is cast to int; the result is null if parsing fails or nothing matches.
     */
    public PriviledgeMemberCapacity getPriviledgeMemberCapacity()
    {
        PriviledgeMemberCapacity lPmc =null;

        if(getPrivileges()==null)   return  lPmc;

        for (LevelPrivilege lt:getPrivileges())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("MEMBER_CAPACITY"))
            {
                lPmc = new PriviledgeMemberCapacity((int)lt.getLimit(),lt.getBound());
                break;
            }
        }
        return  lPmc;
    }

    /**
     * Built from the matched entry's enable and nop flags rather than from a limit.
     */
    public PriviledgeAvatarEffect getPriviledgeAvatarEffect()
    {
        PriviledgeAvatarEffect lPpe=null;

        if(getPrivileges()==null)   return  lPpe;

        for (LevelPrivilege lt:getPrivileges())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("AVATAR_EFFECT"))
            {
                lPpe = new PriviledgeAvatarEffect(lt.isEnable(),lt.isNop());
                break;
            }
        }
        return  lPpe;
    }


    /**
     * Unlike member and meeting capacity, the limit is passed on without an int cast.
     */
    public PriviledgeAlbumCapacity getPriviledgeAlbumCapacity()
    {
        PriviledgeAlbumCapacity lPpe=null;

        if(getPrivileges()==null)   return  lPpe;

        for (LevelPrivilege lt:getPrivileges())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("ALBUM_CAPACITY"))
            {
                lPpe = new PriviledgeAlbumCapacity(lt.getLimit(),lt.getBound());
                break;
            }
        }
        return  lPpe;
    }

    /**
     * Matches the keyword MEET_MEMBER_CAPACITY and casts the limit to int, as member capacity
     * does.
     */
    public PriviledgeMeetingCapacity getPriviledgeMeetingCapacity()
    {
        PriviledgeMeetingCapacity lPpe=null;

        if(getPrivileges()==null)   return  lPpe;

        for (LevelPrivilege lt:getPrivileges())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("MEET_MEMBER_CAPACITY"))
            {
                lPpe = new PriviledgeMeetingCapacity((int)lt.getLimit(),lt.getBound());
                break;
            }
        }
        return  lPpe;
    }

    /**
     * Same scan as album capacity, keyed on SHARE_CAPACITY; the limit is passed on uncast.
     */
    public PriviledgeShareCapacity getPriviledgeShareCapacity()
    {
        PriviledgeShareCapacity lPpe=null;

        if(getPrivileges()==null)   return  lPpe;

        for (LevelPrivilege lt:getPrivileges())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("SHARE_CAPACITY"))
            {
                lPpe = new PriviledgeShareCapacity(lt.getLimit(),lt.getBound());
                break;
            }
        }
        return  lPpe;
    }

    /**
     * Condition accessors follow the privilege pattern over getUpgradeConditions; PAY takes both
     * the amount and the expiry from the matched entry.
     */
    public UpgradeConditionPay getUpgradeConditionPay()
    {
        UpgradeConditionPay lPpe=null;

        if(getUpgradeConditions()==null)   return  lPpe;

        for (LevelUpgradeCondition lt:getUpgradeConditions())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("PAY"))
            {
                lPpe = new UpgradeConditionPay(lt.getAmount(),lt.getExpires());
                break;
            }
        }
        return  lPpe;
    }

    /**
     * AVATAR reads no values from the entry: whether a matching condition exists is all that
     * decides between a new object and null.
     */
    public UpgradeConditionAvatar getUpgradeConditionAvatar()
    {
        UpgradeConditionAvatar lPpe=null;

        if(getUpgradeConditions()==null)   return  lPpe;

        for (LevelUpgradeCondition lt:getUpgradeConditions())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("AVATAR"))
            {
                lPpe = new UpgradeConditionAvatar();
                break;
            }
        }
        return  lPpe;
    }


    /**
     * Like AVATAR, PROFILED is only a presence check.
     */
    public UpgradeConditionProfiled getUpgradeConditionProfiled()
    {
        UpgradeConditionProfiled lPpe=null;

        if(getUpgradeConditions()==null)   return  lPpe;

        for (LevelUpgradeCondition lt:getUpgradeConditions())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("PROFILED"))
            {
                lPpe = new UpgradeConditionProfiled();
                break;
            }
        }
        return  lPpe;
    }

    /**
     * ACTIVED passes the amount uncast, whereas ACCEDED and TALKER cast it to int.
     */
    public UpgradeConditionActived getUpgradeConditionActived()
    {
        UpgradeConditionActived lPpe=null;

        if(getUpgradeConditions()==null)   return  lPpe;

        for (LevelUpgradeCondition lt:getUpgradeConditions())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("ACTIVED"))
            {
                lPpe = new UpgradeConditionActived(lt.getAmount());
                break;
            }
        }
        return  lPpe;
    }

    /**
     * Returns null when no ACCEDED entry exists; otherwise the amount is cast to int.
     */
    public UpgradeConditionAcceded getUpgradeConditionAcceded()
    {
        UpgradeConditionAcceded lPpe=null;

        if(getUpgradeConditions()==null)   return  lPpe;

        for (LevelUpgradeCondition lt:getUpgradeConditions())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("ACCEDED"))
            {
                lPpe = new UpgradeConditionAcceded((int)lt.getAmount());
                break;
            }
        }
        return  lPpe;
    }

    /**
     * If several entries are typed TALKER, only the first is used; its amount is cast to int.
     */
    public UpgradeConditionTalker getUpgradeConditionTalker()
    {
        UpgradeConditionTalker lPpe=null;

        if(getUpgradeConditions()==null)   return  lPpe;

        for (LevelUpgradeCondition lt:getUpgradeConditions())
        {
            String ltype = lt.getType();
            if (ltype.equalsIgnoreCase("TALKER"))
            {
                lPpe = new UpgradeConditionTalker((int)lt.getAmount());
                break;
            }
        }
        return  lPpe;
    }


    /**
     * Returns the _id primary key, not the level ID that getGroupLevelInfo filters on.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long pId) {
        this.id = pId;
    }
}
