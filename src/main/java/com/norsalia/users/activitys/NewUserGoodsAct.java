/*
 * Lists the goods offered to new users and lets the user change each item's cart quantity from its
 * row. Cart state is kept in three places that must stay in step: local database rows of goods
 * type 0 read and written through MainTabAct.dbTools, the static ShequYouXuanAct.shopCarGoods
 * list, and the static ShequYouXuanAct.goodsIdNumMap of id to count. On each resume the database
 * rows are read, their ids are sent to the server for fresh goods data, and the totals bar is
 * recomputed from that list. Row buttons change a bean's count, write it back to the database,
 * recompute the totals and post EventBus events so other screens can refresh. The goods list is
 * fetched once, after the adapter is built; commit passes the checked cart goods to the order
 * screen.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.activitys.youxuan.YouXuanCommitOrderAct;
import com.norsalia.users.activitys.youxuan.YouXuanGoodsDetailAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.NewUserGoodsListResult;
import com.norsalia.users.beans.RefreshJingXuanFragment;
import com.norsalia.users.beans.RefreshShopCarList;
import com.norsalia.users.beans.SendPriceToShopCar;
import com.norsalia.users.beans.YouXuanGoodResultBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.event.ChangeYouXuanTabEvent;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.CalculateUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import org.greenrobot.eventbus.EventBus;

/**新用户专享商品列表界面*/
public class NewUserGoodsAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.shopcar_ll)
    LinearLayout shopcarLl;
    @BindView(R.id.price_ll)
    LinearLayout priceLl;
    @BindView(R.id.hj_price_tv)
    TextView hjPriceTv;
    @BindView(R.id.js_price_tv)
    TextView jsPriceTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.home_tv)
    TextView homeTv;
    @BindView(R.id.shopcar_tv)
    TextView shopcarTv;
    /**
     * Shown together with the totals bar when the database holds cart rows; none_ll is shown
     * instead when it holds none.
     */
    @BindView(R.id.have_ll)
    LinearLayout haveLl;
    @BindView(R.id.none_ll)
    LinearLayout noneLl;
    /**
     * Cart rows read from the database on every resume; the field is reassigned to the list
     * getYxGoodsList returns rather than refilled.
     */
    private ArrayList<YxGoodsSaveBean> goodsSaveBeen = new ArrayList<>();

    /**
     * Built in doBusiness; the list request is sent only after it exists, because the success
     * callback calls setDatas on it.
     */
    private CommonAdapter<YxGoodsListBean> newUserGoodsListCommonAdapter;


    /**
     * Backing list of the adapter, cleared and refilled on each fetch and then passed to the
     * adapter again.
     */
    private List<YxGoodsListBean> newsUserGoodsList = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means cart changes written to the database while this screen was paused
        // show up in the totals.
        getShopCartGoodsInDb();
    }

    /**
     * Reads the type 0 cart rows, rebuilds goodsIdNumMap from them and sends their ids to the
     * server; for ids 12 and 30 the request value is "12,30," with the trailing comma kept.
     */
    private void getShopCartGoodsInDb() {
        goodsSaveBeen.clear();
        goodsSaveBeen = MainTabAct.dbTools.getYxGoodsList(0);
        // Cleared before refilling so goods no longer in the database do not keep an old count.
        ShequYouXuanAct.goodsIdNumMap.clear();
        if (goodsSaveBeen.size() > 0) {
            haveLl.setVisibility(View.VISIBLE);
            noneLl.setVisibility(View.GONE);
            StringBuffer sb = new StringBuffer();
            for (YxGoodsSaveBean bean : goodsSaveBeen) {
                ShequYouXuanAct.goodsIdNumMap.put(bean.getGoodsId(), bean.getNum());
                sb.append(bean.getGoodsId()).append(",");
            }
            queryGoodsByIds(sb.toString());
        } else {
            // With an empty cart no request is sent, so shopCarGoods and the totals text are not
            // recomputed here.
            haveLl.setVisibility(View.GONE);
            noneLl.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Posts the id list to the cart check command; on success the server list replaces
     * ShequYouXuanAct.shopCarGoods and every bean's cart count is restored from goodsIdNumMap,
     * then the totals are recomputed.
     */
    private void queryGoodsByIds(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsIds", ids);
        OkHttpUtils.getInstance().doPost("http://api.example/interface/cmd/", "goods", "checkYXCartGoods", params, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                YouXuanGoodResultBean goodResultBean = JSON.parseObject(response, YouXuanGoodResultBean.class);
                // A null result leaves shopCarGoods and the totals as they were.
                if (goodResultBean.getResult() != null) {
                    ShequYouXuanAct.shopCarGoods = goodResultBean.getResult().getList();
                    for (YxGoodsListBean bean : ShequYouXuanAct.shopCarGoods) {
                        // Counts are stored in the map as strings, so each one is parsed back to
                        // an int by goods id.
                        bean.setCartNum(ShequYouXuanAct.goodsIdNumMap != null ? Integer.parseInt(ShequYouXuanAct.goodsIdNumMap.get(bean.getGoodsId())) : 0);
                    }
                    calCartGoodsPrice(ShequYouXuanAct.shopCarGoods);
                }
            }

            @Override
            public void fail(String code, String error) {
                toast(error);
            }

            @Override
            public void connectFail(String connectToSever) {
                toast(connectToSever);
            }

            @Override
            public void end() {
            }

            @Override
            public void logout() {

            }
        });
    }


    /**
     * Sums only checked goods. An item with a new-user price pays that price for its first unit
     * and the seckill or regular price for the rest. Example: new-user price 1, regular price 5,
     * count 3, original price 8 gives total 1 + 5 × 2 = 11, original total 24 and savings 13; the
     * results go to the bar and out as a SendPriceToShopCar event.
     */
    private void calCartGoodsPrice(List<YxGoodsListBean> cartGoods) {
        double totalPrice = 0;//合计
        double disTotalPrice = 0;//原价总计
        int totalNum = 0;//总数

        for (YxGoodsListBean bean : cartGoods) {
            if (bean.isChecked()) {
                String cartNum = String.valueOf(bean.getCartNum());

                //存在newUserPrice的商品，第一个按newUserPrice计算，其余按常规价格计算
                if (!TextUtils.isEmpty(bean.getPriceNewUser())) {
                    // The first unit is charged the new-user price once, whatever the count.
                    totalPrice = CalculateUtils.add(totalPrice, CalculateUtils.mul(bean.getPriceNewUser(), "1"));
                    // Only counts above one add more; the remaining count − 1 units use the
                    // seckill price when isSeckill is "1", otherwise the regular price.
                    if (Integer.parseInt(cartNum) > 1) {
                        String num = String.valueOf(Integer.parseInt(cartNum) - 1);
                        if (bean.getIsSeckill() != null && bean.getIsSeckill().equals("1")) {
                            totalPrice = CalculateUtils.add(totalPrice, CalculateUtils.mul(bean.getSeckillPrice(), num));
                        } else {
                            totalPrice = CalculateUtils.add(totalPrice, CalculateUtils.mul(bean.getPrice(), num));
                        }

                    }
                } else {
                    // Goods without a new-user price are charged the seckill or regular price for
                    // every unit.
                    if (bean.getIsSeckill() != null && bean.getIsSeckill().equals("1")) {
                        totalPrice = CalculateUtils.add(totalPrice, CalculateUtils.mul(bean.getSeckillPrice(), cartNum));
                    } else {
                        totalPrice = CalculateUtils.add(totalPrice, CalculateUtils.mul(bean.getPrice(), cartNum));
                    }

                }

                // Goods with no original price add to the paid total but not to the original
                // total.
                if (!TextUtils.isEmpty(bean.getOriginalPrice())) {
                    disTotalPrice = CalculateUtils.add(disTotalPrice, CalculateUtils.mul(bean.getOriginalPrice(), cartNum));//原价总计
                }

                // Counts units, not distinct goods: two goods with counts 2 and 3 give 5.
                totalNum += Integer.parseInt(cartNum);
            } else {
                continue;
            }

        }
        // Savings are the original total minus the paid total, both produced by CalculateUtils.
        double disPrice = CalculateUtils.sub(disTotalPrice, totalPrice);

        // The double is turned into text directly, so a total of 11 shows as 11.0.
        hjPriceTv.setText(totalPrice + "");
        jsPriceTv.setText("已节省:￥" + disPrice);
        goodsNumTv.setText("已选" + totalNum + "件");
        SendPriceToShopCar priceToShopCar = new SendPriceToShopCar();
        priceToShopCar.setPrice(totalPrice + "");
        priceToShopCar.setLessPrice(String.valueOf(disPrice));
        priceToShopCar.setOriginalPrice(String.valueOf(disTotalPrice));
        priceToShopCar.setNum(totalNum);
        // Carries the paid total, savings, original total and unit count to EventBus subscribers.
        EventBus.getDefault().post(priceToShopCar);
    }

    /**
     * Asks for page 1 with a page size of 1000, so the whole list is expected in one response and
     * no further pages are fetched.
     */
    private void queryNewGoodsListInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "1000");
        OkHttpUtils.getInstance().doPost("http://api.example/interface/cmd/", "goods", "queryYxNewUserGoodsList", params, new OkHttpListener() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                NewUserGoodsListResult bean = JSON.parseObject(response, NewUserGoodsListResult.class);
                // Cleared before any check, so a response without a list leaves the screen with an
                // empty list.
                newsUserGoodsList.clear();
                if (bean != null && bean.getResult() != null && bean.getResult().getList() != null) {
                    newsUserGoodsList.addAll(bean.getResult().getList());
                }
                // The adapter is handed the list again and then fully redrawn.
                newUserGoodsListCommonAdapter.setDatas(newsUserGoodsList);
                newUserGoodsListCommonAdapter.notifyDataSetChanged();

            }

            @Override
            public void fail(String code, String error) {
                toast(error);
            }

            @Override
            public void connectFail(String connectToSever) {
                toast(connectToSever);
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
    public int getLayout() {
        return R.layout.act_new_user_goods;
    }

    /**
     * The activity itself is the click listener; taps on these four views are routed to
     * widgetClick.
     */
    @Override
    public void initView(View view) {
        setTransBar();
        backIv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        homeTv.setOnClickListener(this);
        shopcarTv.setOnClickListener(this);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Replaces the back listener set in initView with one that finishes the screen directly.
        backIv.setOnClickListener(v -> finish());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a one-unit divider of colour ededed between rows.
        rv.addItemDecoration(new ItemDecoration(LinearLayout.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 1));
        newUserGoodsListCommonAdapter = new CommonAdapter<YxGoodsListBean>(mContext, R.layout.item_pdd_good_list1, newsUserGoodsList) {
            // Runs on every bind of a recycled row, so every visibility, text and listener below
            // is set again for the bound bean.
            @Override
            public void convert(ViewHolder holder, YxGoodsListBean bean) {
                ImageView goodsIv = (ImageView) holder.getView(R.id.goods_iv);
                TextView buyBtn = (TextView) holder.getView(R.id.buy_btn);
                ImageView minusIv = (ImageView) holder.getView(R.id.minus_iv);
                ImageView addIv = (ImageView) holder.getView(R.id.add_iv);
                TextView tvTagNew = (TextView) holder.getView(R.id.tvTagNew);
                LinearLayout goodsNumberlayout = (LinearLayout) holder.getView(R.id.goods_number_layout);
                //加载商品图片
                String goodsImg = (String) goodsIv.getTag();
                // The view tag holds the last loaded image URL, so rebinding the same goods does
                // not reload the picture.
                if (!bean.getGoodsImg().equals(goodsImg)) {
                    Tools.loadImgWithRoundCorners(mContext, bean.getGoodsImg(), goodsIv, Tools.dp2px(mContext, 5));
                    goodsIv.setTag(bean.getGoodsImg());
                }
                //加载商品名称
                holder.setText(R.id.goodsname_tv, bean.getGoodsName() + " " + bean.getGoodsSpec());
                //设置热销标签
                String hotSaleSort = bean.getHotSaleSort();
                TextView typeTv = (TextView) holder.getView(R.id.type_tv);
                TextView goodsNumberTv = (TextView) holder.getView(R.id.goods_number_tv);
                // Ranks 1 to 10 show the hot-list badge, which opens HotListAct; other goods show
                // the nearby order count, and the badge is hidden when that count is 0.
                if (hotSaleSort != null && Integer.parseInt(hotSaleSort) < 11) {
                    holder.setVisible(R.id.hotsale_ll, true);
                    holder.setImageResource(R.id.type_img, R.drawable.yxrm);
                    typeTv.setBackgroundResource(R.drawable.shape_right_round3_fff0e0_bg);
                    typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_F55900));
                    typeTv.setText(bean.getFirstTypeName() + "本月热搜榜第" + bean.getHotSaleSort() + "名");
                    holder.setOnClickListener(R.id.hotsale_ll, v -> startActivity(HotListAct.class));
                } else {//附近已有xxx人下单
                    if (Integer.parseInt(bean.getSaleCount()) == 0) {
                        holder.setVisible(R.id.hotsale_ll, false);
                    } else {
                        holder.setVisible(R.id.hotsale_ll, true);
                        holder.setImageResource(R.id.type_img, R.drawable.yxfj);
                        typeTv.setBackgroundResource(R.drawable.shape_right_round3_fff3f3_bg);
                        typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
                        typeTv.setText("附近已有" + bean.getSaleCount() + "人下单");
                    }

                }
                //商品标签
                StringBuffer lables = new StringBuffer("");
                if (!TextUtils.isEmpty(bean.getFirstLabel())) {
                    lables.append(bean.getFirstLabel());
                }
                if (!TextUtils.isEmpty(bean.getSecondLabel())) {
                    lables.append(" " + bean.getSecondLabel());
                }
                if (!TextUtils.isEmpty(bean.getThirdLabel())) {
                    lables.append(" " + bean.getThirdLabel());
                }
                if (TextUtils.isEmpty(lables.toString())) {
                    holder.setVisible(R.id.lable_tv, false);
                } else {
                    holder.setVisible(R.id.lable_tv, true);
                    holder.setText(R.id.lable_tv, lables.toString());
                }
                //商品优惠标签
                if ("1".equals(bean.getIsSeckill())) {
                    holder.setVisible(R.id.discount_tv, true);
                    holder.setVisible(R.id.jiao, true);
                    holder.setText(R.id.discount_tv, "秒杀价");
                } else {
                    if ("1".equals(bean.getPriceStrategy())) {//减免金额优惠
                        holder.setText(R.id.discount_tv, "已省" + bean.getDiscountAmount() + "元");
                    } else if ("2".equals(bean.getPriceStrategy())) {//折扣优惠
                        holder.setText(R.id.discount_tv, bean.getDiscountRate() + "折");
                    }
                    holder.setVisible(R.id.discount_tv, true);
                    holder.setVisible(R.id.jiao, true);
                }
                //限购
                if ("-1".equals(bean.getLimitedNumber())) {//-1不限购
                    // A limit of "-1" means no purchase limit, so the limit text is hidden.
                    holder.setVisible(R.id.limit_tv, false);
                } else {
                    holder.setVisible(R.id.limit_tv, true);
                    holder.setText(R.id.limit_tv, "限购" + bean.getLimitedNumber() + "份");
                }

                // Reset first because rows are recycled; only goods with a new-user price show the
                // tag.
                tvTagNew.setVisibility(View.GONE);
                String priceStr;
                // The new-user price takes precedence over the seckill and regular price, the same
                // order calCartGoodsPrice uses for the first unit.
                if (!TextUtils.isEmpty(bean.getPriceNewUser())) {
                    tvTagNew.setVisibility(View.VISIBLE);
                    priceStr = bean.getPriceNewUser();
                } else {
                    priceStr = "1".equals(bean.getIsSeckill()) ? bean.getSeckillPrice() : bean.getPrice();
                }
                //商品现价
                SpannableString spannableStringPrice = new SpannableString("￥" + priceStr);
                // Only the currency sign, index 0 to 1, is shrunk to 12 dip; the digits keep the
                // layout's size.
                spannableStringPrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) holder.getView(R.id.price_tv)).setText(spannableStringPrice);
                //商品原价
                TextView oldPriceTv = (TextView) holder.getView(R.id.old_Price_tv);
                oldPriceTv.setText("￥" + bean.getOriginalPrice());
                // setFlags replaces every paint flag, so anti-aliasing is switched back on right
                // after the strike-through is set.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                oldPriceTv.getPaint().setAntiAlias(true);//抗锯齿
                /*设置购物车数量显示*/
                //从数据库查询该商品购物车信息
                YxGoodsSaveBean saveBean = MainTabAct.dbTools.getYxGoodsByGoodsId(bean.getGoodsId(), 0);
                if (saveBean != null)
                    bean.setCartNum(Integer.parseInt(saveBean.getNum()));
                //是否显示添加购物车按钮
                if (bean.getCartNum() == 0) {
                    buyBtn.setVisibility(View.VISIBLE);
                    goodsNumberlayout.setVisibility(View.GONE);
                } else {
                    goodsNumberlayout.setVisibility(View.VISIBLE);
                    buyBtn.setVisibility(View.GONE);
                }

                /********************处理商品的场次状态*************************/
                if ("2".equals(bean.getSessionStatus()) || ("1".equals(bean.getSessionStatus()) && "1".equals(bean.getIsSeckill()))) {
                    if ("0".equals(bean.getQty())) {
                        buyBtn.setText("已售罄");
                        buyBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                        buyBtn.setBackgroundResource(R.drawable.shape_round100_ededed_bg);
                    } else if (bean.getCartNum() == 0) {
                        buyBtn.setVisibility(View.VISIBLE);
                        goodsNumberlayout.setVisibility(View.GONE);
                        buyBtn.setText("加入购物车");
                        buyBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
                        buyBtn.setBackgroundResource(R.drawable.shape_round100_ff314a_bg);
                    } else {
                        goodsNumberlayout.setVisibility(View.VISIBLE);
                        buyBtn.setVisibility(View.GONE);
                    }
                } else if ("3".equals(bean.getSessionStatus())) {
                    buyBtn.setText("尚未开始");
                    buyBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                    buyBtn.setBackgroundResource(R.drawable.shape_round100_ededed_bg);
                }
                //商品购物车数量
                goodsNumberTv.setText("" + bean.getCartNum());


                //购物车商品点击减号的的单击事件
                minusIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stepper holding this button is visible only when the count is not 0,
                        // so the decrement starts from at least 1.
                        bean.setCartNum(bean.getCartNum() - 1);
                        newUserGoodsListCommonAdapter.notifyItemChanged(holder.getAdapterPosition());
                        // At 0 the database row and the shared list entry are removed; otherwise
                        // the new count is copied to the shared list and written back.
                        if (bean.getCartNum() == 0) {
                            MainTabAct.dbTools.delYouCartGoods(bean.getGoodsId(), 0);
                            ShequYouXuanAct.shopCarGoods.remove(bean);
                        } else {
                            // Matched by goods id because beans in the shared list can be separate
                            // objects from the row's bean.
                            for (YxGoodsListBean bean1 : ShequYouXuanAct.shopCarGoods) {
                                if (bean1.getGoodsId().equals(bean.getGoodsId())) {
                                    bean1.setCartNum(bean.getCartNum());
                                }
                            }
                            updateDb(bean);
                        }

                        // Totals are recomputed from the shared list after it changes, then other
                        // screens are told to refresh.
                        calCartGoodsPrice(ShequYouXuanAct.shopCarGoods);
                        EventBus.getDefault().post(new RefreshShopCarList());
                        EventBus.getDefault().post(new RefreshJingXuanFragment());


                    }
                });
                //购物车商品点击加号的单击事件
                addIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stock is checked first, then the daily limit. Example: stock "3" with
                        // count 3 gives 4 > 3 and is refused; limit "2" with count 2 is refused
                        // with the limit message.
                        if (bean.getCartNum() + 1 > Integer.parseInt(bean.getQty())) {
                            toast("库存不足");
                            return;
                        }
                        //判断是否限购
                        if (!"-1".equals(bean.getLimitedNumber())) {
                            if ((bean.getCartNum() + 1) > Integer.parseInt(bean.getLimitedNumber())) {
                                toast("抱歉，该商品每日最多可购" + bean.getLimitedNumber() + "份，您今日购买数量已达上限");
                                return;
                            }
                        }
                        bean.setCartNum(bean.getCartNum() + 1);

                        newUserGoodsListCommonAdapter.notifyItemChanged(holder.getAdapterPosition());

                        // contains depends on YxGoodsListBean's equals; a bean not found that way
                        // is added, otherwise the counts of matching ids are updated.
                        if (!ShequYouXuanAct.shopCarGoods.contains(bean)) {
                            ShequYouXuanAct.shopCarGoods.add(bean);
                        } else {
                            for (YxGoodsListBean bean1 : ShequYouXuanAct.shopCarGoods) {
                                if (bean1.getGoodsId().equals(bean.getGoodsId())) {
                                    bean1.setCartNum(bean.getCartNum());
                                }
                            }

                        }
                        //添加加入购物车的商品到本地数据库
                        updateDb(bean);
                        // Runs after the database write, so the totals and the stored count agree.
                        calCartGoodsPrice(ShequYouXuanAct.shopCarGoods);
                        EventBus.getDefault().post(new RefreshShopCarList());
                        EventBus.getDefault().post(new RefreshJingXuanFragment());
                    }
                });
                //购物车商品点击加入购物车的单击事件
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same sequence as the plus button; with stock "0" the stock check stops
                        // the add, so the sold-out state cannot add goods.
                        if (bean.getCartNum() + 1 > Integer.parseInt(bean.getQty())) {
                            toast("库存不足");
                            return;
                        }
                        //判断是否限购
                        if (!"-1".equals(bean.getLimitedNumber())) {
                            if ((bean.getCartNum() + 1) > Integer.parseInt(bean.getLimitedNumber())) {
                                toast("抱歉，该商品每日最多可购" + bean.getLimitedNumber() + "份，您今日购买数量已达上限");
                                return;
                            }
                        }
                        bean.setCartNum(bean.getCartNum() + 1);

                        newUserGoodsListCommonAdapter.notifyItemChanged(holder.getAdapterPosition());
                        if (!ShequYouXuanAct.shopCarGoods.contains(bean)) {
                            ShequYouXuanAct.shopCarGoods.add(bean);

                        } else {
                            for (YxGoodsListBean bean1 : ShequYouXuanAct.shopCarGoods) {
                                if (bean1.getGoodsId().equals(bean.getGoodsId())) {
                                    bean1.setCartNum(bean.getCartNum());
                                }
                            }


                        }
                        //添加加入购物车的商品到本地数据库
                        updateDb(bean);

                        calCartGoodsPrice(ShequYouXuanAct.shopCarGoods);
                        EventBus.getDefault().post(new RefreshShopCarList());
                        EventBus.getDefault().post(new RefreshJingXuanFragment());
                    }
                });
                //商品总item的单击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sold-out goods ignore the tap; users whose USERKEY is empty or "0" are
                        // sent to login with request code 6 instead of the detail screen.
                        if (!"0".equals(bean.getQty())) {
                            if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                                startActivityForResult(LoginByCodeAct.class, 6);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("goodsId", bean.getGoodsId());
                                startActivity(YouXuanGoodsDetailAct.class, bundle);
                            }
                        }
                    }
                });
                //卖光了
                if ("0".equals(bean.getQty())) {
                    buyBtn.setVisibility(View.VISIBLE);
                    goodsNumberlayout.setVisibility(View.GONE);
                    buyBtn.setText("已售罄");
                    buyBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                    buyBtn.setBackgroundResource(R.drawable.shape_round100_ededed_bg);
                    holder.setVisible(R.id.sellout_view, true);
                    holder.setVisible(R.id.sellout_iv, true);
                } else {
                    holder.setVisible(R.id.sellout_view, false);
                    holder.setVisible(R.id.sellout_iv, false);
                }
            }
        };
        // The adapter is attached before the request so the success callback has a list to
        // refresh.
        rv.setAdapter(newUserGoodsListCommonAdapter);
        queryNewGoodsListInfo();
    }

    /**
     * Stores the id, the count as a string, the seckill price for seckill goods or the regular
     * price otherwise, and the original price, under goods type 0, the type getShopCartGoodsInDb
     * reads back.
     */
    private void updateDb(YxGoodsListBean bean) {
        YxGoodsSaveBean yxGoodsSaveBean = new YxGoodsSaveBean();
        yxGoodsSaveBean.setGoodsId(bean.getGoodsId());
        yxGoodsSaveBean.setNum(String.valueOf(bean.getCartNum()));
        if ("1".equals(bean.getIsSeckill())) {
            yxGoodsSaveBean.setGoodsPirce(bean.getSeckillPrice());
        } else {
            yxGoodsSaveBean.setGoodsPirce(bean.getPrice());
        }
        yxGoodsSaveBean.setGoodsOriginalPrice(bean.getOriginalPrice());
        yxGoodsSaveBean.setGoodsType(0);
        MainTabAct.dbTools.insertYouxuanCartData(yxGoodsSaveBean);
    }

    @Override
    public void widgetClick(View v) {
        // Home and cart both close this screen, open ShequYouXuanAct and post
        // ChangeYouXuanTabEvent, with tab 0 for home and 2 for cart.
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.commit_tv:
                commit();
                break;
            case R.id.home_tv:
                finish();
                startActivity(ShequYouXuanAct.class);
                EventBus.getDefault().post(new ChangeYouXuanTabEvent(0));
                break;
            case R.id.shopcar_tv:
                finish();
                startActivity(ShequYouXuanAct.class);
                EventBus.getDefault().post(new ChangeYouXuanTabEvent(2));
                break;
        }
    }

    /**
     * Acts only when the shared cart list has items; only checked goods are packed, each with its
     * id and count, under "yxGoodsBeen" for YouXuanCommitOrderAct.
     */
    private void commit() {
        if (ShequYouXuanAct.shopCarGoods.size() > 0) {
            // A raw ArrayList of YxGoodsSaveBean, passed through the bundle as a Serializable.
            ArrayList yxGoodsBeen = new ArrayList();
            for (YxGoodsListBean bean : ShequYouXuanAct.shopCarGoods) {
                if (bean.isChecked()) {
                    YxGoodsSaveBean saveBean = new YxGoodsSaveBean();
                    saveBean.setGoodsId(bean.getGoodsId());

                    saveBean.setNum(bean.getCartNum() + "");
                    yxGoodsBeen.add(saveBean);
                }
            }
            // Reached even when no goods are checked, in which case an empty list is passed.
            Bundle bundle = new Bundle();
            bundle.putSerializable("yxGoodsBeen", yxGoodsBeen);
            startActivity(YouXuanCommitOrderAct.class, bundle);
        }
    }
}
