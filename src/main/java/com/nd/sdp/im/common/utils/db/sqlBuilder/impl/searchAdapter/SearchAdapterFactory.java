package com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter;

import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.MatchColumn;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.TableName;
import com.nd.sdp.im.common.utils.db.sqlBuilder.impl.searchAdapter.annotations.ValueConverter;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.ISearchAdapter;
import com.nd.sdp.im.common.utils.db.sqlBuilder.interfaces.searchAdapter.IValueConverter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Search adapters of searchable types: interfaces annotated with {@link TableName} whose getters
 * carry {@link MatchColumn} (and maybe {@link ValueConverter}). The adapter's helper is a proxy of
 * the interface whose getters return markers: a unique text for String getters, a unique number
 * for number getters; getters of other types return null and are matched in call order.
 */
public final class SearchAdapterFactory {

    private static final SearchAdapterFactory INSTANCE = new SearchAdapterFactory();

    private final Map<Class<?>, ISearchAdapter> adapters = new ConcurrentHashMap<>();

    private SearchAdapterFactory() {
    }

    public static SearchAdapterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The adapter of a type, null when it has no {@link TableName}.
     */
    public ISearchAdapter getAdapter(Class<?> type) {
        if (type == null || type.getAnnotation(TableName.class) == null) {
            return null;
        }
        ISearchAdapter adapter = adapters.get(type);
        if (adapter == null) {
            adapter = new AnnotationSearchAdapter(type);
            adapters.put(type, adapter);
        }
        return adapter;
    }

    private static final class AnnotationSearchAdapter implements ISearchAdapter {

        private static final String MARK = "\u0001col:";

        private final Class<?> type;
        private final String tableName;
        private final Map<String, String> columnsByMethod = new HashMap<>();
        private final Map<String, IValueConverter> converters = new HashMap<>();
        private final Map<Object, String> columnsByMarker = new HashMap<>();
        private final ThreadLocal<Deque<String>> pending = new ThreadLocal<Deque<String>>() {
            @Override
            protected Deque<String> initialValue() {
                return new ArrayDeque<>();
            }
        };
        private Object helper;

        AnnotationSearchAdapter(Class<?> type) {
            this.type = type;
            this.tableName = type.getAnnotation(TableName.class).value();
            long number = Long.MIN_VALUE + 1;
            for (Method method : type.getMethods()) {
                MatchColumn column = method.getAnnotation(MatchColumn.class);
                if (column == null) {
                    continue;
                }
                columnsByMethod.put(method.getName(), column.value());
                ValueConverter converter = method.getAnnotation(ValueConverter.class);
                if (converter != null) {
                    try {
                        converters.put(column.value(), converter.value().newInstance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Object marker = marker(method.getReturnType(), column.value(), number++);
                if (marker != null) {
                    columnsByMarker.put(marker, column.value());
                }
            }
        }

        private static Object marker(Class<?> type, String column, long number) {
            if (type == String.class || type == CharSequence.class) {
                return MARK + column;
            } else if (type == long.class || type == Long.class) {
                return number;
            } else if (type == int.class || type == Integer.class) {
                return (int) (Integer.MIN_VALUE + (number - Long.MIN_VALUE));
            }
            return null;
        }

        @Override
        public String getTableName() {
            return tableName;
        }

        @Override
        public String findColumnName(Object input) {
            String column = input == null ? null : columnsByMarker.get(input);
            if (column != null) {
                return column;
            }
            if (input == null || (isDefaultValue(input) && !pending.get().isEmpty())) {
                String next = pending.get().pollFirst();
                return next == null ? "null" : next;
            }
            return String.valueOf(input);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object convertValue(String columnName, Object value) {
            IValueConverter converter = converters.get(columnName);
            return converter == null ? value : converter.convert(value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized <T> T getHelper() {
            if (helper == null) {
                helper = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        String column = columnsByMethod.get(method.getName());
                        if (column == null) {
                            return defaultValue(method.getReturnType());
                        }
                        Object marker = marker(method.getReturnType(), column, 0);
                        if (marker != null) {
                            for (Map.Entry<Object, String> e : columnsByMarker.entrySet()) {
                                if (e.getValue().equals(column)) {
                                    return e.getKey();
                                }
                            }
                        }
                        pending.get().addLast(column);
                        return defaultValue(method.getReturnType());
                    }
                });
            }
            return (T) helper;
        }

        private static boolean isDefaultValue(Object input) {
            Class<?>[] primitives = {boolean.class, long.class, double.class, float.class,
                    char.class, short.class, byte.class, int.class};
            for (Class<?> primitive : primitives) {
                if (input.equals(defaultValue(primitive))) {
                    return true;
                }
            }
            return false;
        }

        private static Object defaultValue(Class<?> type) {
            if (!type.isPrimitive()) {
                return null;
            }
            if (type == boolean.class) {
                return false;
            } else if (type == long.class) {
                return 0L;
            } else if (type == double.class) {
                return 0d;
            } else if (type == float.class) {
                return 0f;
            } else if (type == char.class) {
                return '\0';
            } else if (type == short.class) {
                return (short) 0;
            } else if (type == byte.class) {
                return (byte) 0;
            }
            return 0;
        }
    }
}
