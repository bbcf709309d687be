package com.norsalia.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.NewUserGoodsAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class NewUserGoodsActTest extends AppTestCase {
    @Test
    public void startsOnAnEmptyCartAndToastsAConnectionFailure() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        NewUserGoodsAct act = launch().get();
        assertNotNull(MainTabAct.dbTools);
        assertEquals(View.VISIBLE, act.findViewById(R.id.none_ll).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.have_ll).getVisibility());
        waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
