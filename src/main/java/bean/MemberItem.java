/*
 * Carries only an id; it has a getter but no setter.
 */
package bean;

public class MemberItem implements java.io.Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
