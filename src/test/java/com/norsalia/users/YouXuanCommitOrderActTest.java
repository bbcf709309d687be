/*
 * Tests the order confirmation screen after reaching it the way the app does, by adding goods on
 * the new-user screen and tapping commit. The cases cover how the new-user price splits a row, the
 * nearest pickup point, the pickup person and remark dialogs, the checks before paying, the
 * server's answers to an order and choosing another point. Orders the screen sends are read from
 * server.orders.
 */
package com.norsalia.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.SearchShopAct;
import com.norsalia.users.activitys.youxuan.ChangePlaceAct;
import com.norsalia.users.activitys.youxuan.YouXuanCommitOrderAct;
import com.norsalia.users.activitys.youxuan.YouxuanPayAct;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.RecommentPointResultBean;
import com.norsalia.users.beans.RefreshYouxuanMainList;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.ui.CommitOrderDialog;
import com.norsalia.users.ui.NoticeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reached as the app reaches it: eggs ×2 and milk ×2 in the cart, then 去结算. */
public class YouXuanCommitOrderActTest extends AppTestCase {
    /**
     * Kept so a test can pause and resume the order screen and make it read the chosen point
     * again.
     */
    private ActivityController<YouXuanCommitOrderAct> controller;
    private YouXuanCommitOrderAct order;

    private void openOrder(String pickName) throws InterruptedException {
        openOrder(pickName, 2);
    }

    private void openOrder(String pickName, int count) throws InterruptedException {
        // Saving a pickup name and phone in preferences before launch makes the order screen start
        // with a pickup person; null leaves it blank.
        if (pickName != null) {
            SPreUtils.setParam(RuntimeEnvironment.getApplication(), "pickname", pickName);
            SPreUtils.setParam(RuntimeEnvironment.getApplication(), "pickphone", "13800000000");
        }
        openGoods();
        for (int position : new int[]{0, 1}) {
            tap(position, R.id.buy_btn);
            // count is 1 or 2 pieces of each of goods 0 and 1; only 2 adds the second piece.
            if (count == 2) tap(position, R.id.add_iv);
        }
        click(act.findViewById(R.id.commit_tv));
        controller = Robolectric.buildActivity(YouXuanCommitOrderAct.class, shadowOf(act).getNextStartedActivity()).setup();
        order = controller.get();
        RecyclerView goods = order.findViewById(R.id.goods_list_rv);
        // The list has count + 1 rows: two eggs split into a 1.9 row and a 9.9 row while milk
        // stays one row, and one egg leaves two rows. The second part waits until the pickup point
        // lookup is done, either by filling the place name or by showing a toast.
        waitFor(() -> goods.getAdapter().getItemCount() == count + 1 && ShadowToast.shownToastCount() + text(order, R.id.pick_place_tv).length() > 0);
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private void submit() {
        click(order.findViewById(R.id.pay_tv));
        // Pay first opens CommitOrderDialog; only its sure button sends the order.
        assertTrue(latest() instanceof CommitOrderDialog);
        click(latest().findViewById(R.id.sure_tv));
    }

    @Test
    public void theFirstNewUserGoodsByPriceIsSplitAndTotalled() throws Exception {
        openOrder(null);
        RecyclerView goods = order.findViewById(R.id.goods_list_rv);
        String[][] rows = {{"农家土鸡蛋", "1.9", "共1件"}, {"农家土鸡蛋", "9.9", "共1件"}, {"纯牛奶", "4.9", "共2件"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(row(goods, i), R.id.name_tv));
            assertEquals(rows[i][1], text(row(goods, i), R.id.price_tv));
            assertEquals(rows[i][2], text(row(goods, i), R.id.num_tv));
        }
        assertEquals("共4件", text(order, R.id.good_num_tv));
        // Goods total 64 minus the 37.4 discount gives the 26.6 to pay for 4 pieces.
        assertEquals("￥26.6", text(order, R.id.total_price_tv));
        assertEquals("￥64", text(order, R.id.good_total_price));
        assertEquals("-￥37.4", text(order, R.id.discount_price));
    }

    @Test
    public void aSingleNewUserPieceKeepsItsNewUserPrice() throws Exception {
        openOrder(null, 1);
        RecyclerView goods = order.findViewById(R.id.goods_list_rv);
        assertEquals("1.9", text(row(goods, 0), R.id.price_tv));
        assertEquals("4.9", text(row(goods, 1), R.id.price_tv));
        // 1.9 + 4.9 = 6.8: with one egg there is no second egg row.
        assertEquals("￥6.8", text(order, R.id.total_price_tv));
    }

    @Test
    public void showsThePickupPointNearestTheUser() throws Exception {
        // The location must be set before opening so the first point lookup can use it to pick the
        // nearest point.
        ContactUtils.baseLocation = new Location("gps");
        ContactUtils.baseLocation.setLatitude(39.99);
        ContactUtils.baseLocation.setLongitude(116.48);
        openOrder(null);
        assertEquals("阳光花园自提点", text(order, R.id.pick_place_tv));
        assertEquals("阳光大道88号", text(order, R.id.pick_address_tv));
        assertEquals("次日09:00-21:00", text(order, R.id.pick_time_tv));
    }

    @Test
    public void pickupPersonNeedsBothFieldsAndIsRemembered() throws Exception {
        openOrder(null);
        assertEquals("", text(order, R.id.pick_name_tv));
        click(order.findViewById(R.id.edit_tv));
        Dialog dialog = latest();
        ((TextView) dialog.findViewById(R.id.name_et)).setText("张三");
        // Only the name is filled, so the dialog stays open and a toast asks for both.
        click(dialog.findViewById(R.id.sure_tv));
        assertEquals("请填写提货人和手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.tel_et)).setText("13900000000");
        click(dialog.findViewById(R.id.sure_tv));
        assertFalse(dialog.isShowing());
        assertEquals("张三,13900000000", text(order, R.id.pick_name_tv));
        // A new screen built from the same intent shows the person too, so it was saved rather
        // than kept only in this screen.
        YouXuanCommitOrderAct next = Robolectric.buildActivity(YouXuanCommitOrderAct.class, order.getIntent()).setup().get();
        assertEquals("张三,13900000000", text(next, R.id.pick_name_tv));
    }

    @Test
    public void theRemarkIsShownAndSent() throws Exception {
        openOrder("李四");
        click(order.findViewById(R.id.remarks_tv));
        ((TextView) latest().findViewById(R.id.remark_et)).setText("不要袋子");
        click(latest().findViewById(R.id.sure_tv));
        assertEquals("不要袋子", text(order, R.id.remarks_tv));
        submit();
        waitFor(() -> server.orders.size() == 1);
        // The remark reaches the server as serviceRemark.
        assertEquals("不要袋子", server.orders.getJSONObject(0).getString("serviceRemark"));
    }

    @Test
    public void payNeedsAPickupPersonAndAPoint() throws Exception {
        // With no points from the server, no pickup point can be chosen.
        server.data.put("points", new JSONArray());
        openOrder(null);
        click(order.findViewById(R.id.pay_tv));
        assertEquals("请填写提货人信息!", ShadowToast.getTextOfLatestToast());
        click(order.findViewById(R.id.edit_tv));
        ((TextView) latest().findViewById(R.id.name_et)).setText("王五");
        ((TextView) latest().findViewById(R.id.tel_et)).setText("13700000000");
        click(latest().findViewById(R.id.sure_tv));
        click(order.findViewById(R.id.pay_tv));
        // The checks run in turn, person first and point second, and no confirm dialog opens while
        // either is missing.
        assertEquals("请选择提货地址!", ShadowToast.getTextOfLatestToast());
        assertFalse(latest() instanceof CommitOrderDialog);
    }

    @Test
    public void aConfirmedOrderEmptiesTheCartAndOpensPayment() throws Exception {
        openOrder("李四");
        click(order.findViewById(R.id.pay_tv));
        // The confirm dialog names the point picked automatically in this run without a location.
        assertEquals("幸福里自提点", text(latest().getWindow().getDecorView(), R.id.place_name_tv));
        click(latest().findViewById(R.id.sure_tv));
        waitFor(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(YouxuanPayAct.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets the order id and code returned by the server; the cart table is
        // emptied and the main list is told to refresh.
        assertEquals("1", pay.getStringExtra("orderId"));
        assertEquals("YX100001", pay.getStringExtra("orderCode"));
        assertTrue(MainTabAct.dbTools.getYxGoodsList(0).isEmpty());
        assertTrue(events.stream().anyMatch(e -> e instanceof RefreshYouxuanMainList));
    }

    @Test
    public void otherCodesToastAndAChangedFreightAsksToClose() throws Exception {
        openOrder("李四");
        JSONArray points = server.data.getJSONArray("points");
        // With the points removed after opening, the test expects the order answer to be toasted
        // as its code, 2001.
        server.data.put("points", new JSONArray());
        submit();
        waitFor(() -> "2001".equals(ShadowToast.getTextOfLatestToast()));
        server.data.put("points", points);
        // A freight of 5 makes the answer report a changed delivery fee; the screen shows a notice
        // and stays open until sure is tapped, then finishes.
        server.data.put("freight", "5");
        submit();
        waitFor(() -> latest() instanceof NoticeDialog);
        assertEquals("优选配送费价格发生变化", text(latest().getWindow().getDecorView(), R.id.dialog_content_tv));
        assertFalse(order.isFinishing());
        click(latest().findViewById(R.id.sure_tv));
        assertTrue(order.isFinishing());
        // Neither attempt stored an order.
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void aChosenPointIsShownAndSent() throws Exception {
        openOrder("李四");
        SearchShopAct.choosePointAddressBean = new RecommentPointResultBean.ResultBean.ListBean();
        SearchShopAct.choosePointAddressBean.setName("锦绣社区店");
        SearchShopAct.choosePointAddressBean.setPickupPointId("p3");
        // The chosen point is a static field read on resume; it is cleared afterwards so it does
        // not carry into the change flow below.
        controller.pause().resume();
        assertEquals("锦绣社区店", text(order, R.id.pick_place_tv));
        SearchShopAct.choosePointAddressBean = null;
        click(order.findViewById(R.id.change_tv));
        ShadowActivity.IntentForResult change = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(9, change.requestCode);
        ChangePlaceAct places = Robolectric.buildActivity(ChangePlaceAct.class, change.intent).setup().get();
        RecyclerView list = places.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 1));
        assertEquals(9, shadowOf(places).getResultCode());
        // The result ChangePlaceAct set is handed back to the order screen with receiveResult, as
        // Android would on return, using request and result code 9.
        shadowOf(order).receiveResult(change.intent, 9, shadowOf(places).getResultIntent());
        assertEquals("阳光花园自提点", text(order, R.id.pick_place_tv));
        assertEquals("阳光大道88号", text(order, R.id.pick_address_tv));
        submit();
        waitFor(() -> server.orders.size() == 1);
        // Row 1 of the list is point p2, and that id is sent as addressId.
        assertEquals("p2", server.orders.getJSONObject(0).getString("addressId"));
    }
}
