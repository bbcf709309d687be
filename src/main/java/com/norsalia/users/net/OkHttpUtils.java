/*
 * Sends every API call as a JSON POST whose body holds the service name, the method name and the
 * params map, using one shared OkHttpClient. start runs on the caller's thread, and then the
 * request is queued. The outcome comes back to the main thread through a Handler. There the code
 * picks success for a 2xx status, logout for a 401, fail for any other status, or connectFail when
 * no response arrived. end follows in every one of those cases.
 */
package com.norsalia.users.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.interfaces.OkHttpListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**接口请求：以JSON请求体POST服务名、方法名和参数，结果回到主线程*/
public class OkHttpUtils {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created on first use inside the synchronized getInstance, so every caller shares one client
     * and its connection pool.
     */
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void doPost(String url, String service, String method, HashMap<String, String> params, OkHttpListener listener) {
        // Copies the string map into an Object map, so both entry points build the request body
        // the same way.
        doPostWithObject(url, service, method, new HashMap<String, Object>(params), listener);
    }

    public void doPostWithObject(String url, String service, String method, Map<String, Object> params, final OkHttpListener listener) {
        Map<String, Object> body = new HashMap<>();
        body.put("service", service);
        body.put("method", method);
        body.put("params", params);
        // Unlike the other callbacks, start runs synchronously on the calling thread before the
        // request is queued.
        listener.start();
        // Example: for doPost with service "home", method "queryYXPickPointList" and an empty map,
        // the body is {"service":"home","method":"queryYXPickPointList","params":{}}. Key order
        // may vary, because the body is a HashMap.
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, JSON.toJSONString(body))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    listener.connectFail("网络连接失败，请检查网络");
                    listener.end();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // string() reads from the network, so it must run here on OkHttp's thread. Only
                // the resulting text and the status code are handed to the main thread.
                final String text = response.body().string();
                handler.post(() -> {
                    if (response.isSuccessful()) {
                        listener.success(text);
                    } else if (code == 401) {
                        listener.logout();
                    } else {
                        listener.fail(String.valueOf(code), "请求失败(" + code + ")" + response.message());
                    }
                    listener.end();
                });
            }
        });
    }
}
