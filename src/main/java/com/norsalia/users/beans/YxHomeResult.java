/*
 * Mirrors the shop home reply, of which only the pickup point block is mapped. That block holds
 * the shop name and address, the pickup time, the point id and the distance, all as strings.
 */
package com.norsalia.users.beans;

/**优选首页的返回，这里只用到提货点信息*/
public class YxHomeResult {
    private ResultBean result;

    public ResultBean getResult() { return result; }

    public void setResult(ResultBean result) { this.result = result; }

    public static class ResultBean {
        private PickupInfoBean pickupInfo;

        public PickupInfoBean getPickupInfo() { return pickupInfo; }

        public void setPickupInfo(PickupInfoBean pickupInfo) { this.pickupInfo = pickupInfo; }
    }

    /**
     * A sibling of ResultBean rather than nested inside it, so code refers to it as
     * YxHomeResult.PickupInfoBean.
     */
    public static class PickupInfoBean {
        private String shopAddress;
        private String shopName;
        private String canPickTime;
        /**
         * fastjson matches the reply's key through getPoindId and setPoindId. Renaming these to
         * another spelling would leave the id null.
         */
        private String poindId;
        private String distance;

        public String getShopAddress() { return shopAddress; }

        public void setShopAddress(String shopAddress) { this.shopAddress = shopAddress; }

        public String getShopName() { return shopName; }

        public void setShopName(String shopName) { this.shopName = shopName; }

        public String getCanPickTime() { return canPickTime; }

        public void setCanPickTime(String canPickTime) { this.canPickTime = canPickTime; }

        public String getPoindId() { return poindId; }

        public void setPoindId(String poindId) { this.poindId = poindId; }

        public String getDistance() { return distance; }

        public void setDistance(String distance) { this.distance = distance; }
    }
}
