package com.norsalia.users.beans;

/**购物车列表刷新事件*/
public class RefreshShopCarList {
}
