/*
 * Totals order amounts from project and extra-project lists as BigDecimal: the full amount, the
 * amount without VIP-card-paid units, the amount with card-paid units discounted, and the
 * difference the discount removes. The discount is on a ten-point scale where 10 means full price
 * and 8 means 80%. Extra-project arithmetic runs in double and is converted and rounded to two
 * places afterwards. The sum methods treat a null list as contributing nothing, but groupTotal
 * dereferences its list directly.
 */
package app.util;

import com.torroren.business.bean.OrderProjectExtraProject;
import com.torroren.business.bean.OrderProjectPay;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 订单支付相关金额计算工具
 */
public class OrderPayCalc {
    /**
     * 合计要支付的项目总额
     */
    public static BigDecimal sumProjectAmount(ArrayList<OrderProjectPay> projectList, ArrayList<OrderProjectExtraProject> extraProjectList) {
        // Example: one project priced 20 with a count of 3, plus one extra priced 5 with a count
        // of 2, gives 60 + 10.00.
        BigDecimal total = BigDecimal.ZERO;

        // 计算项目合计
        if (projectList != null) {
            for (OrderProjectPay project : projectList) {
                total = total.add(payAmount(project, false));
            }
        }

        // 计算加项合计
        if (extraProjectList != null) {
            for (OrderProjectExtraProject extraProject : extraProjectList) {
                total = total.add(extraTotal(extraProject));
            }
        }

        return total;
    }

    /**
     * 合计会员卡抵扣外的项目总额
     * @param projectList 项目列表
     * @param extraProjectList 加项列表
     * @return 项目总额
     */
    public static BigDecimal sumNonVipAmount(ArrayList<OrderProjectPay> projectList, ArrayList<OrderProjectExtraProject> extraProjectList) {
        // Same as sumProjectAmount, except that each project's VIP-card-paid units are left out;
        // extras are still counted in full.
        BigDecimal total = BigDecimal.ZERO;

        // 计算项目合计
        if (projectList != null) {
            for (OrderProjectPay project : projectList) {
                total = total.add(payAmount(project, true));
            }
        }

        // 计算加项合计
        if (extraProjectList != null) {
            for (OrderProjectExtraProject extraProject : extraProjectList) {
                total = total.add(extraTotal(extraProject));
            }
        }

        return total;
    }

    public static BigDecimal sumDiscountedAmount(BigDecimal discountRate, ArrayList<OrderProjectPay> projectList, ArrayList<OrderProjectExtraProject> extraProjects) {
        BigDecimal totalAmount = BigDecimal.ZERO;

        // 计算项目合计
        if (projectList != null) {
            for (OrderProjectPay project : projectList) {
                // Each project contributes its non-card units at full price plus its card-paid
                // units at the discounted price.
                totalAmount = totalAmount.add(discountedPayAmount(project, discountRate));
            }
        }

        // 计算加项合计
        if (extraProjects != null) {
            for (OrderProjectExtraProject extraProject : extraProjects) {
                totalAmount = totalAmount.add(extraDiscountedAmount(extraProject, discountRate));
            }
        }

        return totalAmount;
    }

    public static BigDecimal sumDiscountedRemain(BigDecimal discount, ArrayList<OrderProjectPay> apProjectList, ArrayList<OrderProjectExtraProject> apExtraList) {
        BigDecimal totalOldAmount = BigDecimal.ZERO;

        // 折扣为10（不打折）时没有差额
        if (discount.compareTo(BigDecimal.TEN) == 0) {
            return totalOldAmount;
        }

        if (apProjectList != null) {
            for (OrderProjectPay project : apProjectList) {
                totalOldAmount = totalOldAmount.add(discountRemainder(project, discount));
            }
        }
        if (apExtraList != null) {
            for (OrderProjectExtraProject project : apExtraList) {
                totalOldAmount = totalOldAmount.add(extraDiscountRemainder(project, discount));
            }
        }

        return totalOldAmount;
    }

    public static BigDecimal discountedPayAmount(OrderProjectPay pay, BigDecimal discount) {
        // Example: price 100, count 3, card-paid 1, discount 8. The non-card part is 100 × 2 =
        // 200, the unit price becomes 80.00, and the total is 280.00. Dividing by ten always
        // terminates, so the unscaled divide cannot throw.
        BigDecimal nonVipAmount = payAmount(pay, true);
        BigDecimal vipCount = new BigDecimal(pay.getVipCardPayedNum());

        BigDecimal discountedPrice = new BigDecimal(pay.getProjectPrice()).multiply(discount).divide(BigDecimal.TEN).setScale(2, RoundingMode.HALF_UP);

        return nonVipAmount.add(discountedPrice.multiply(vipCount));
    }

    public static BigDecimal discountRemainder(OrderProjectPay pay, BigDecimal discount) {
        BigDecimal oldPrice = new BigDecimal(pay.getProjectPrice());

        // This divide overload takes a rounding mode, where 4 is ROUND_HALF_UP, and keeps the
        // product's scale, so digits beyond that scale are rounded before setScale(2). Example:
        // price 100 with discount 8 gives 80.00, and a remainder of 20.00 per card-paid unit.
        BigDecimal discountedPrice = new BigDecimal(pay.getProjectPrice()).multiply(discount).divide(BigDecimal.TEN, 4).setScale(2, RoundingMode.HALF_UP);

        BigDecimal oldRemain = oldPrice.subtract(discountedPrice);

        return oldRemain.multiply(new BigDecimal(pay.getVipCardPayedNum()));
    }

    public static BigDecimal payAmount(OrderProjectPay pay, boolean isDiscounted) {
        // When isDiscounted is true, the card-paid count is subtracted first: count 3 with
        // card-paid 1 gives price × 2.
        return new BigDecimal(pay.getProjectPrice()).multiply(new BigDecimal(pay.getProjectNum() - (isDiscounted ? pay.getVipCardPayedNum() : 0)));
    }

    public static BigDecimal extraDiscountRemainder(OrderProjectExtraProject extraProject, BigDecimal discount) {
        BigDecimal originalPrice = new BigDecimal(extraProject.getExtraProjectPrice());
        // The double product becomes an exact binary BigDecimal and is then rounded. For example,
        // price 15 with discount 8 gives 12.00, so the difference is 3.00 per paid unit.
        BigDecimal discountedPrice = new BigDecimal(extraProject.getExtraProjectPrice() * discount.doubleValue() / 10).setScale(2, RoundingMode.HALF_UP);

        BigDecimal oldRemain = originalPrice.subtract(discountedPrice);

        return oldRemain.multiply(new BigDecimal(extraProject.getExtraProjectPaydCount()));
    }

    public static BigDecimal extraDiscountedAmount(OrderProjectExtraProject extraProject, BigDecimal discountRate) {
        // Full price for unpaid units plus the discounted price for paid units, summed in double
        // and rounded once: price 10, count 3, paid 1, rate 8 gives 20 + 8 = 28.00.
        return new BigDecimal(extraProject.getExtraProjectPrice() * (extraProject.getExtraProjectCount() - extraProject.getExtraProjectPaydCount()) + extraProject.getExtraProjectPrice() * extraProject.getExtraProjectPaydCount() * discountRate.doubleValue() / 10).setScale(2, RoundingMode.HALF_UP);
    }

    public static BigDecimal extraTotal(OrderProjectExtraProject extraProject) {
        // Price × count is computed in double and rounded to two places.
        return new BigDecimal(extraProject.getExtraProjectPrice() * extraProject.getExtraProjectCount()).setScale(2, RoundingMode.HALF_UP);
    }

    public static BigDecimal groupTotal(ArrayList<OrderProjectPay> list) {
        BigDecimal total = BigDecimal.ZERO;

        for (OrderProjectPay apl : list) {
            // Only units counted as group-paid are priced here.
            total = total.add(new BigDecimal(apl.getProjectPrice()).multiply(new BigDecimal(apl.getGroupPayedNum())));
        }

        return total;
    }

    public static BigDecimal payedTotal(ArrayList<OrderProjectPay> list) {
        BigDecimal total = BigDecimal.ZERO;

        if (list == null) {
            return total;
        }

        for (OrderProjectPay project : list) {
            // Every project is passed to logWarn before it is summed.
            BusinessLogger.logWarn(project.toString());
            // Payed types 1, 2 and 3 choose the MT, DZ and NM prices, each multiplied by the full
            // project count; any other type adds nothing.
            switch (project.getPayedType()) {
                case 1:
                    total = total.add(new BigDecimal(project.getProjectMtPrice()).multiply(new BigDecimal(project.getProjectNum())));
                    break;
                case 2:
                    total = total.add(new BigDecimal(project.getProjectDzPrice()).multiply(new BigDecimal(project.getProjectNum())));
                    break;
                case 3:
                    total = total.add(new BigDecimal(project.getProjectNmPrice()).multiply(new BigDecimal(project.getProjectNum())));
            }
        }

        return total;
    }
}
