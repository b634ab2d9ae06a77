package ch;

/**
 * A row header of the card sale table: the card (charge amount or name), the gift, the discount,
 * and the card type.
 */
public class SalaryRow {

    private final String title;
    private final String gift;
    private final String discount;
    private final int type;

    public SalaryRow(Object title, String gift, String discount, int type) {
        this.title = String.valueOf(title);
        this.gift = gift;
        this.discount = discount;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getGift() {
        return gift;
    }

    public String getDiscount() {
        return discount;
    }

    public int getType() {
        return type;
    }
}
