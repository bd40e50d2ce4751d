/*
 * Provides static helpers for database and reflection code: lenient number parsing, an
 * empty-string test, reflective construction that matches constructor parameters to argument
 * types, and a check for whether a table has a column. Failures never propagate; they are printed
 * and mapped to defaults of 0, false or null. Cursor queries and closes go through the SQLite
 * instrumentation wrapper, and isExistColumn relies on closeCursor to release its cursor.
 */
package com.nd.android.im.im_orm_utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ORMUtils {

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private ORMUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }


    /**
     *  String 转 long 的安全版本，转换异常,默认返回0
     *
     * @param value 数字字符串
     * @return long value
     */
    public static long getLong(final String value) {
        // Any parse failure returns 0, including null, "12a" or an out-of-range value such as
        // "9223372036854775808", so a result of 0 cannot be told apart from a failure.
        long l = 0;
        try {
            l = Long.parseLong(value);
        } catch (Exception e) {
        }
        return l;
    }

    /**
     *  String 转 int 的安全版本，转换异常,默认返回0
     *
     * @param value 数字字符串
     * @return int value
     */
    public static int getInt(final String value) {
        // This works the same way as getLong; for example, "2147483648" exceeds the int range and
        // yields 0.
        int i = 0;
        try {
            i = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return i;
    }


    /**
     *  该方法用于判断某一字符串是否为空值，当字符串为 "" or null 时返回 true
     *
     * @param pString - pString 字符串
     * @return - 返回判定结果
     */
    public static boolean isEmpty(final String pString) {
        // Only null or zero length counts as empty; " " is not empty.
        return pString == null || pString.length() == 0;
    }

    /**
     * The arguments arrive boxed, so a primitive parameter type is swapped for its wrapper; for
     * example, int.class becomes Integer.class, which an Integer argument is assignable to.
     * Non-primitive types are returned unchanged.
     */
    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return c;
    }
    /**
     * 带参数构造一个对象
     *
     * @param src 目标类
     * @param params 构造参数
     * @return 对象
     */
    public static <T> T createByConstructor(Class<T> src, Object... params) {
        T foo = null;
        // If params is null or empty, this branch is skipped and the no-argument constructor
        // branch below is used.
        if (src != null && (params != null && params.length > 0)) {
            try {
                int length = params.length;
                // The declared constructors include private ones, which is why setAccessible is
                // called before newInstance.
                Constructor<T>[] constructors = (Constructor<T>[]) src
                        .getDeclaredConstructors();
                String errorMsg = "";
                for (Constructor<T> constructor : constructors) {
                    Class<?>[] cnsParameters = constructor.getParameterTypes();
                    // Only constructors with the same number of parameters as arguments are
                    // considered.
                    if (cnsParameters.length != length) {
                        continue;
                    }
                    // 查看类的构造函数是否支持参数，支持就返回这个对象
                    boolean isMatch = true;
                    for (int i = 0; i < length; i++) {
                        Class tmp = cnsParameters[i];
                        // A parameter declared as Object, or a null argument, skips the type check
                        // for that position.
                        if (tmp == Object.class) {
                            continue;
                        }
                        if (params[i] == null) {
                            continue;
                        }
                        Class fromParam = params[i].getClass();
                        // Boxed argument classes are checked against declared types, with
                        // primitive types taken as their wrapper classes.
                        if (!wrap(tmp).isAssignableFrom(fromParam)) {
                            isMatch = false;
                            // errorMsg keeps only the most recent mismatch, so the final message
                            // names the last failed pair.
                            errorMsg = fromParam + " is not inherit from " + tmp;
                            break;
                        }
                    }
                    // The first constructor that matches wins; for example, (int, String) matches
                    // the arguments (5, "a") because Integer fits wrap(int) and String fits
                    // String.
                    if (isMatch) {
                        constructor.setAccessible(true);
                        foo = constructor.newInstance(params);
                        return foo;
                    }
                }
                // This is reached when no constructor matched, with an empty message if none had
                // the right count; the catch below prints it and the method returns null.
                throw new InstantiationException("parameter not match:" + errorMsg);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        } else if (src != null) {
            Constructor<T> structor;
            try {
                // This uses the no-argument path; a class without such a constructor throws
                // NoSuchMethodException, which is printed and gives null.
                structor = src.getDeclaredConstructor();
                structor.setAccessible(true);
                foo = structor.newInstance();
                return foo;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
        // Null is returned for a null src and for every caught failure.
        return null;

    }

    /**
     * 该表是否存在某一个字段
     *
     * @param tableName  表名
     * @param columnName 字段名
     * @return 存在返回 真, 否则返回 假
     */
    public static boolean isExistColumn(SQLiteDatabase db, String tableName, String columnName) {
        // LIMIT 0 returns the column metadata without reading any rows, and the table name is
        // inserted into the SQL text as given.
        String sql = String.format("select * from %s  limit 0", tableName);
        Cursor cursor = null;
        boolean exist = false;
        try {
            cursor = PlutoSqliteInstrumentation.rawQuery(db, sql, null);
            // getColumnIndex returns -1 for a column the result set does not have.
            exist = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            // A failing query, for example on a missing table, is printed and reported as false.
            e.printStackTrace();
        } finally {
            // The finally block releases the cursor on both the success and the failure path.
            closeCursor(cursor);
        }
        return exist;
    }

    /**
     * 关闭指针
     *
     * @param c       指针
     */
    public static void closeCursor(Cursor c) {
        // A null cursor is accepted, so callers can pass one whose query failed before it was
        // assigned.
        if (c != null) {
            PlutoSqliteInstrumentation.cursorClose(c);
        }
    }
}
