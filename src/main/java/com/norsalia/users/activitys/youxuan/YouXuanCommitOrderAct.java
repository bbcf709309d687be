/*
 * Shows the order confirmation screen for the YouXuan cart and submits the order. It reads the
 * cart passed in the launch Bundle, builds a goods-id-to-quantity map, fetches current goods
 * details by the comma-joined ids, and rebuilds the line list. In that list the first
 * new-user-priced item with more than one unit is split so that only one unit gets the new-user
 * price. Line amounts and the totals, discount and payable amount are computed from that list. The
 * pickup point comes from a home query and can be replaced through ChangePlaceAct or a static
 * selection in SearchShopAct. Paying checks the pickup person and point, confirms in a dialog,
 * posts the order, clears the local cart and opens the pay screen.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.SearchShopAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.KCommitResultBean;
import com.norsalia.users.beans.RecommentPointResultBean;
import com.norsalia.users.beans.RefreshYouxuanMainList;
import com.norsalia.users.beans.YouXuanGoodResultBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.beans.YxHomeResult;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.CalculateUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.CommitOrderDialog;
import com.norsalia.users.ui.EditPickDialog;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.NoticeDialog;
import com.norsalia.users.ui.RemarkDialog;
import com.norsalia.users.ui.ViewHolder;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

public class YouXuanCommitOrderAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.pick_name_tv)
    TextView pickNameTv;
    @BindView(R.id.pick_address_tv)
    TextView pickAddressTv;
    @BindView(R.id.pick_place_tv)
    TextView pickPlaceTv;
    @BindView(R.id.pick_time_tv)
    TextView pickTimeTv;
    @BindView(R.id.remarks_layout)
    LinearLayout remarksLayout;
    @BindView(R.id.goods_list_rv)
    RecyclerView goodsListRv;
    @BindView(R.id.remarks_tv)
    TextView remarksTv;
    @BindView(R.id.change_tv)
    TextView changeTv;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.good_num_tv)
    TextView goodNumTv;//商品总件数
    @BindView(R.id.good_total_price)
    TextView goodTotalPrice;//商品总价格
    @BindView(R.id.discount_price)
    TextView discountPrice;//折扣
    /**
     * Each cart id followed by a comma, e.g. ids 32 and 34 give "32,34,"; stays "" when no cart
     * was passed in. initParms must fill it before initView sends the query.
     */
    private String goodsIds = "";
    /**
     * Lines that are shown, priced and submitted; the goods query replaces this reference with the
     * filtered list, so the adapter must be handed the new list.
     */
    private List<YxGoodsListBean> commitBeans = new ArrayList<>();
    private CommonAdapter<YxGoodsListBean> commonAdapter;
    /**
     * Goods id to cart quantity text; a duplicate id in the cart overwrites the earlier entry, so
     * the last quantity wins.
     */
    private Map<String, String> goodsIdNumMap = new HashMap<>();
    private  String addressId; //提货点ID
    //提货人姓名
    private String cneeName;
    //提货人手机号
    private String cneeTel;
    /**
     * Stays null until the remark dialog returns text; sent as-is in the order.
     */
    private String serviceRemark;
    /**
     * The cart passed in; after a successful order each of its ids is deleted from the local cart.
     */
    private ArrayList<YxGoodsSaveBean> shopCarGoodsBeen;
    /**
     * Formatted payable total set by goodsNumAndAmount; null until the goods query succeeds, and
     * sent as totalAmount.
     */
    private String orderAmount;
    /**
     * Pickup name and phone saved in preferences by editPickDialog and read back in initView.
     */
    private String pickName="";
    private String pickPhone="";
    /**
     * Taken from the pickup info of the home query and passed to the confirmation dialog.
     */
    private String distance;//距离
    private String picktime;//提货时间


    /**
     * When the extra is missing or empty, the map stays empty and goodsIds stays "".
     */
    @Override
    public void initParms(Bundle parms) {
        //拿到购物车
        shopCarGoodsBeen = (ArrayList<YxGoodsSaveBean>) parms.getSerializable("yxGoodsBeen");
        if (shopCarGoodsBeen != null && shopCarGoodsBeen.size() != 0) {
            for (int i = 0; i < shopCarGoodsBeen.size(); i++) {
                // Quantity is kept as text here and parsed with Integer.parseInt in filterList.
                goodsIdNumMap.put(shopCarGoodsBeen.get(i).getGoodsId(), shopCarGoodsBeen.get(i).getNum());
                goodsIds = goodsIds + shopCarGoodsBeen.get(i).getGoodsId() + ",";
            }
        }
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("确认订单");
        backIv.setOnClickListener(this);
        remarksTv.setOnClickListener(this);
        payTv.setOnClickListener(this);
        editTv.setOnClickListener(this);
        changeTv.setOnClickListener(this);
        goodsListRv.setLayoutManager(new LinearLayoutManager(this));
        goodsListRv.addItemDecoration(new ItemDecoration(LinearLayout.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        // Binds one line. The displayed price is the new-user price when it is non-empty, else the
        // seckill price when isSeckill is "1", else the normal price.
        commonAdapter = new CommonAdapter<YxGoodsListBean>(mContext, R.layout.item_youxuan_good, commitBeans) {

            @Override
            public void convert(final ViewHolder holder, YxGoodsListBean good) {
                RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.goods_img);
                TextView oldPriceTv = (TextView) holder.getView(R.id.old_price_tv);
                holder.setText(R.id.name_tv, good.getGoodsName());

                if (!TextUtils.isEmpty(good.getPriceNewUser())) {
                    holder.setText(R.id.price_tv, good.getPriceNewUser());
                } else
                if("1".equals(good.getIsSeckill())){
                    holder.setText(R.id.price_tv, good.getSeckillPrice());
                }else {

                    holder.setText(R.id.price_tv, good.getPrice());
                }
                // The original price is struck through to set it off against the price actually
                // charged.
                oldPriceTv.setText("¥" + good.getOriginalPrice());
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                Tools.loadRoundImg(mContext, good.getGoodsImg(), imageView);
                // Copies cartNum, set by filterList, into quantity as text; the count label is
                // built from that copy.
                good.setQuantity(String.valueOf(good.getCartNum()));
                holder.setText(R.id.num_tv, "共" + good.getQuantity() + "件");
            }
        };
        goodsListRv.setAdapter(commonAdapter);

        //获取提货人信息
        pickName = (String) SPreUtils.getParam(getApplicationContext(), "pickname", "");
        pickPhone = (String) SPreUtils.getParam(getApplicationContext(), "pickphone", "");

        if(!TextUtils.isEmpty(pickName)){
            //有值
            pickNameTv.setText(pickName+","+pickPhone);
            cneeName=pickName;
            cneeTel= pickPhone;

        }

        // Runs with the ids gathered in initParms; details and prices come from the server,
        // quantities from the cart.
        queryGoodsByIds(goodsIds);
    }

    /**
     * 查询商品的详细信息，带id，参数goodsIds：32.34 id以逗号分隔
     */
    private void queryGoodsByIds(String goodsIds) {


        HashMap<String, String> map = new HashMap<>();
        map.put("goodsIds", goodsIds);

        // Read request to the goods module with command checkYXCartGoods; the reply is parsed in
        // success.
        OkHttpUtils.getInstance().doPost("http://read.mall.example/read_interface/cmd/", "goods", "checkYXCartGoods", map, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                YouXuanGoodResultBean goodResultBean = JSON.parseObject(result, YouXuanGoodResultBean.class);

                // A reply with no result leaves the current list and totals unchanged.
                if (goodResultBean.getResult() != null) {
                    commitBeans.clear();
                    // filterList returns a new list, so clearing first only empties the list being
                    // replaced.
                    commitBeans = filterList(goodResultBean.getResult().getList());

                    commonAdapter.setDatas(commitBeans);
                    commonAdapter.notifyDataSetChanged();

                    //执行完查询方法后才执行应为是异步

                    setGoodsAmount();
                    // Order matters: both calls read the cartNum values set by filterList, and
                    // setGoodsAmount must run first so each line has its amount before submission.
                    goodsNumAndAmount();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String data) {
                toast(data);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {

            }
        });
    }

    //按价格降序排列，并把首个新用户商品拆成一件新人价和其余按普通价
    private List<YxGoodsListBean> filterList(List<YxGoodsListBean> list) {
        // Sorts in place by price, highest first, e.g. prices 5, 12 and 8 become 12, 8, 5, so a
        // split falls on the highest-priced new-user item. A price that is not a number makes
        // Double.parseDouble throw.
        Collections.sort(list, new Comparator<YxGoodsListBean>() {
            @Override
            public int compare(YxGoodsListBean bean1, YxGoodsListBean bean2) {
                return Double.compare(Double.parseDouble(bean2.getPrice()), Double.parseDouble(bean1.getPrice()));
            }
        });
        List<YxGoodsListBean> result = new ArrayList<>();
        YxGoodsListBean good_new_user = null;
        YxGoodsListBean good_old_user = null;
        for (YxGoodsListBean goodsListBean : list) {
            String new_user_id = goodsListBean.getGoodsYNewUserId(); //新用户id
            //新用户数量默认为 1 其他用户数量等于总数量减一
            String localNum = goodsIdNumMap.get(goodsListBean.getGoodsId());
            // Server items whose id is not in the cart are dropped.
            if (localNum == null) {
                continue;
            }
            int int_local_num = Integer.parseInt(localNum);
            // good_new_user is set only by a split. New-user items with a quantity of 1 or less
            // pass through whole, and only the first one above 1 is split. Any later new-user item
            // takes the else branch and keeps its new-user id.
            if (!TextUtils.isEmpty(new_user_id) && good_new_user == null) {
                if (int_local_num <= 1) {
                    goodsListBean.setCartNum(int_local_num);
                    result.add(goodsListBean);
                    continue;
                }
                // The JSON round trip yields two independent copies, so setting cartNum on one
                // leaves the other and the server bean untouched.
                String jsonGoods = JSON.toJSONString(goodsListBean);
                good_new_user = JSON.parseObject(jsonGoods, YxGoodsListBean.class);
                good_old_user = JSON.parseObject(jsonGoods, YxGoodsListBean.class);
                good_new_user.setCartNum(1);
                good_new_user.setPriceNewUser(goodsListBean.getPriceNewUser());
                // E.g. a cart quantity of 3 gives one new-user unit and a second line of 2.
                int_local_num = int_local_num - 1;
                good_old_user.setCartNum(int_local_num);
                // Clearing the id and new-user price makes the adapter and both amount methods
                // charge the remainder at the seckill or normal price.
                good_old_user.setGoodsYNewUserId(null);
                good_old_user.setPriceNewUser(null);
                result.add(good_new_user);
                result.add(good_old_user);
            } else {
                goodsListBean.setCartNum(int_local_num);
                result.add(goodsListBean);
            }
        }

        return  result;
    }

    /**
     * Sets each line's amount as cartNum times the unit price. A non-empty new-user id selects
     * priceNewUser, otherwise seckill or normal price.
     */
    private void setGoodsAmount() {
        for (int i = 0; i < commitBeans.size(); i++) {
            YxGoodsListBean good = commitBeans.get(i);
            String num = String.valueOf(good.getCartNum());//购物车数量
            int quantity = 0;
            // String.valueOf of an int is never empty, so the quantity is always parsed.
            if (!TextUtils.isEmpty(num)) {
                quantity = Integer.valueOf(num);
            }
            float price = 0;
            if (TextUtils.isEmpty(good.getGoodsYNewUserId())) {
                if ("1".equals(good.getIsSeckill()))
                    price = Float.valueOf(good.getSeckillPrice());
                else
                    price = Float.valueOf(good.getPrice());
            } else {
                price = Float.valueOf(good.getPriceNewUser());
            }

            // Float product, e.g. 2 × 1.5 = 3.0, which "#.##" formats as "3" because the pattern
            // drops trailing zeros.
            float amount =  quantity * price;   //总金额
            DecimalFormat df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.HALF_UP);
            good.setGoodsAmount(df.format(amount));
        }
    }



    /**
     * Sums original-price total, payable amount and unit count over all lines and writes them to
     * the summary views. A line with a new-user id pays priceNewUser for one unit and the seckill
     * or normal price for any further units.
     */
    private void goodsNumAndAmount() {
        int qulity = 0;
        double amount = 0;
        double total = 0;//原价总计
        for (int i = 0; i < commitBeans.size(); i++) {
            YxGoodsListBean good = commitBeans.get(i);
            String num = String.valueOf(good.getCartNum());//购物车数量
            if (!TextUtils.isEmpty(good.getOriginalPrice())) {
                // A line with no original price adds nothing to the original total but still adds
                // to the payable amount.
                total = CalculateUtils.add(total, CalculateUtils.mul(good.getOriginalPrice(), num));
            }
            if (!TextUtils.isEmpty(good.getGoodsYNewUserId())) {//新用户
                // E.g. new-user line qty 1 at 0.99, original 10, plus normal line qty 2 at 8,
                // original 10: total 30, amount 16.99, discount 13.01, count 3.
                amount = CalculateUtils.add(amount, CalculateUtils.mul(good.getPriceNewUser(), "1"));///新用户价格
                if (Integer.parseInt(num) > 1) {
                    int num2 = Integer.parseInt(num) - 1;
                    if (good.getIsSeckill() != null && good.getIsSeckill().equals("1")) {
                        amount = CalculateUtils.add(amount, CalculateUtils.mul(good.getSeckillPrice(), String.valueOf(num2)));
                    } else {
                        amount = CalculateUtils.add(amount, CalculateUtils.mul(good.getPrice(), String.valueOf(num2)));
                    }
                }
            } else {
                if (good.getIsSeckill() != null && good.getIsSeckill().equals("1")) {
                    amount = CalculateUtils.add(amount, CalculateUtils.mul(good.getSeckillPrice(), num));
                } else {
                    amount = CalculateUtils.add(amount, CalculateUtils.mul(good.getPrice(), num));
                }
            }

            if (!TextUtils.isEmpty(num)) {
                qulity = qulity + Integer.valueOf(num);

            }
        }

        DecimalFormat df = new DecimalFormat("#.##");
        df.setRoundingMode(RoundingMode.HALF_UP);


        goodTotalPrice.setText("￥" + df.format(total));
        totalPriceTv.setText("￥" + df.format(amount));
        goodNumTv.setText("共" + qulity + "件");
        // Discount is the original total minus the payable amount, rounded half-up to at most two
        // decimals.
        String discount = df.format(CalculateUtils.sub(total, amount));
        // Uses the same formatting as the displayed total, so the submitted amount matches what
        // the user sees.
        orderAmount = df.format(amount);
        discountPrice.setText("-￥" + discount);

    }

    @Override
    public void doBusiness(Context mContext) {
        // Loads the default pickup point; the goods query started in initView runs independently.
        queryPickPoint();
    }

    private void queryPickPoint() {
        HashMap<String, String> map = new HashMap<>();
        // Coordinates are sent only when a location is known; otherwise the request carries an
        // empty map.
        if (ContactUtils.baseLocation != null) {
            map.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            map.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        OkHttpUtils.getInstance().doPost("http://read.mall.example/read_interface/cmd/", "home", "queryYXHomeApp", map, new OkHttpListener() {
            @Override
            public void start() {

            }


            @Override
            public void success(String result) {

                YxHomeResult yxHomeResult = JSON.parseObject(result, YxHomeResult.class);
                pickAddressTv.setText(yxHomeResult.getResult().getPickupInfo().getShopAddress());
                pickPlaceTv.setText(yxHomeResult.getResult().getPickupInfo().getShopName());
                pickTimeTv.setText(yxHomeResult.getResult().getPickupInfo().getCanPickTime());
                // addressId must be non-empty for the pay button to proceed; distance and picktime
                // feed the confirmation dialog.
                addressId = yxHomeResult.getResult().getPickupInfo().getPoindId();
                distance=yxHomeResult.getResult().getPickupInfo().getDistance();
                picktime=yxHomeResult.getResult().getPickupInfo().getCanPickTime();

            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String data) {
                toast(data);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.remarks_tv:
                showRemarkDialog();
                break;
            case R.id.pay_tv:
                // The name label is only filled from preferences or the edit dialog, so empty text
                // means no pickup person was set.
                if (TextUtils.isEmpty(pickNameTv.getText().toString())) {
                    toast("请填写提货人信息!");
                    return;
                }
                if (TextUtils.isEmpty(addressId)) {
                    toast("请选择提货地址!");
                    return;
                }
                showCommitDialog();
                break;
            case R.id.edit_tv:
                editPickDialog();
                break;
            case R.id.change_tv:
                // Request code 9; onActivityResult tests the result code for 9, not the request
                // code.
                startActivityForResult(ChangePlaceAct.class,9);
                break;
        }
    }

    //提交订单
    private void showCommitDialog() {
        // Passes the displayed pickup place and address, plus distance and pickup time from the
        // home query.
        CommitOrderDialog commitOrderDialog = new CommitOrderDialog(this,pickPlaceTv.getText().toString() ,distance,pickAddressTv.getText().toString(),picktime);
        commitOrderDialog.setListener(new CommitOrderDialog.OnReturnMessageListener() {
            @Override
            public void onReturn() {

                // Confirming submits the order; onChange opens the pickup point picker with the
                // same code as the change button.
                submitOrder();
            }

            @Override
            public void onChange() {

                startActivityForResult(ChangePlaceAct.class,9);
            }
        });
        commitOrderDialog.show();
    }

    //提交订单
    private void submitOrder() {
        // Body of the order request; goodsList carries the line beans themselves, including the
        // split new-user lines and their amounts. freight, dispatchMode and orderPort are fixed
        // values.
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("cneeName", cneeName);
        map.put("cneeTel", cneeTel);
        map.put("totalAmount", orderAmount);
        map.put("freight", "0");
        map.put("dispatchMode", "2");
        map.put("orderPort", "5");//支付端口
        map.put("phoneImei", Tools.getDeviceId(this));
        map.put("serviceRemark", serviceRemark);//商家备注
        map.put("goodsList", commitBeans);
        // Write request; start shows the loading view and end hides it.
        OkHttpUtils.getInstance().doPostWithObject("http://write.mall.example/write_interface/cmd/", "yxOrder", "newOrderByYx", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                KCommitResultBean bean = JSON.parseObject(result, KCommitResultBean.class);
                if (bean != null) {
                    // On code "0", removes each passed-in cart item from the local cart and posts
                    // RefreshYouxuanMainList so EventBus subscribers reload. It then opens
                    // YouxuanPayAct with the order id and code and finishes this screen.
                    if ("0".equals(bean.resultcode)) {
                        for (YxGoodsSaveBean kGoodsSaveBeans : shopCarGoodsBeen) {
                            MainTabAct.dbTools.delYouCartGoods(kGoodsSaveBeans.getGoodsId(), 0);
                        }
                        EventBus.getDefault().post(new RefreshYouxuanMainList());
                        String orderId = bean.result.orderId;
                        String orderCode = bean.result.orderCode;
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderCode", orderCode);
                        startActivityFinishThis(YouxuanPayAct.class, bundle);
                    } else if ("1002".equals(bean.resultcode)) {
                        // The dialog text says the delivery fee changed; confirming closes this
                        // screen, cancelling leaves it open.
                        showCommitDialog("优选配送费价格发生变化", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                finish();
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                    } else {
                        // Any other code is shown to the user as the raw result code.
                        toast(bean.resultcode);
                    }
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String data) {
                toast(data);
            }

            @Override
            public void logout() {

            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    private void editPickDialog() {
        // Prefilled with the current receiver; on return the label, fields and saved preferences
        // are all updated, so the next visit starts with these values.
        EditPickDialog dialog = new EditPickDialog(this,cneeName,cneeTel);
        dialog.setListener(new EditPickDialog.OnReturnMessageListener() {
            @Override
            public void onReturn(String cneeName, String cneeTel) {
                pickNameTv.setText(cneeName + "," + cneeTel);
                YouXuanCommitOrderAct.this.cneeName = cneeName;
                YouXuanCommitOrderAct.this.cneeTel = cneeTel;
                SPreUtils.setParam(getApplicationContext(), "pickname",cneeName);
                SPreUtils.setParam(getApplicationContext(), "pickphone",cneeTel);

            }

            @Override
            public void giveTip() {
                // Called by the dialog to prompt for both the pickup name and the phone number.
                toast("请填写提货人和手机号");
            }
        });

        dialog.show();
    }

    private void showRemarkDialog() {
        // Prefilled with the current remark text; the returned text goes to both the label and
        // serviceRemark.
        RemarkDialog dialog = new RemarkDialog(this,remarksTv.getText().toString());
        dialog.setListener(new RemarkDialog.OnReturnMessageListener() {
            @Override
            public void onReturn(String mesage) {
                remarksTv.setText(mesage);
                serviceRemark=mesage;
            }
        });
        dialog.show();
    }

    @Override
    public int getLayout() {
        return R.layout.act_youxuan_commit_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 9 with data is handled; a cancelled picker leaves the current
        // point unchanged.
        if (resultCode!= 9 || data==null){
            return;
        }
        Bundle bundle=data.getExtras();
        // Reads the chosen point from the addressItemBean extra and replaces the displayed point
        // and addressId.
        RecommentPointResultBean.ResultBean.ListBean  choosePointAddressBean = (RecommentPointResultBean.ResultBean.ListBean) bundle.getSerializable("addressItemBean");
        pickAddressTv.setText(choosePointAddressBean.getAddress());
        pickPlaceTv.setText(choosePointAddressBean.getName());
        addressId = choosePointAddressBean.getPickupPointId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after any onActivityResult, so a static selection with a non-empty
        // id takes precedence over a point returned by ChangePlaceAct.
        if (SearchShopAct.choosePointAddressBean!=null && !TextUtils.isEmpty( SearchShopAct.choosePointAddressBean.getPickupPointId())){
            pickAddressTv.setText(SearchShopAct.choosePointAddressBean.getAddress());
            pickPlaceTv.setText(SearchShopAct.choosePointAddressBean.getName());
            addressId = SearchShopAct.choosePointAddressBean.getPickupPointId();
        }
    }
}
