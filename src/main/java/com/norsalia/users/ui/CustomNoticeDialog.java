/*
 * Shows a titled dialog with a message and two buttons and reports which one was tapped. The
 * constructor inflates the layout, binds the views and then fills title and content, so the text
 * views must already be bound when those setText calls run.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.users.R;

import butterknife.ButterKnife;

/**提示对话框：标题、内容，取消和确定；控件由CustomNoticeDialog_ViewBinding绑定*/
public class CustomNoticeDialog extends Dialog {
    TextView dialogTitleTv;
    TextView dialogContentTv;
    TextView cancelTv;
    TextView sureTv;
    ImageView dialogBtnFg;
    private NoticeDialog.DialogBtnClickListener listener;

    public CustomNoticeDialog(Context context, String title, String content, NoticeDialog.DialogBtnClickListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_notice, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        dialogTitleTv.setText(title);
        dialogContentTv.setText(content);
    }

    /**
     * Only cancel_tv goes to cancelBtn; every other view id goes to sureBtn. The dialog is
     * dismissed after either call, and the listener given to the constructor must not be null.
     */
    void onViewClicked(View view) {
        if (view.getId() == R.id.cancel_tv) {
            listener.cancelBtn();
        } else {
            listener.sureBtn();
        }
        dismiss();
    }
}
