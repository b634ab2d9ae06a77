package ch;

/**
 * The shop's bound Alipay account (the account screen passes it as the "account" extra): its
 * binding id, the holder's name, the authorisation letter, the account, whether it may be
 * changed (type: 0 fixed, 1 editable) and its status (1 legal person, 2 enterprise, 3 by
 * authorisation letter).
 */
public class AlipayAccount implements java.io.Serializable {

    private String payId = "";
    private String name = "";
    private String authImage = "";
    private String account = "";
    private String phone = "";
    private int type;
    private int status;

    public AlipayAccount() {
    }

    public AlipayAccount(String payId, String name, String authImage, String account, String phone, int type, int status) {
        this.payId = payId;
        this.name = name;
        this.authImage = authImage;
        this.account = account;
        this.phone = phone;
        this.type = type;
        this.status = status;
    }

    /** The binding id (pay_id). */
    public String getPayId() {
        return payId;
    }

    /** The holder's name. */
    public String getName() {
        return name;
    }

    /** The authorisation letter picture. */
    public String getAuthImage() {
        return authImage;
    }

    /** The Alipay account. */
    public String getAccount() {
        return account;
    }

    /** The contact phone. */
    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
