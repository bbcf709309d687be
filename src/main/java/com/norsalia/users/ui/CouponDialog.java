/*
 * Shows a dialog with no title bar: a title, the price before and after, and a description, all
 * passed to the constructor as ready-to-show text. onViewClicked reports only a sure_tv tap to the
 * listener, and only when a listener is set. It dismisses the dialog for any view.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalia.users.R;

import butterknife.ButterKnife;

/**优惠券对话框：使用前后的价格和说明；控件由CouponDialog_ViewBinding绑定*/
public class CouponDialog extends Dialog {
    ImageView close_iv;
    TextView before_price;
    TextView after_price;
    TextView tv_desc;
    TextView sure_tv;
    TextView dialogTitleTv;
    RelativeLayout llTitle;
    private OnReturnMessageListener listener;

    public CouponDialog(Context context, String title, String beforePrice, String afterPrice, String desc) {
        super(context);
        // Requested before setContentView, since window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
        setContentView(view);
        // The text fields must be bound here, before the constructor's setText calls reach them.
        ButterKnife.bind(this, view);
        dialogTitleTv.setText(title);
        before_price.setText(beforePrice);
        after_price.setText(afterPrice);
        tv_desc.setText(desc);
    }

    public void setListener(OnReturnMessageListener listener) {
        this.listener = listener;
    }

    void onViewClicked(View view) {
        // The null check lets the dialog work with no listener set; the dialog still closes either
        // way.
        if (view.getId() == R.id.sure_tv && listener != null) {
            listener.onReturn();
        }
        dismiss();
    }

    public interface OnReturnMessageListener {
        void onReturn();
    }
}
