/*
 * Lets the user edit a pickup person's name and phone, prefilled from the constructor, and hands
 * both back through OnReturnMessageListener when sure is tapped.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.norsalia.users.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**编辑提货人姓名和手机号*/
public class EditPickDialog extends Dialog {
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.tel_et)
    EditText telEt;
    /**
     * Set through setListener after construction; onSure calls it unconditionally, so it must be
     * set before the sure button can be tapped.
     */
    private OnReturnMessageListener listener;

    public EditPickDialog(Context context, String name, String tel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_pick, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        nameEt.setText(name);
        telEt.setText(tel);
    }

    public void setListener(OnReturnMessageListener listener) {
        this.listener = listener;
    }

    /**两项都填了才返回并关闭，否则提示并保持打开*/
    @OnClick(R.id.sure_tv)
    void onSure() {
        // Both values are trimmed first, so a field holding only spaces counts as empty and leads
        // to giveTip instead of onReturn.
        String name = nameEt.getText().toString().trim();
        String tel = telEt.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel)) {
            listener.giveTip();
            return;
        }
        listener.onReturn(name, tel);
        dismiss();
    }

    public interface OnReturnMessageListener {
        void onReturn(String cneeName, String cneeTel);

        void giveTip();
    }
}
