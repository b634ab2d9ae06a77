/*
 * Serializable holder of three goods counts, each kept as a string.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class GoodsCount implements Serializable {

    public String upperCount; // 销售中
    public String selloutCount; // 已售罄
    public String unUpperCount; // 仓库中
}
