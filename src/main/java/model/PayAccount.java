/*
 * Serializable bean for one payment account whose setters store values unchanged; payId, account,
 * accountName and authStatus come back through matching getters, and type is written through
 * setType. With no constructor or defaults, unset strings stay null and unset ints stay 0.
 */
package model;

public class PayAccount implements java.io.Serializable {

    private String payId;
    private String account;
    private String accountName;
    private int type;
    private int authStatus;

    public String getAccount() {
        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getPayId() {
        return payId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
