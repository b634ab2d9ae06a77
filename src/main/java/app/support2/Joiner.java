/*
 * Builds one string from any Iterable by turning each element into a CharSequence and placing the
 * separator only between neighbouring elements.
 */
package app.support2;

import java.util.Iterator;

/**
 * Joins the string forms of objects with a separator.
 */
public class Joiner {

    public final String separator;

    public Joiner(String separator) {
        this.separator = separator;
    }

    public static Joiner of(String separator) {
        return new Joiner(separator);
    }

    /**
     * Transform the object to CharSequence
     */
    public CharSequence toCharSequence(Object o) {
        if (o instanceof CharSequence) {
            return (CharSequence) o;
        } else {
            // A null element reaches this call and throws NullPointerException.
            return o.toString();
        }
    }

    /**
     * Concatenate string
     */
    public final String join(Iterable<?> parts) {
        return appendTo(new StringBuilder(), parts).toString();
    }

    public final StringBuilder appendTo(StringBuilder builder, Iterable<?> parts) {
        Iterator<?> iterator = parts.iterator();
        // An empty iterable appends nothing. With separator ", ", the parts a, b, c give "a, b,
        // c", with no trailing separator.
        if (iterator.hasNext()) {
            builder.append(toCharSequence(iterator.next()));
            while (iterator.hasNext()) {
                builder.append(separator);
                builder.append(toCharSequence(iterator.next()));
            }
        }
        return builder;
    }

}
