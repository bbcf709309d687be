/*
 * Callbacks for one request. OkHttpUtils calls one of success, fail, connectFail or logout between
 * start and end.
 */
package com.norsalia.users.interfaces;

/**网络请求回调，均在主线程调用：start最先，end最后*/
public interface OkHttpListener {
    void start();

    void success(String response);

    void fail(String code, String msg);

    void connectFail(String msg);

    void end();

    void logout();
}
