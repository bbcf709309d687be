/*
 * Holds the reply to submitting an order: a result code, plus the new order's id and order code.
 */
package com.norsalia.users.beans;

/**提交订单的返回*/
public class KCommitResultBean {
    public String resultcode;
    public ResultBean result;

    public static class ResultBean {
        public String orderId;
        public String orderCode;
    }
}
