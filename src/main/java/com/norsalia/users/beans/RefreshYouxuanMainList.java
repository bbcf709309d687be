package com.norsalia.users.beans;

/**优选首页列表刷新事件*/
public class RefreshYouxuanMainList {
}
