/*
 * Holds one saved cart row as DbTools writes and reads it: a goods id, a quantity and two prices,
 * all kept as strings, plus an int goodsType.
 */
package com.norsalia.users.beans;

import java.io.Serializable;

/**本地购物车里保存的一项，也随Bundle传到确认订单界面*/
public class YxGoodsSaveBean implements Serializable {
    private String goodsId;
    private String num;
    private String goodsPirce;
    private String goodsOriginalPrice;
    /**
     * Together with goodsId this forms the table's key, so one goods id can be saved once per
     * type.
     */
    private int goodsType;

    public String getGoodsId() { return goodsId; }

    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }

    public String getNum() { return num; }

    public void setNum(String num) { this.num = num; }

    public String getGoodsPirce() { return goodsPirce; }

    public void setGoodsPirce(String goodsPirce) { this.goodsPirce = goodsPirce; }

    public String getGoodsOriginalPrice() { return goodsOriginalPrice; }

    public void setGoodsOriginalPrice(String goodsOriginalPrice) { this.goodsOriginalPrice = goodsOriginalPrice; }

    public int getGoodsType() { return goodsType; }

    public void setGoodsType(int goodsType) { this.goodsType = goodsType; }
}
