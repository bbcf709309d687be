package com.norsalia.users.activitys.youxuan;

import android.app.Activity;

/**Stand-in: the goods detail screen of the larger app, which these screens only open.*/
public class YouXuanGoodsDetailAct extends Activity {
}
