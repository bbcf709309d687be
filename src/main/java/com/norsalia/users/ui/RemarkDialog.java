/*
 * Lets the user edit an order remark, prefilled from the constructor, and returns the text through
 * OnReturnMessageListener when sure is tapped.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.norsalia.users.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**填写订单备注*/
public class RemarkDialog extends Dialog {
    @BindView(R.id.remark_et)
    EditText remarkEt;
    private OnReturnMessageListener listener;

    public RemarkDialog(Context context, String remark) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remark, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        remarkEt.setText(remark);
    }

    public void setListener(OnReturnMessageListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.sure_tv)
    void onSure() {
        // Unlike the pickup dialog, the text is passed back as typed, untrimmed and possibly
        // empty; the listener must be set beforehand or this call fails.
        listener.onReturn(remarkEt.getText().toString());
        dismiss();
    }

    public interface OnReturnMessageListener {
        void onReturn(String mesage);
    }
}
