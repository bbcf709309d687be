/*
 * Opens CouponDialog and both notice dialogs over a launched NewUserGoodsAct and checks the text
 * they show and which callbacks each button makes. Every callback appends a word to calls, so one
 * toString comparison checks both the callbacks made and their order.
 */
package com.norsalia.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.norsalia.users.activitys.NewUserGoodsAct;
import com.norsalia.users.ui.CouponDialog;
import com.norsalia.users.ui.CustomNoticeDialog;
import com.norsalia.users.ui.NoticeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The two dialogs bound by their committed *_ViewBinding classes, opened from a screen of the app. */
public class DialogsTest extends AppTestCase {
    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    private CouponDialog coupon(NewUserGoodsAct screen) {
        CouponDialog dialog = new CouponDialog(screen, "新人券", "￥20", "￥15", "满20元可用");
        dialog.setListener(() -> calls.add("return"));
        show(dialog);
        return dialog;
    }

    /** Shown and drawn, as before a user can tap it. */
    private static void show(Dialog dialog) {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void couponShowsItsPricesAndOnlySureCallsTheListener() {
        NewUserGoodsAct screen = launch().get();
        CouponDialog closed = coupon(screen);
        View view = closed.getWindow().getDecorView();
        assertEquals("新人券", text(view, R.id.dialog_title_tv));
        assertEquals("￥20", text(view, R.id.before_price));
        assertEquals("￥15", text(view, R.id.after_price));
        assertEquals("满20元可用", text(view, R.id.tv_desc));
        // close_iv must dismiss without touching the listener; a second dialog is needed
        // afterwards because the first is already gone.
        click(view.findViewById(R.id.close_iv));
        assertFalse(closed.isShowing());
        assertTrue(calls.isEmpty());
        CouponDialog sure = coupon(screen);
        click(sure.findViewById(R.id.sure_tv));
        assertFalse(sure.isShowing());
        // Exactly one return, coming only from the sure tap.
        assertEquals("[return]", calls.toString());
    }

    @Test
    public void noticeShowsTitleAndMessageAndCallsCancelOrSure() {
        NewUserGoodsAct screen = launch().get();
        NoticeDialog.DialogBtnClickListener listener = new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                calls.add("sure");
            }

            @Override
            public void cancelBtn() {
                calls.add("cancel");
            }
        };
        CustomNoticeDialog custom = new CustomNoticeDialog(screen, "标题", "内容", listener);
        show(custom);
        assertEquals("标题", text(custom.getWindow().getDecorView(), R.id.dialog_title_tv));
        assertEquals("内容", text(custom.getWindow().getDecorView(), R.id.dialog_content_tv));
        click(custom.findViewById(R.id.cancel_tv));
        assertFalse(custom.isShowing());
        // This notice comes from the screen's own showCommitDialog and is found afterwards as the
        // latest dialog Robolectric recorded.
        screen.showCommitDialog("消息", listener);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoticeDialog);
        assertEquals("消息", text(notice.getWindow().getDecorView(), R.id.dialog_content_tv));
        click(notice.findViewById(R.id.sure_tv));
        assertFalse(notice.isShowing());
        // One cancel from the custom dialog, then one sure from the notice, in that order.
        assertEquals("[cancel, sure]", calls.toString());
    }
}
