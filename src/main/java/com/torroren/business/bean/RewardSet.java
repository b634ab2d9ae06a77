package com.torroren.business.bean;

import java.io.Serializable;

/**
 * The reward and random or custom bounds are strings. Parse them before checking that min is not
 * above max.
 */
public class RewardSet implements Serializable {

    /**是否开启已服务奖励功能*/
    public boolean isOpen;
    /**是否自定义奖励金额*/
    public boolean isCustomReward;
    /**默认奖励*/
    public String defaultReward;
    /**是否按基本钟奖励 4-按基本钟 5-随机奖励金额*/
    public int rewardModel;
    /**最小随机奖励金额*/
    public String minRandomReward;
    /**最大随机奖励金额*/
    public String maxRandomReward;
    /**最小自定义奖励金额*/
    public String minCustomReward;
    /**最大自定义奖励金额*/
    public String maxCustomReward;
    /**奖励文案*/
    public String rewardWord;

}
