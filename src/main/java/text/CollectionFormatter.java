/*
 * Builds bracketed text by hand with an iterator, writing the separator only while another element
 * follows, so nothing trails the last one. An empty collection gives [] and an empty map gives {}.
 */
package text;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.format.ObjectFormatter;

/**
 * Formats collections as "[a, b]" and maps as "{k=v, k2=v2}", each element through
 * ObjectFormatter.formatValue, so nested strings keep their escaped tabs and newlines.
 */
public final class CollectionFormatter {

    public static String formatCollection(Collection<?> collection) {
        StringBuilder builder = new StringBuilder("[");
        Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            // Elements appear in the collection's own iteration order.
            builder.append(ObjectFormatter.formatValue(iterator.next()));
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append(']').toString();
    }

    public static String formatMap(Map<?, ?> map) {
        StringBuilder builder = new StringBuilder("{");
        Iterator<? extends Map.Entry<?, ?>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<?, ?> entry = iterator.next();
            // Only values go through formatValue; keys use their plain toString. Entries follow
            // the map's iteration order.
            builder.append(entry.getKey()).append('=').append(ObjectFormatter.formatValue(entry.getValue()));
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append('}').toString();
    }
}
