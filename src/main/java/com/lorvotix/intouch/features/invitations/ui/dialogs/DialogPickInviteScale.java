/*
 * Bottom sheet that offers two invite scopes, the user's city or everyone. Each button forwards to
 * the listener given to makeDialog and passes the dialog itself, so the listener can dismiss it.
 * Views and click handlers are bound in onViewCreated, after the layout is inflated.
 */
package com.lorvotix.intouch.features.invitations.ui.dialogs;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotix.intouch.R;

public class DialogPickInviteScale extends BottomSheetDialogFragment {

    /**
     * Set only through makeDialog; while it is null, both button clicks are ignored.
     */
    private InviteScaleListener inviteScaleListener;

    public static DialogPickInviteScale makeDialog(InviteScaleListener listener) {
        // The factory is the only place that assigns the listener, so a dialog built with the
        // plain constructor has none.
        DialogPickInviteScale dialog = new DialogPickInviteScale();
        dialog.inviteScaleListener = listener;

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_pick_invite_scale, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must wait until the view exists, because the click handlers attach to the two
        // inflated buttons.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btnLocalInviteAll)
    void onInviteAllFromCityClicked() {
        if (inviteScaleListener != null) {
            inviteScaleListener.inviteAllFromCity(this);
        }
    }

    @OnClick(R.id.btnInviteAll)
    void onInviteAllClicked() {
        if (inviteScaleListener != null) {
            inviteScaleListener.inviteAll(this);
        }
    }

    public interface InviteScaleListener {

        void inviteAllFromCity(DialogPickInviteScale dialog);

        void inviteAll(DialogPickInviteScale dialog);
    }
}
