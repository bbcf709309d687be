/*
 * Before each test it starts a local MallServer, routes HTTP through it via the proxy properties,
 * resets static app state and collects EventBus events; afterwards it undoes both. Helpers launch
 * MainTabAct and the screen it opens, wait for asynchronous loads by idling the main looper, and
 * lay out list rows so they can be read and tapped.
 */
package com.norsalia.users;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.NewUserGoodsAct;
import com.norsalia.users.activitys.SearchShopAct;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.base.ContactUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mall.MallServer;

/** Starts the mall stand-in, points the proxy at it and opens the app as its launcher does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected MallServer server;
    protected NewUserGoodsAct act;
    protected RecyclerView rv;
    /** Every EventBus event posted during the test. */
    public final List<Object> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MallServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is read from the server after it starts rather than fixed, so it matches
        // whatever port the server runs on.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // These statics live for the whole JVM, so without clearing them a cart, login key,
        // location or chosen point left by one test would leak into the next.
        ShequYouXuanAct.shopCarGoods.clear();
        ShequYouXuanAct.goodsIdNumMap.clear();
        ContactUtils.USERKEY = "";
        ContactUtils.baseLocation = null;
        SearchShopAct.choosePointAddressBean = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        // Unregistering keeps the default bus from holding this test instance and delivering later
        // events to it.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Subscribing to Object receives every posted event type in posting order, so tests can check
     * both which events came and which came last.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** MainTabAct, then the screen it opens. */
    protected static ActivityController<NewUserGoodsAct> launch() {
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        // The intent MainTabAct started is reused, so NewUserGoodsAct gets the same extras it
        // would get in the app.
        return Robolectric.buildActivity(NewUserGoodsAct.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** The new-user goods screen with its list loaded. */
    protected void openGoods() throws InterruptedException {
        act = launch().get();
        rv = act.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
    }

    protected void tap(int position, int id) {
        click(row(rv, position).findViewById(id));
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds; each round idles the main looper so
        // results posted from network threads are delivered. The final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row at that position, laid out as the screen would. */
    protected static View row(RecyclerView rv, int position) {
        // A list this tall lays out all rows of a short list; without this layout
        // findViewHolderForAdapterPosition returns null for rows that were never attached.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
