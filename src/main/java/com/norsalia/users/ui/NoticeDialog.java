/*
 * A CustomNoticeDialog whose title is always 提示; it also declares the two-button callback that
 * CustomNoticeDialog reports to.
 */
package com.norsalia.users.ui;

import android.content.Context;

/**只带一条消息的提示对话框*/
public class NoticeDialog extends CustomNoticeDialog {
    public NoticeDialog(Context context, String message, DialogBtnClickListener listener) {
        super(context, "提示", message, listener);
    }

    public interface DialogBtnClickListener {
        void sureBtn();

        void cancelBtn();
    }
}
