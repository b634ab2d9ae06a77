/*
 * Carries one seller's id, name, number and avatar as strings; each setter stores its value and
 * each getter returns it unchanged, and Java serialization can write the whole object.
 */
package model;

public class SalerItem implements java.io.Serializable {

    private String id;
    private String name;
    private String number;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
