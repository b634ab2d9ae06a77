package app.wheel;

/**
 * 滚轮条目的范围
 */

public class WheelRange {
    // 初始条目
    public int minValue;
    // 个数
    public int itemCount;

    /**
     *默认构造
     */
    public WheelRange() {
        this(0, 0);
    }

    /**
     * 构造
     *
     * @param minValue  初始条目
     * @param itemCount 个数
     */
    public WheelRange(int minValue, int itemCount) {
        this.minValue = minValue;
        this.itemCount = itemCount;
    }

    /**
     * 获取条目数
     */
    public int getItemCount() {
        return itemCount;
    }

    /**
     * 获取最小条目
     */
    public int getMinValue() {
        return minValue;
    }

    /**
     * 获取最大条目
     */
    public int getMaxValue() {
        // Inclusive bound: minValue 3 with itemCount 4 gives 6. With itemCount 0 the max is
        // minValue - 1, so contains is false everywhere.
        return getMinValue() + getItemCount() - 1;
    }

    /**
     * 查询
     *
     * @param index 哪个条目
     * @return if index is within range
     */
    public boolean contains(int index) {
        // Both ends are inclusive.
        return index >= getMinValue() && index <= getMaxValue();
    }
}
