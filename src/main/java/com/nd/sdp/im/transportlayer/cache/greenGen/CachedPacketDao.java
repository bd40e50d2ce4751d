package com.nd.sdp.im.transportlayer.cache.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.im.transportlayer.cache.CachedPacket;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CACHED_PACKET": packets kept until the server confirms them.
 */
public class CachedPacketDao extends AbstractDao<CachedPacket, Long> {

    public static final String TABLENAME = "CACHED_PACKET";

    /**
     * Properties of entity CachedPacket, usable in query builders.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PacketContent = new Property(1, String.class, "packetContent", false, "PACKET_CONTENT");
        public final static Property PacketSeq = new Property(2, int.class, "packetSeq", false, "PACKET_SEQ");
        public final static Property PacketType = new Property(3, int.class, "packetType", false, "PACKET_TYPE");
    }

    public CachedPacketDao(DaoConfig config) {
        super(config);
    }

    public CachedPacketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CACHED_PACKET\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"PACKET_CONTENT\" TEXT NOT NULL ," +
                "\"PACKET_SEQ\" INTEGER NOT NULL ," +
                "\"PACKET_TYPE\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHED_PACKET\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CachedPacket entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPacketContent());
        stmt.bindLong(3, entity.getPacketSeq());
        stmt.bindLong(4, entity.getPacketType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CachedPacket readEntity(Cursor cursor, int offset) {
        return new CachedPacket(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.getInt(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, CachedPacket entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setPacketContent(cursor.getString(offset + 1));
        entity.setPacketSeq(cursor.getInt(offset + 2));
        entity.setPacketType(cursor.getInt(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(CachedPacket entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CachedPacket entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
