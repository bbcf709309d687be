/*
 * Runs every screen's start-up from onCreate in a fixed order: read the intent extras, inflate and
 * bind the layout, set up the views, then start loading. It also routes clicks to widgetClick. It
 * offers shared helpers for status-bar styling, toasts, starting other screens, and a single
 * loading dialog that is reused.
 */
package com.norsalia.users.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.norsalia.users.ui.NoticeDialog;

import butterknife.ButterKnife;

/**界面基类：取参数、加载布局并绑定控件，再交给子类初始化*/
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // When the intent has no extras, the subclass gets an empty Bundle instead of null, so
        // initParms can read keys without a null check.
        initParms(extras != null ? extras : new Bundle());
        View view = getLayoutInflater().inflate(getLayout(), null);
        setContentView(view);
        // Binding must follow setContentView so ButterKnife can find the views. initView then runs
        // with the fields filled, and doBusiness runs last so loaded data lands in views that are
        // ready.
        ButterKnife.bind(this);
        initView(view);
        doBusiness(this);
    }

    public abstract int getLayout();

    public abstract void initView(View view);

    public abstract void initParms(Bundle parms);

    public abstract void doBusiness(Context mContext);

    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        // A subclass that uses this activity as a view's click listener receives the click in
        // widgetClick.
        widgetClick(v);
    }

    /**透明状态栏，布局延伸到状态栏下*/
    protected void setTransBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content draw under the
        // transparent bar while keeping the insets steady.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**白色状态栏，深色图标*/
    protected void setWhiteBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.WHITE);
        // This call replaces every other visibility flag. A screen that called setTransBar
        // therefore loses its full-screen layout after calling this.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * The new screen is started before this one finishes, so this screen is gone from the back
     * stack when the user returns.
     */
    public void startActivityFinishThis(Class<?> cls, Bundle bundle) {
        startActivity(cls, bundle);
        finish();
    }

    public void showLoading() {
        // The dialog is built on first use and reused afterwards, so repeated calls show the same
        // instance.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if loading was never shown or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showCommitDialog(String msg, NoticeDialog.DialogBtnClickListener listener) {
        new NoticeDialog(this, msg, listener).show();
    }
}
