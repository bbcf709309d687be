package mall;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the mall's server, which can't be had here. It answers the app's POSTs (a JSON body
 * naming the service, the method and the params) from the data in mall.json beside this file, for
 * whatever host the url names: the app reaches it through the JVM's http.proxyHost/http.proxyPort.
 * Run from the project root: MallServer PORT.
 */
public class MallServer {
    public final JSONObject data;
    public final JSONArray orders = new JSONArray();
    private final HttpServer server;

    public MallServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/mall/mall.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("mall stand-in on 127.0.0.1:" + new MallServer(Integer.parseInt(args[0])).port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = null;
        try {
            JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject params = request.getJSONObject("params");
            body = answer(request.getString("service") + "/" + request.getString("method"), params == null ? new JSONObject() : params);
        } catch (RuntimeException e) {
            // not a call of the app's (an image, a malformed body): answered 404 below
        }
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized String answer(String call, JSONObject params) {
        JSONArray list = new JSONArray();
        switch (call) {
            case "goods/queryYxNewUserGoodsList":
                for (Object goods : data.getJSONArray("goods")) {
                    if (!empty(((JSONObject) goods).getString("priceNewUser"))) {
                        list.add(goods);
                    }
                }
                int size = params.getIntValue("pageSize");
                int from = Math.min(list.size(), (params.getIntValue("page") - 1) * size);
                return ok(new JSONObject().fluentPut("list", list.subList(from, Math.min(list.size(), from + size))));
            case "goods/checkYXCartGoods":
                for (String id : params.getString("goodsIds").split(",")) {
                    JSONObject goods = find("goods", "goodsId", id);
                    if (goods != null) {
                        list.add(goods);
                    }
                }
                return ok(new JSONObject().fluentPut("list", list));
            case "home/queryYXHomeApp":
                return home(params);
            case "home/queryYXPickPointList":
                return ok(new JSONObject().fluentPut("list", data.getJSONArray("points")));
            case "yxOrder/newOrderByYx":
                return order(params);
            default:
                return null;
        }
    }

    /** The nearest pickup point to the user's location, or the first one when none is sent. */
    private String home(JSONObject params) {
        JSONObject nearest = data.getJSONArray("points").getJSONObject(0);
        String distance = "";
        if (params.containsKey("userLongitude") && params.containsKey("userLatitude")) {
            double best = Double.MAX_VALUE;
            for (Object o : data.getJSONArray("points")) {
                JSONObject point = (JSONObject) o;
                double km = km(params.getDoubleValue("userLatitude"), params.getDoubleValue("userLongitude"), point.getDoubleValue("latitude"), point.getDoubleValue("longitude"));
                if (km < best) {
                    best = km;
                    nearest = point;
                }
            }
            distance = String.format("%.1fkm", best);
        }
        return ok(new JSONObject().fluentPut("pickupInfo", new JSONObject().fluentPut("shopName", nearest.getString("name"))
                .fluentPut("shopAddress", nearest.getString("address")).fluentPut("canPickTime", nearest.getString("canPickTime"))
                .fluentPut("poindId", nearest.getString("pickupPointId")).fluentPut("distance", distance)));
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * Checks the order and recomputes its total from this server's prices: a row carrying
     * goodsYNewUserId pays one piece at priceNewUser, every other piece pays the seckill or the
     * regular price. "1002" when the freight or the total sent differ from its own.
     */
    private String order(JSONObject params) {
        if (find("points", "pickupPointId", params.getString("addressId")) == null) {
            return code("2001", "提货点不存在");
        }
        if (empty(params.getString("cneeName")) || empty(params.getString("cneeTel"))) {
            return code("2002", "请填写提货人");
        }
        JSONArray rows = params.getJSONArray("goodsList");
        if (rows == null || rows.isEmpty()) {
            return code("2003", "没有商品");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            JSONObject goods = find("goods", "goodsId", row.getString("goodsId"));
            if (goods == null) {
                return code("2004", "商品不存在");
            }
            int num = row.getIntValue("cartNum");
            if (!empty(row.getString("goodsYNewUserId")) && num > 0) {
                total = total.add(new BigDecimal(goods.getString("priceNewUser")));
                num--;
            }
            String price = "1".equals(goods.getString("isSeckill")) ? goods.getString("seckillPrice") : goods.getString("price");
            total = total.add(new BigDecimal(price).multiply(BigDecimal.valueOf(num)));
        }
        if (new BigDecimal(data.getString("freight")).compareTo(new BigDecimal(params.getString("freight"))) != 0
                || total.compareTo(new BigDecimal(params.getString("totalAmount"))) != 0) {
            return code("1002", "价格发生变化");
        }
        orders.add(params);
        String orderId = String.valueOf(orders.size());
        return ok(new JSONObject().fluentPut("orderId", orderId).fluentPut("orderCode", "YX" + (100000 + orders.size())));
    }

    private JSONObject find(String table, String key, String value) {
        for (Object o : data.getJSONArray(table)) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String ok(JSONObject result) {
        return new JSONObject().fluentPut("resultcode", "0").fluentPut("result", result).toJSONString();
    }

    private static String code(String resultcode, String msg) {
        return new JSONObject().fluentPut("resultcode", resultcode).fluentPut("msg", msg).toJSONString();
    }
}
