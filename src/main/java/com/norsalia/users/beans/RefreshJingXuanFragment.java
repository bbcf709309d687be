package com.norsalia.users.beans;

/**精选页刷新事件*/
public class RefreshJingXuanFragment {
}
