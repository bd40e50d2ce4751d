/*
 * Turns the current row of a database cursor into a new entity using the ORM's table metadata for
 * the class and table name. PictureKeyDb uses it for rows from its own join queries, where the
 * columns are chosen by hand.
 */
package nd.sdp.android.im.core.orm.messageDb;

import android.database.Cursor;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.table.Column;
import com.nd.android.coresdk.common.orm.frame.table.Finder;
import com.nd.android.coresdk.common.orm.frame.table.Id;
import com.nd.android.coresdk.common.orm.frame.table.Table;
import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

public class CursorUtil {

    /**
     * Reads only the row the cursor is already on; the caller moves the cursor. A null dbUtils or
     * cursor, or any exception while mapping, returns null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getEntity(final DbUtils dbUtils, String mTableName, final Cursor cursor, Class<T> clazz) {
        T entity = null;
        if (dbUtils != null && cursor != null) {
            try {

                Table table = Table.get(dbUtils, clazz, mTableName);

                Id id = table.id;
                String idColumnName = id.getColumnName();
                int idIndex = id.getIndex();
                // A negative index in the id metadata means no fixed position is known, so the id
                // column is looked up by name in this cursor.
                if (idIndex < 0) {
                    idIndex = cursor.getColumnIndex(idColumnName);
                }
                id.getColumnConverter().getFieldValue(cursor, idIndex);
                entity = ReflectUtils.createByConstructor(clazz);
                // The entity is built through its constructor first, and its id is set before any
                // other column.
                id.setValue2Entity(entity, mTableName, cursor, idIndex);

                int columnCount = cursor.getColumnCount();
                // Only cursor columns whose names match mapped columns are copied. Others, such as
                // a join alias with no mapping, are skipped.
                for (int i = 0; i < columnCount; ++i) {
                    String columnName = cursor.getColumnName(i);
                    Column column = table.columnMap.get(columnName);
                    if (column != null) {
                        column.setValue2Entity(entity, mTableName, cursor, i);
                    }
                }

                // Finder fields are filled with no cursor, so they do not depend on the current
                // row.
                for (Finder finder : table.finderMap.values()) {
                    finder.setValue2Entity(entity, mTableName, null, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Mapping errors are not passed on: the caller gets null and has to skip the row.
                entity = null;
            }
        }


        return entity;
    }

    public CursorUtil() {
    }
}
