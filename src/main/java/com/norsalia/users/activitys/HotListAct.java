package com.norsalia.users.activitys;

import android.app.Activity;

/**Stand-in: the hot ranking screen of the larger app, which these screens only open.*/
public class HotListAct extends Activity {
}
