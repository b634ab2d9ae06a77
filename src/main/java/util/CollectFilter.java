package util;

import java.math.BigDecimal;
import java.util.List;

import model.ProjectItem;
import model.TimesCardItem;

/**
 * Which project lines of an order each way of paying may take (older cash desk). groupType:
 * 1 美团, 2 大众点评, 3 糯米. With the group bill on (groupChecked), the units a group coupon
 * already pays (deductCount) are not offered again.
 */
public class CollectFilter {

    private CollectFilter() {
    }

    private static boolean positive(String price) {
        try {
            return price != null && new BigDecimal(price).compareTo(BigDecimal.ZERO) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the line has a price on the platform. */
    public static boolean matches(ProjectItem item, int groupType) {
        switch (groupType) {
            case 1:
                return positive(item.getMtPrice());
            case 2:
                return positive(item.getDpPrice());
            case 3:
                return positive(item.getNmPrice());
            default:
                return false;
        }
    }

    /** Starts a platform afresh: every line it takes is taken whole (remainCount = deductCount = count), the others not at all. */
    public static void apply(List<ProjectItem> projects, int groupType) {
        if (projects == null) return;
        for (ProjectItem item : projects) {
            int n = matches(item, groupType) ? item.getCount() : 0;
            item.setRemainCount(n);
            item.setDeductCount(n);
            item.setGroupType(groupType);
        }
    }

    private static int free(ProjectItem item, boolean groupChecked) {
        return groupChecked ? Math.max(item.getCount() - item.getDeductCount(), 0) : item.getCount();
    }

    private static TimesCardItem card(ProjectItem item, List<TimesCardItem> cards) {
        if (cards == null) return null;
        for (TimesCardItem card : cards) {
            if (card.getProjectId() == item.getProjectId()) return card;
        }
        return null;
    }

    /** Whether the line may be paid by one of the customer's times cards. */
    public static boolean matches(ProjectItem item, List<TimesCardItem> cards, boolean groupChecked) {
        TimesCardItem card = card(item, cards);
        return item.isTimesCard() && card != null && card.getTotalCount().compareTo(BigDecimal.ZERO) > 0
                && free(item, groupChecked) > 0;
    }

    /** Whether the line may be paid at the member rate. */
    public static boolean canDiscount(ProjectItem item, boolean groupChecked) {
        return item.isDiscount() && free(item, groupChecked) > 0;
    }

    /**
     * The times-card uses of an order by default: each line a card may pay takes as many times
     * as the card has left (two units per time for half clocks), added to selected.
     */
    public static void filter(List<ProjectItem> projects, List<TimesCardItem> cards, List<TimesCardItem> selected,
                              boolean groupChecked) {
        if (projects == null || selected == null) return;
        java.util.Map<Integer, BigDecimal> used = new java.util.HashMap<Integer, BigDecimal>();
        for (ProjectItem item : projects) {
            if (!matches(item, cards, groupChecked)) continue;
            TimesCardItem card = card(item, cards);
            BigDecimal taken = used.containsKey(card.getProjectId()) ? used.get(card.getProjectId()) : BigDecimal.ZERO;
            int left = card.getTotalCount().subtract(taken).multiply(BigDecimal.valueOf(item.isHalfCount() ? 2 : 1)).intValue();
            int n = Math.min(free(item, groupChecked), left);
            if (n <= 0) continue;
            item.setTimesRemain(n);
            item.setTimesDeduct(n);
            used.put(card.getProjectId(), taken.add(new BigDecimal(item.isHalfCount() ? n / 2.0 : n)));
            selected.add(TimesCardItem.of(item));
        }
    }
}
