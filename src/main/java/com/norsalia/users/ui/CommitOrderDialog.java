/*
 * Shows the chosen pickup point's name, distance, address and pickup time in a dialog with no
 * title bar. Its two buttons both report to the listener, onReturn for sure_tv and onChange for
 * change_tv, and then close the dialog. The caller must set the listener before the dialog is
 * shown.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norsalia.users.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**提交订单前确认提货点*/
public class CommitOrderDialog extends Dialog {
    @BindView(R.id.place_name_tv)
    TextView placeNameTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.pick_time_tv)
    TextView pickTimeTv;
    private OnReturnMessageListener listener;

    public CommitOrderDialog(Context context, String placeName, String distance, String address, String pickTime) {
        super(context);
        // Must come before setContentView, because a window feature requested after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_commit_order, null);
        setContentView(view);
        // Binding to the inflated view fills the four text fields before the constructor writes
        // the point details into them.
        ButterKnife.bind(this, view);
        placeNameTv.setText(placeName);
        distanceTv.setText(distance);
        addressTv.setText(address);
        pickTimeTv.setText(pickTime);
    }

    /**
     * Call this before show. A button tap with no listener set throws NullPointerException.
     */
    public void setListener(OnReturnMessageListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.sure_tv, R.id.change_tv})
    void onViewClicked(View view) {
        if (view.getId() == R.id.sure_tv) {
            listener.onReturn();
        } else {
            // Only sure_tv and change_tv are bound to this method, so any other id here is
            // change_tv.
            listener.onChange();
        }
        // Dismissing after the callback means the listener runs while the dialog is still showing.
        dismiss();
    }

    public interface OnReturnMessageListener {
        void onReturn();

        void onChange();
    }
}
