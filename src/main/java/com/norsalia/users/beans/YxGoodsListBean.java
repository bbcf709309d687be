/*
 * Holds one goods item as fastjson reads it from a list reply, and also serves as an entry in the
 * shared cart list. Every price, count and flag from the server is kept as a String, except
 * cartNum, which is an int. Identity rests on goodsId alone, through equals and hashCode. As a
 * result, contains, indexOf and remove on the cart list find an item even when it was fetched
 * again as a new object with different prices or counts.
 */
package com.norsalia.users.beans;

/**优选商品，服务器返回的列表项，也是购物车里的一项*/
public class YxGoodsListBean {
    /**
     * This is the only field used by equality and hashing. A bean whose goodsId is null equals no
     * bean, not even itself, so list lookups never find it.
     */
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    private String goodsSpec;
    /**
     * Prices stay as the text the server sent. To keep exact cents, turn them into BigDecimal, as
     * CalculateUtils.mul does, rather than parsing them to double. Null or non-numeric text makes
     * new BigDecimal throw.
     */
    private String price;
    private String seckillPrice;
    private String isSeckill;
    private String originalPrice;
    private String priceNewUser;
    private String goodsYNewUserId;
    private String hotSaleSort;
    private String firstTypeName;
    private String saleCount;
    private String firstLabel;
    private String secondLabel;
    private String thirdLabel;
    private String priceStrategy;
    private String discountAmount;
    private String discountRate;
    private String limitedNumber;
    private String qty;
    private String sessionStatus;
    private String quantity;
    private String goodsAmount;
    /**
     * The only numeric field held as a primitive, so it reads 0 when nothing sets it, instead of
     * null.
     */
    private int cartNum;
    /**购物车勾选状态，只有勾选的商品计价和下单；购物车界面取消勾选前默认勾选*/
    private boolean checked = true;

    public String getGoodsId() { return goodsId; }

    public void setGoodsId(String goodsId) { this.goodsId = goodsId; }

    public String getGoodsImg() { return goodsImg; }

    public void setGoodsImg(String goodsImg) { this.goodsImg = goodsImg; }

    public String getGoodsName() { return goodsName; }

    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public String getGoodsSpec() { return goodsSpec; }

    public void setGoodsSpec(String goodsSpec) { this.goodsSpec = goodsSpec; }

    public String getPrice() { return price; }

    public void setPrice(String price) { this.price = price; }

    public String getSeckillPrice() { return seckillPrice; }

    public void setSeckillPrice(String seckillPrice) { this.seckillPrice = seckillPrice; }

    public String getIsSeckill() { return isSeckill; }

    public void setIsSeckill(String isSeckill) { this.isSeckill = isSeckill; }

    public String getOriginalPrice() { return originalPrice; }

    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }

    public String getPriceNewUser() { return priceNewUser; }

    public void setPriceNewUser(String priceNewUser) { this.priceNewUser = priceNewUser; }

    public String getGoodsYNewUserId() { return goodsYNewUserId; }

    public void setGoodsYNewUserId(String goodsYNewUserId) { this.goodsYNewUserId = goodsYNewUserId; }

    public String getHotSaleSort() { return hotSaleSort; }

    public void setHotSaleSort(String hotSaleSort) { this.hotSaleSort = hotSaleSort; }

    public String getFirstTypeName() { return firstTypeName; }

    public void setFirstTypeName(String firstTypeName) { this.firstTypeName = firstTypeName; }

    public String getSaleCount() { return saleCount; }

    public void setSaleCount(String saleCount) { this.saleCount = saleCount; }

    public String getFirstLabel() { return firstLabel; }

    public void setFirstLabel(String firstLabel) { this.firstLabel = firstLabel; }

    public String getSecondLabel() { return secondLabel; }

    public void setSecondLabel(String secondLabel) { this.secondLabel = secondLabel; }

    public String getThirdLabel() { return thirdLabel; }

    public void setThirdLabel(String thirdLabel) { this.thirdLabel = thirdLabel; }

    public String getPriceStrategy() { return priceStrategy; }

    public void setPriceStrategy(String priceStrategy) { this.priceStrategy = priceStrategy; }

    public String getDiscountAmount() { return discountAmount; }

    public void setDiscountAmount(String discountAmount) { this.discountAmount = discountAmount; }

    public String getDiscountRate() { return discountRate; }

    public void setDiscountRate(String discountRate) { this.discountRate = discountRate; }

    public String getLimitedNumber() { return limitedNumber; }

    public void setLimitedNumber(String limitedNumber) { this.limitedNumber = limitedNumber; }

    public String getQty() { return qty; }

    public void setQty(String qty) { this.qty = qty; }

    public String getSessionStatus() { return sessionStatus; }

    public void setSessionStatus(String sessionStatus) { this.sessionStatus = sessionStatus; }

    public String getQuantity() { return quantity; }

    public void setQuantity(String quantity) { this.quantity = quantity; }

    public String getGoodsAmount() { return goodsAmount; }

    public void setGoodsAmount(String goodsAmount) { this.goodsAmount = goodsAmount; }

    public int getCartNum() { return cartNum; }

    public void setCartNum(int cartNum) { this.cartNum = cartNum; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    /**同一商品每次从服务器读取都是新对象，按goodsId判断相同*/
    @Override
    public boolean equals(Object o) {
        // Example: two beans fetched separately, both with goodsId "1001", are equal even if one
        // has price "9.90" and cartNum 2 and the other has "8.80" and 0. Removing either from the
        // cart therefore removes the same entry.
        return o instanceof YxGoodsListBean && goodsId != null && goodsId.equals(((YxGoodsListBean) o).goodsId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and a null id hashes to 0. This
        // keeps the bean usable as a HashMap key or a HashSet member.
        return goodsId == null ? 0 : goodsId.hashCode();
    }
}
