/*
 * Fetches the pickup points from the server, lists them, and hands the tapped one back to the
 * screen that opened this one. BaseActivity's onCreate calls initView first, which builds an
 * adapter over the points list. It then calls doBusiness, which posts the query and fills that
 * same list when the reply arrives. A tap ends the screen with the chosen point as its result, so
 * the caller reads it in onActivityResult under the key addressItemBean.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.RecommentPointResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;

/**更换提货点：列出提货点，点击一个带回给确认订单界面（resultCode 9）*/
public class ChangePlaceAct extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter keeps a reference to this exact list, so a refresh only needs to add to it and
     * notify. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<RecommentPointResultBean.ResultBean.ListBean> points = new ArrayList<>();
    private CommonAdapter<RecommentPointResultBean.ResultBean.ListBean> adapter;

    @Override
    public int getLayout() {
        return R.layout.act_change_place;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<RecommentPointResultBean.ResultBean.ListBean>(mContext, R.layout.item_pick_point, points) {
            @Override
            public void convert(ViewHolder holder, RecommentPointResultBean.ResultBean.ListBean bean) {
                holder.setText(R.id.name_tv, bean.getName());
                holder.setText(R.id.address_tv, bean.getAddress());
                // Each bind sets a fresh listener that captures this row's bean, so a recycled row
                // view always returns the point it currently shows.
                holder.itemView.setOnClickListener(v -> {
                    // ListBean is Serializable, which is what lets it ride in the result Intent as
                    // an extra.
                    setResult(9, new Intent().putExtra("addressItemBean", bean));
                    finish();
                });
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // OkHttpUtils posts every callback to the main thread, so the points list and the adapter
        // can be changed directly inside them.
        OkHttpUtils.getInstance().doPost("http://read.mall.example/read_interface/cmd/", "home", "queryYXPickPointList", new HashMap<>(), new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                RecommentPointResultBean bean = JSON.parseObject(response, RecommentPointResultBean.class);
                // When the reply has no result or no list, nothing is added and the screen stays
                // empty without a message.
                if (bean.getResult() != null && bean.getResult().getList() != null) {
                    // This appends rather than replaces. Within this screen it runs once, because
                    // doBusiness is called only from onCreate.
                    points.addAll(bean.getResult().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // A server error and a connection failure are handled the same way: the message is
                // shown and the list is left as it was.
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }

            @Override
            public void end() {
            }

            @Override
            public void logout() {
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
