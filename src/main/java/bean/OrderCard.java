package bean;

/**
 * A card line (细目, a product) of a technician on an older order: which card (id and type), its
 * name, how many and the unit price.
 */
public class OrderCard implements java.io.Serializable {

    private int cardId;
    private int cardType;
    private String name;
    private int count;
    private double price;

    public OrderCard(int cardId, int cardType, String name, int count, double price) {
        this.cardId = cardId;
        this.cardType = cardType;
        this.name = name;
        this.count = count;
        this.price = price;
    }

    public int getCardId() {
        return cardId;
    }

    public int getCardType() {
        return cardType;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }
}
