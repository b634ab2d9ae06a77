/*
 * Turns objects and maps into tab-separated key=value lines, one line per map or object.
 * formatValue renders each value: it escapes line breaks and tabs in strings and delegates
 * collections, maps and dates. Objects are first read by reflection into a map of their declared
 * fields. Every public method of ObjectFormatter is static, and the builder-returning ones can be
 * chained.
 */
package app.format;

import text.CollectionFormatter;
import text.PatternDateFormat;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ObjectFormatter {

    // 转换为字符串(支持基本类型,集合类型,日期)
    public static String formatValue(Object value) {
        // A null value returns null, which StringBuilder.append later writes as the text "null".
        if (value == null)
            return null;
        if ((value instanceof Integer) ||
                (value instanceof Long) ||
                (value instanceof Float) ||
                (value instanceof Double) ||
                (value instanceof Boolean)) {
            return value.toString();
        }
        if (value instanceof String) {
            // Escaping keeps a value from splitting the tab-separated, line-per-record layout;
            // e.g. a string holding a, a tab and b becomes a, backslash, t, b.
            return ((String) value).replace("\n", "\\n").replace("\t", "\\t");
        }
        if (value instanceof Collection) {
            return CollectionFormatter.formatCollection((Collection) value);
        }
        if (value instanceof Map) {
            return CollectionFormatter.formatMap((Map) value);
        }
        if (value instanceof Date) {
            return DateFormatHolder.getDateFormat().format((Date) value);
        }
        // Other types, such as Short, Character or arrays, fall back to toString.
        return value.toString();
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // Object tools
    /////////////////////////////////////////////////////////////////////////////////////////

    // 对象转换
    public static <V> StringBuilder formatList(List<V> list) {
        StringBuilder builder = new StringBuilder();
        // Items must be non-null, since appendObject calls getClass on each one.
        for (V item : list) {
            appendObject(item, builder);
        }
        return builder;
    }

    // 转换为系列字符串,直接拼接
    public static <V> StringBuilder appendMaps(Map<String, V>[] array) {
        StringBuilder builder = new StringBuilder();
        for (Map<String, V> item : array) {
            appendMap(item, builder);
        }
        return builder;
    }

    public static <V> StringBuilder appendMapList(List<Map<String, V>> list) {
        StringBuilder builder = new StringBuilder();
        for (Map<String, V> item : list) {
            appendMap(item, builder);
        }
        return builder;
    }

    // 转换为系列字符串,直接拼接
    public static <V> StringBuilder appendMap(Map<String, V> map, StringBuilder builder) {
        for (Map.Entry<String, V> entry : map.entrySet()) {
            // Example: a map holding a=1 and b="x" yields a=1, a tab, b=x, then a newline. Entry
            // order follows the map's own iteration order.
            builder.append(entry.getKey())
                    .append("=")
                    .append(formatValue(entry.getValue()))
                    .append("\t");
        }
        // Turns the trailing tab into a newline. An empty map gives an empty line.
        if (map.isEmpty())
            builder.append("\n");
        else
            builder.replace(builder.length() - 1, builder.length(), "\n");
        return builder;
    }

    public static StringBuilder appendObject(Object obj, StringBuilder builder) {
        // Only fields declared on the object's own class are read, static ones included; inherited
        // fields are not listed.
        Field[] fields = obj.getClass().getDeclaredFields();
        // ObjectMap is a non-static inner class, so a throwaway ObjectFormatter instance serves as
        // its enclosing instance. Because it is a HashMap, fields do not come out in declaration
        // order.
        return appendMap(new ObjectFormatter().new ObjectMap(fields, obj), builder);
    }

    public static StringBuilder appendArray(Object[] array) {
        StringBuilder builder = new StringBuilder();
        for (Object item : array) {
            appendObject(item, builder);
        }
        return builder;
    }

    private class ObjectMap extends HashMap<String, Object> {
        ObjectMap(Field[] fields, Object object) {
            super();
            for (Field field : fields) {
                try {
                    // Private and other non-public fields are opened for reading, so each one is
                    // listed.
                    field.setAccessible(true);
                    put(field.getName(), field.get(object));
                } catch (IllegalAccessException e) {
                    // 无法访问的字段跳过
                }
            }
        }
    }

    public static class DateFormatHolder {
        /**
         * The format is built once, when the holder class is first used, with the default time
         * zone and locale at that moment. Later changes to either are not picked up.
         */
        public static final PatternDateFormat dateFormat =
                new PatternDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                        Calendar.getInstance().getTimeZone(), Locale.getDefault());

        public static PatternDateFormat getDateFormat() {
            return dateFormat;
        }
    }
}
