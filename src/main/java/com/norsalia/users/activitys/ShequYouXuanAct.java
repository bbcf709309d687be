package com.norsalia.users.activitys;

import android.app.Activity;

import com.norsalia.users.beans.YxGoodsListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**Stand-in: the shop's home with its tabs belongs to the larger app; here it holds the shared cart.*/
public class ShequYouXuanAct extends Activity {
    /**购物车商品id对应的数量*/
    public static Map<String, String> goodsIdNumMap = new HashMap<>();
    /**购物车商品*/
    public static List<YxGoodsListBean> shopCarGoods = new ArrayList<>();
}
