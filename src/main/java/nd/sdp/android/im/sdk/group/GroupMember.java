/*
 * Entity for one group member. It maps to the contack_group_member table, with an index on _gid,
 * through the ORM annotations, to server JSON through Jackson, and to Android parcels. Its primary
 * key is the gid followed by the uri, built by createId. modifyGroupMember sends changes to the
 * server and, only after success, copies note and grade locally and updates the row.
 * reflashGroupMember fetches a member's detail map, parses it with getGroupMember and saves the
 * result. Equality uses gid, id and uri, while ordering uses the uri alone.
 */
package nd.sdp.android.im.sdk.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.utils.GroupTimeUtils;
import nd.sdp.android.im.group.GroupException;

/**
 * IM群成员信息实体类
 */

@Table(name = GroupMember.GROUP_MEMBER_TABLE_NAME,
       execAfterTableCreated = "CREATE INDEX contack_group_member_idx on contack_group_member(_gid ASC);")
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMember implements Parcelable, Comparable<GroupMember> {
    //数据库表名
    public static final String GROUP_MEMBER_TABLE_NAME = "contack_group_member";

    //群成员等级字段key
    public static final String GROUP_MEMBER_GRADE = "grade";
    //群成员id字段key
    public static final String GROUP_MEMBER_URI = "uri";

    //数据库字段名

    public static final String COLUMN_GID = "_gid";
    public static final String COLUMN_ADD_TIME = "add_time";
    public static final String COLUMN_NOTE = "_note";
    public static final String COLUMN_ROLE_ID = "_role_id";
    public static final String COLUMN_URI = "_uri";
    public static final String COLUMN_ADDTYPE = "_addtype";
    public static final String COLUMN_GRADE = "_grade";

    public static final int GROUP_ADDTYPE_OTHER = 1;    // 其他的方式添加.
    public static final int GROUP_ADDTYPE_ACTIVE = 2;   // 主动的方式添加.
    public static final int GROUP_ADDTYPE_SYS = 3;      // 系统指定的方式添加.

    /**
     * Not filled from JSON. It must be set through createId before equals or hashCode are called,
     * because both dereference it.
     */
    @JsonIgnore
    @Id(column = "_id")
    @NoAutoIncrement
    String id;    // id = gid + uri

    /**
     * The index on this column is created by the execAfterTableCreated statement on the class.
     */
    @Column(column = COLUMN_GID)   // 这里增加了索引加快信息查找
    public long gid;
    @JsonProperty(GROUP_MEMBER_URI)
    @Column(column = COLUMN_URI)
            String uri;
    @JsonProperty(GROUP_MEMBER_GRADE)
    @Column(column = COLUMN_GRADE)
            int grade;
    @JsonProperty("role_id")
    @Column(column = COLUMN_ROLE_ID)
    private int mRoleId;

    @JsonProperty("note")
    @Column(column = COLUMN_NOTE)
            String note;
    //1.getGroupMemberDetail时会遇到
    @JsonProperty("add_type")
    @Column(column = COLUMN_ADDTYPE)
    private int mAddType;

    //名称简拼，不入库
    @Transient
    private String nameSimpleSequencer;

    @JsonProperty("add_time")
    @Column(column = COLUMN_ADD_TIME)
    private String mAddTime;

    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side without
     * the other corrupts every field after the change.
     */
    protected GroupMember(Parcel in) {
        id = in.readString();
        gid = in.readLong();
        uri = in.readString();
        grade = in.readInt();
        mRoleId = in.readInt();
        note = in.readString();
        mAddType = in.readInt();
        nameSimpleSequencer = in.readString();
        mAddTime = in.readString();
    }

    public GroupMember() {

    }


    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

    public String getNameSimpleSequencer() {
        return nameSimpleSequencer;
    }

    public void setNameSimpleSequencer(String nameSimpleSequencer) {
        this.nameSimpleSequencer = nameSimpleSequencer;
    }

    public String createId() {
        id = generateId(gid, uri);
        return id;
    }

    /**
     * Plain concatenation with no separator. For gid 12 and uri "abc" the id is "12abc".
     */
    public static String generateId(long gid, String uri) {
        return gid + uri;
    }

    public long getGid() {
        return gid;
    }

    public String getUri() {
        return uri;
    }


    /**
     * Returns "" instead of null.
     */
    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    /**
     * 获取群成员在群中的等级
     *
     * @return 群成员等级
     */
    public int getGrade() {
        return grade;
    }


    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Fetches through the default operator, not the per-group operator used by modifyGroupMember.
     */
    public Map<String, Object> getMemberExtInfo() {
        return GroupFactory.getDefaultOperator().getGroupMemberDetail(gid, uri);
    }

    public Map<String, Object> getMemberExtInfo(String... key) {
        return getMemberExtInfo();
    }


    /**
     * @param values 1.grade 群成员等级 2.note 群备注
     * @return 此次调用操作成功返回true，否则返回false
     * @brief 更新群成员信息
     */
    public boolean modifyGroupMember(Map<String, Object> values) throws nd.sdp.android.im.group.GroupException {
        // A null or empty uri returns false without contacting the server. Local fields change
        // only after the server call succeeds. A "note" key whose value is null sets note to null,
        // while a null grade value leaves grade unchanged. A grade may be any object whose
        // toString parses as an int, such as "3", which gives 3.
        boolean bOK = false;
        String currentUri = null;
        if (this.getUri() == null || TextUtils.isEmpty(this.getUri())) {
            return bOK;
        }
        currentUri = this.getUri();
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        bOK = operator.modGroupMemberInfo(gid, currentUri, values); // 网络

        if (bOK) {
            // Applies only the note and grade that the map holds.
            if (values.containsKey("note")) {
                this.note = (String) values.get("note");
            }
            if (values.get(GROUP_MEMBER_GRADE) != null) {
                this.grade = Integer.parseInt(values.get(GROUP_MEMBER_GRADE).toString());
            }
            operator.dbModGroupMember(this); // 更新本地
        }

        return bOK;
    }

    //从群成员详情解析字段
    void getGroupMember(long groupId, Map<String, Object> groupMemberDetail) {
        gid = groupId;
        uri = (String) groupMemberDetail.get(GROUP_MEMBER_URI);
        grade = Integer.parseInt(groupMemberDetail.get(GROUP_MEMBER_GRADE).toString());
        note = (String) groupMemberDetail.get("note");
        mRoleId = Integer.parseInt(groupMemberDetail.get("role_id").toString());
        if (groupMemberDetail.containsKey("add_type")) {
            mAddType = Integer.parseInt(groupMemberDetail.get("add_type").toString());
        }
        mAddTime = (String) groupMemberDetail.get("add_time");
    }

    /**
     * 群成员被添加类型(只有加入时传)
     *
     * @return 群成员加入群的方式
     */
    public int getAddType() {
        return mAddType;
    }

    public void setAddType(int mAddType) {
        this.mAddType = mAddType;
    }

    /**
     * 刷新单独成员信息，并插入数据库
     *
     * @param gid 群id
     * @param uri 群成员uri
     * @return 更新后的群成员对象
     */
    public static GroupMember reflashGroupMember(long gid, String uri) {
        GroupCore.getCurrentUri();
        GroupOperator operator = GroupFactory.getGroupOperator(gid);
        Map<String, Object> info = operator.getGroupMemberDetail(gid, uri);
        GroupMember gb = null;
        if (info != null) {
            gb = new GroupMember();
            gb.getGroupMember(gid, info);
            // createId needs gid and uri, so it must run after getGroupMember has filled them.
            gb.createId();
            try {
                operator.dbSaveOrUpdateGroupMember(gb);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return gb;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel d, int i) {
        d.writeString(id);
        d.writeLong(gid);
        d.writeString(uri);
        d.writeInt(grade);
        d.writeInt(mRoleId);
        d.writeString(note);
        d.writeInt(mAddType);
        d.writeString(nameSimpleSequencer);
        d.writeString(mAddTime);
    }


    // 比较详细字段，包括gid、id、uri、备注、角色和添加方式
    public boolean equalsDetail(GroupMember that) {
        return this.gid == that.gid &&
                this.id.equals(that.id) &&
                this.uri.equals(that.uri) &&
                TextUtils.equals(this.note, that.note) &&
                this.mRoleId == that.mRoleId &&
                this.mAddType == that.mAddType;
    }

    /**
     * 比较两个GroupMember对象是否相同
     * 以 gid、id 和 uri 为依据
     *
     * @param o GroupMember对象
     * @return 若两个GroupMember对象相同返回true，否则返回false
     */
    @Override
    public boolean equals(Object o) {
        // Uses the same three fields as hashCode, so equal members hash alike.
        if (this == o) return true;
        if (!(o instanceof GroupMember)) return false;

        GroupMember that = (GroupMember) o;

        return this.gid == that.gid &&
                this.id.equals(that.id) &&
                this.uri.equals(that.uri);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + (int) (gid ^ (gid >>> 32));
        result = 31 * result + uri.hashCode();
        return result;
    }

    /**
     * Lexicographic String order on uri alone, so "a2" sorts before "b1". Members of different
     * groups with the same uri compare as 0 even though equals returns false.
     */
    @Override
    public int compareTo(GroupMember another) {
        return this.getUri().compareTo(another.getUri());
    }

    public int getRoleId() {
        return mRoleId;
    }

    public void setRoleId(int pRoleId) {
        mRoleId = pRoleId;
    }

    public Long getAddTime() {
        return GroupTimeUtils.getTimeByServerString(mAddTime);
    }
}
