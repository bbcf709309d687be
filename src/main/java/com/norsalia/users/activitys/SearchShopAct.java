package com.norsalia.users.activitys;

import android.app.Activity;

import com.norsalia.users.beans.RecommentPointResultBean;

/**Stand-in: the pickup point search belongs to the larger app; here it holds the point it chose.*/
public class SearchShopAct extends Activity {
    /**搜索选中的提货点，未选时为null*/
    public static RecommentPointResultBean.ResultBean.ListBean choosePointAddressBean;
}
