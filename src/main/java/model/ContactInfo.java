/*
 * Serializable holder of a single phone string, readable but not settable here.
 */
package model;

public class ContactInfo implements java.io.Serializable {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
