/*
 * Runs the app's normal start path, with MainTabAct opening the new-user goods screen against the
 * local server, and prints what a user would see: the title, each row's name, price and button
 * label, then the cart bar.
 */
package com.norsalia.users;

import android.view.View;

import org.junit.Test;

/**
 * Starts the app as a user would (README: mvn -B test -Dtest=StartExample): the mall stand-in,
 * MainTabAct, the new-user goods it opens; then prints what that screen shows.
 */
public class StartExample extends AppTestCase {
    @Test
    public void start() throws Exception {
        openGoods();
        System.out.println("== " + text(act, R.id.title_tv));
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            System.out.println(text(row, R.id.goodsname_tv) + " | " + text(row, R.id.price_tv) + " | " + text(row, R.id.buy_btn));
        }
        boolean empty = act.findViewById(R.id.none_ll).getVisibility() == View.VISIBLE;
        // When the empty-cart bar shows, a fixed note replaces the piece count.
        System.out.println("cart: 合计￥" + text(act, R.id.hj_price_tv) + (empty ? " (购物车是空的)" : " " + text(act, R.id.goods_num_tv)) + " | " + text(act, R.id.commit_tv));
    }
}
