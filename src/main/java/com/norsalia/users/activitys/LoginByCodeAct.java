package com.norsalia.users.activitys;

import android.app.Activity;

/**Stand-in: login by SMS code is a sign-in service of the larger app, not rebuilt; these screens only open it.*/
public class LoginByCodeAct extends Activity {
}
