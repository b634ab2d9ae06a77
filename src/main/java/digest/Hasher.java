package digest;

/**
 * Turns a source string into a hash string.
 */
public interface Hasher {

    String hash(String source);
}
