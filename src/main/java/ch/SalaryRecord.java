/*
 * Carries a technician's salary detail as two Serializable row types, each filled through setters
 * named after the raw data fields. Each getter reads one field under a display name, so the setter
 * and getter for one value often differ, as with setTurnReward and getRotationCommission. Clocks
 * and amounts are doubles, so fractional values are kept.
 */
package ch;

/**
 * A technician's salary details: service rows (SalaryItem) and card sale rows (SaleItem).
 */
public class SalaryRecord implements java.io.Serializable {

    /**
     * One service row per project: point, rotation and extra clocks, each with its commission,
     * plus the total clocks and the service amount.
     */
    public static class SalaryItem implements java.io.Serializable {

        /**
         * Every numeric field stays at 0 until its setter runs.
         */
        private double pointReward;
        private int projectId;
        private String projectName;
        private double serviceAmt;
        private double serviceReward;
        private int serviceType;
        private double totalPointNum;
        private double totalServiceNum;
        private double totalTurnNum;
        private double turnReward;
        private double totalAddClock;
        private double totalAddClockReward;

        /**
         * Extra clocks come from totalAddClock, which setTotalAddClock fills.
         */
        public double getExtraClock() {
            return totalAddClock;
        }

        public double getExtraCommission() {
            return totalAddClockReward;
        }

        public String getName() {
            return projectName;
        }

        /**
         * getOrder returns the project id, so sorting rows by it sorts them by project id.
         */
        public int getOrder() {
            return projectId;
        }

        public double getPointClock() {
            return totalPointNum;
        }

        public double getPointCommission() {
            return pointReward;
        }

        /**
         * Rotation values are the turn fields: totalTurnNum here, and turnReward in
         * getRotationCommission.
         */
        public double getRotationClock() {
            return totalTurnNum;
        }

        public double getRotationCommission() {
            return turnReward;
        }

        public double getServiceAmount() {
            return serviceAmt;
        }

        public double getServiceCommission() {
            return serviceReward;
        }

        /**
         * Total clocks are their own field, totalServiceNum, and are not summed here from the
         * point, rotation and extra clocks.
         */
        public double getTotalClock() {
            return totalServiceNum;
        }

        public int getType() {
            return serviceType;
        }

        public void setPointReward(double pointReward) {
            this.pointReward = pointReward;
        }

        public void setProjectId(int projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setServiceAmt(double serviceAmt) {
            this.serviceAmt = serviceAmt;
        }

        public void setServiceReward(double serviceReward) {
            this.serviceReward = serviceReward;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setTotalAddClock(double totalAddClock) {
            this.totalAddClock = totalAddClock;
        }

        public void setTotalAddClockReward(double totalAddClockReward) {
            this.totalAddClockReward = totalAddClockReward;
        }

        public void setTotalPointNum(double totalPointNum) {
            this.totalPointNum = totalPointNum;
        }

        public void setTotalServiceNum(double totalServiceNum) {
            this.totalServiceNum = totalServiceNum;
        }

        public void setTotalTurnNum(double totalTurnNum) {
            this.totalTurnNum = totalTurnNum;
        }

        public void setTurnReward(double turnReward) {
            this.turnReward = turnReward;
        }
    }

    /**
     * One card sale row: card value, gift value, sale count, amount, commission, consumer discount
     * and card type.
     */
    public static class SaleItem implements java.io.Serializable {

        /**
         * The card value is a string while the gift value is a double; getCardValue and
         * getGiftValue return each unchanged.
         */
        private String cardSale1;
        private double cardSale2;
        private double cardSaleAmt;
        /**
         * The sale count is a whole number, unlike the service clocks.
         */
        private int cardSaleNum;
        private double cardSaleReward;
        private int cardSaleType;
        private double consumeDiscount;

        public double getAmount() {
            return cardSaleAmt;
        }

        public String getCardValue() {
            return cardSale1;
        }

        public double getCommission() {
            return cardSaleReward;
        }

        public int getCount() {
            return cardSaleNum;
        }

        public double getDiscount() {
            return consumeDiscount;
        }

        public double getGiftValue() {
            return cardSale2;
        }

        /**
         * Card type, returned as set by setCardSaleType.
         */
        public int getType() {
            return cardSaleType;
        }

        public void setCardSale1(String cardSale1) {
            this.cardSale1 = cardSale1;
        }

        public void setCardSale2(double cardSale2) {
            this.cardSale2 = cardSale2;
        }

        public void setCardSaleAmt(double cardSaleAmt) {
            this.cardSaleAmt = cardSaleAmt;
        }

        public void setCardSaleNum(int cardSaleNum) {
            this.cardSaleNum = cardSaleNum;
        }

        public void setCardSaleReward(double cardSaleReward) {
            this.cardSaleReward = cardSaleReward;
        }

        public void setCardSaleType(int cardSaleType) {
            this.cardSaleType = cardSaleType;
        }

        public void setConsumeDiscount(double consumeDiscount) {
            this.consumeDiscount = consumeDiscount;
        }
    }
}
