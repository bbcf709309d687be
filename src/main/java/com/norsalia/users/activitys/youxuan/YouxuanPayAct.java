package com.norsalia.users.activitys.youxuan;

import android.app.Activity;

/**Stand-in: payment is a billing service of the larger app, not rebuilt; these screens only open it.*/
public class YouxuanPayAct extends Activity {
}
