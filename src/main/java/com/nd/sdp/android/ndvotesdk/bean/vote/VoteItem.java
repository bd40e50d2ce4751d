/*
 * Represents one option of a vote, read from JSON and stored in the nd_vote_item table. Its
 * vote_id column is the foreign link that fills VoteInfo's item collection. Besides the id, image
 * reference and text, it carries a stored votes count. It also holds check state, display text and
 * a background drawable that are neither serialized nor saved.
 */
package com.nd.sdp.android.ndvotesdk.bean.vote;

import android.graphics.drawable.Drawable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 投票项
 */
@DatabaseTable(tableName = "nd_vote_item")
public class VoteItem implements Serializable {
    private static final long serialVersionUID = 4607117804520986078L;

    /**
     * The same item id appears as JSON it_id and column it_id. VoteResult.getVoteCount looks up
     * per-item counts by this value.
     */
    @JsonProperty("it_id")
    @DatabaseField(columnName = "it_id")
    private long itemId;

    /**
     * The value read from JSON item_image is stored in column dentry_id.
     */
    @JsonProperty("item_image")
    @DatabaseField(columnName = "dentry_id")
    private String dentryId;

    @JsonProperty("item_name")
    @DatabaseField(columnName = "item_text")
    private String itemText;

    /**
     * Foreign reference written as vote_id; ORMLite uses it to gather these rows into VoteInfo's
     * item collection.
     */
    @DatabaseField(foreign = true,columnName = "vote_id")
    private VoteInfo voteInfo;

    /**
     * Ignored by Jackson but saved in the votes column, so it is set only by code or read back
     * from the database.
     */
    @JsonIgnore
    @DatabaseField(columnName = "votes")
    private int votes;

    /**
     * check, itemChar and bgDrawable have neither a JSON nor a database mapping and exist only on
     * the in-memory object.
     */
    @JsonIgnore
    private boolean check;

    @JsonIgnore
    private CharSequence itemChar;

    @JsonIgnore
    private Drawable bgDrawable;

    public VoteItem() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getDentryId() {
        return dentryId;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public boolean isCheck() {
        return check;
    }

    public void setIsCheck(boolean isChecked) {
        this.check = isChecked;
    }

    public CharSequence getItemChar() {
        return itemChar;
    }

    public void setItemChar(CharSequence mItemChar) {
        this.itemChar = mItemChar;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public Drawable getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

}
