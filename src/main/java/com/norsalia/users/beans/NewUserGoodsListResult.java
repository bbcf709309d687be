package com.norsalia.users.beans;

/**新用户专享商品列表的返回，结构同优选商品列表*/
public class NewUserGoodsListResult extends YouXuanGoodResultBean {
}
