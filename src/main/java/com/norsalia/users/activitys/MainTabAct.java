/*
 * Opens the local cart database into a static field that other screens share, then opens the
 * new-user goods list.
 */
package com.norsalia.users.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norsalia.users.db.DbTools;

/**启动页：建立本地购物车数据库，打开新用户专享商品列表*/
public class MainTabAct extends Activity {
    public static DbTools dbTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the next screen is started, so that screen finds dbTools ready.
        dbTools = new DbTools(getApplicationContext());
        startActivity(new Intent(this, NewUserGoodsAct.class));
    }
}
