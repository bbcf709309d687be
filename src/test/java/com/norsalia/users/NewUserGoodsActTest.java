/*
 * Drives the new-user goods screen end to end against the local server: loading and rendering the
 * four rows, the cart counters and their database rows, stock and daily limits, navigation from
 * rows and bottom buttons, and the totals sent over EventBus. Cart state is read back both from
 * the screen and from MainTabAct.dbTools.
 */
package com.norsalia.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norsalia.users.activitys.HotListAct;
import com.norsalia.users.activitys.LoginByCodeAct;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.NewUserGoodsAct;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.activitys.youxuan.YouXuanCommitOrderAct;
import com.norsalia.users.activitys.youxuan.YouXuanGoodsDetailAct;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.RefreshJingXuanFragment;
import com.norsalia.users.beans.RefreshShopCarList;
import com.norsalia.users.beans.SendPriceToShopCar;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.event.ChangeYouXuanTabEvent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

public class NewUserGoodsActTest extends AppTestCase {
    /**
     * Returns the saved quantity for a goods id, or null once its row has been removed from the
     * cart table.
     */
    private static String savedNum(String goodsId) {
        YxGoodsSaveBean bean = MainTabAct.dbTools.getYxGoodsByGoodsId(goodsId, 0);
        return bean == null ? null : bean.getNum();
    }

    @Test
    public void startsOnAnEmptyCartAndToastsAConnectionFailure() throws Exception {
        // Binding and then closing a socket yields a local port with nothing listening, so every
        // request through the proxy is refused and the screen must report a network failure.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        NewUserGoodsAct act = launch().get();
        assertNotNull(MainTabAct.dbTools);
        // Before any data arrives the cart is empty, so the empty-cart bar shows and the filled
        // one is hidden.
        assertEquals(View.VISIBLE, act.findViewById(R.id.none_ll).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.have_ll).getVisibility());
        waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rowsShowBannerLabelsDiscountLimitPriceAndState() throws Exception {
        openGoods();
        View hot = row(rv, 0);
        assertEquals("生鲜本月热搜榜第3名", text(hot, R.id.type_tv));
        assertEquals("散养 当日达", text(hot, R.id.lable_tv));
        assertEquals("秒杀价", text(hot, R.id.discount_tv));
        assertEquals(View.GONE, hot.findViewById(R.id.limit_tv).getVisibility());
        assertEquals(View.VISIBLE, hot.findViewById(R.id.tvTagNew).getVisibility());
        assertEquals("￥1.9", text(hot, R.id.price_tv));
        assertEquals("￥20", text(hot, R.id.old_Price_tv));
        // The old price must carry the strike-through paint flag; the mask test ignores any other
        // flags set on the same view.
        assertTrue((((TextView) hot.findViewById(R.id.old_Price_tv)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("加入购物车", text(hot, R.id.buy_btn));
        View limited = row(rv, 1);
        assertEquals("附近已有36人下单", text(limited, R.id.type_tv));
        assertEquals("已省2.1元", text(limited, R.id.discount_tv));
        assertEquals("限购2份", text(limited, R.id.limit_tv));
        View soldOut = row(rv, 2);
        // Row 2 is sold out: it has no hot-list banner, its button reads 已售罄 and the sold-out
        // overlay is shown.
        assertEquals(View.GONE, soldOut.findViewById(R.id.hotsale_ll).getVisibility());
        assertEquals("8.3折", text(soldOut, R.id.discount_tv));
        assertEquals("已售罄", text(soldOut, R.id.buy_btn));
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.sellout_view).getVisibility());
        assertEquals("尚未开始", text(row(rv, 3), R.id.buy_btn));
    }

    @Test
    public void resumeTotalsTheSavedCartFromTheServer() throws Exception {
        ActivityController<NewUserGoodsAct> controller = launch();
        for (String[] saved : new String[][]{{"101", "2"}, {"102", "3"}}) {
            YxGoodsSaveBean bean = new YxGoodsSaveBean();
            bean.setGoodsId(saved[0]);
            bean.setNum(saved[1]);
            MainTabAct.dbTools.insertYouxuanCartData(bean);
        }
        // The cart is written to the database after the screen is already up, so a pause and
        // resume is what makes it reload and price those rows.
        controller.pause().resume();
        NewUserGoodsAct act = controller.get();
        waitFor(() -> "36.5".equals(text(act, R.id.hj_price_tv)));
        assertEquals("已节省:￥39.5", text(act, R.id.js_price_tv));
        // 2 pieces of 101 plus 3 of 102 give 已选5件.
        assertEquals("已选5件", text(act, R.id.goods_num_tv));
        assertEquals(View.VISIBLE, act.findViewById(R.id.have_ll).getVisibility());
        // The last event posted carries the same total and count the screen shows.
        SendPriceToShopCar sent = (SendPriceToShopCar) events.get(events.size() - 1);
        assertEquals("36.5", sent.getPrice());
        assertEquals(5, sent.getNum());
    }

    @Test
    public void addPlusAndMinusKeepCountDatabaseAndTotals() throws Exception {
        openGoods();
        // The first tap on the buy button adds one piece, saves it and posts the cart refresh
        // events.
        tap(0, R.id.buy_btn);
        assertEquals("1", savedNum("101"));
        assertEquals("1.9", text(act, R.id.hj_price_tv));
        assertTrue(events.stream().anyMatch(e -> e instanceof RefreshShopCarList));
        assertTrue(events.stream().anyMatch(e -> e instanceof RefreshJingXuanFragment));
        tap(0, R.id.add_iv);
        assertEquals("2", text(row(rv, 0), R.id.goods_number_tv));
        assertEquals("2", savedNum("101"));
        // The first piece alone totals 1.9 and two pieces total 11.8, so the second piece adds
        // 9.9.
        assertEquals("11.8", text(act, R.id.hj_price_tv));
        tap(0, R.id.minus_iv);
        assertEquals("1", savedNum("101"));
        // Going below one removes the database row and the in-memory cart entry, resets the total
        // to 0.0 and brings back the buy button.
        tap(0, R.id.minus_iv);
        assertNull(savedNum("101"));
        assertTrue(ShequYouXuanAct.shopCarGoods.isEmpty());
        assertEquals("0.0", text(act, R.id.hj_price_tv));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.buy_btn).getVisibility());
    }

    @Test
    public void stockAndDailyLimitRefuseTheTapThatWouldPassThem() throws Exception {
        openGoods();
        tap(0, R.id.buy_btn);
        tap(0, R.id.add_iv);
        assertEquals("2", savedNum("101"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // A third piece of 101 is refused with a stock message, leaving both the database and the
        // row at 2.
        tap(0, R.id.add_iv);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2", savedNum("101"));
        assertEquals("2", text(row(rv, 0), R.id.goods_number_tv));
        tap(1, R.id.buy_btn);
        tap(1, R.id.add_iv);
        // Goods 102 allows 2 per day: the third tap shows the limit message and the saved count
        // stays at 2.
        tap(1, R.id.add_iv);
        assertEquals("抱歉，该商品每日最多可购2份，您今日购买数量已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals("2", savedNum("102"));
    }

    @Test
    public void rowTapsOpenLoginOrDetailAndTheBannerOpensTheHotList() throws Exception {
        openGoods();
        ShadowActivity shadow = shadowOf(act);
        // With no USERKEY a row tap asks for login, started for result with request code 6.
        click(row(rv, 0));
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginByCodeAct.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(6, login.requestCode);
        ContactUtils.USERKEY = "k1";
        click(row(rv, 0));
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(YouXuanGoodsDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("goodsId"));
        // Clearing the queue makes the next null check mean the sold-out row started nothing,
        // rather than passing on an older intent.
        shadow.clearNextStartedActivities();
        click(row(rv, 2));
        assertNull(shadow.getNextStartedActivity());
        // The banner inside row 0 opens the hot list.
        tap(0, R.id.hotsale_ll);
        assertEquals(HotListAct.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commitOpensTheOrderWithTheCheckedGoods() throws Exception {
        openGoods();
        tap(0, R.id.buy_btn);
        tap(1, R.id.buy_btn);
        // Each of the two goods was added once; the commit intent carries them in cart order, 101
        // then 102.
        click(act.findViewById(R.id.commit_tv));
        Intent order = shadowOf(act).getNextStartedActivity();
        assertEquals(YouXuanCommitOrderAct.class.getName(), order.getComponent().getClassName());
        List<YxGoodsSaveBean> goods = (List<YxGoodsSaveBean>) order.getSerializableExtra("yxGoodsBeen");
        assertEquals(2, goods.size());
        assertEquals("102", goods.get(1).getGoodsId());
        assertEquals("1", goods.get(1).getNum());
    }

    @Test
    public void homeAndShopcarCloseAndPickTheShopTab() throws Exception {
        openGoods();
        // Home finishes this screen and opens ShequYouXuanAct; together with the shop-car button
        // they post tab switches 0 then 2.
        click(act.findViewById(R.id.home_tv));
        assertTrue(act.isFinishing());
        assertEquals(ShequYouXuanAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        click(act.findViewById(R.id.shopcar_tv));
        int[] tabs = events.stream().filter(e -> e instanceof ChangeYouXuanTabEvent).mapToInt(e -> ((ChangeYouXuanTabEvent) e).getTab()).toArray();
        assertEquals("[0, 2]", java.util.Arrays.toString(tabs));
        // A fresh screen is launched because the first one is already finishing; its back button
        // must finish it too.
        NewUserGoodsAct other = launch().get();
        click(other.findViewById(R.id.back_iv));
        assertTrue(other.isFinishing());
    }
}
