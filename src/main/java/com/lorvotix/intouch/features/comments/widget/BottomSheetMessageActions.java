package com.lorvotix.intouch.features.comments.widget;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorvotix.intouch.R;

/**
 * Bottom sheet with the actions on one of the user's own comments (a long press on it); for now
 * only "delete".
 */
public class BottomSheetMessageActions extends BottomSheetDialogFragment {

    /**
     * Told which action was chosen; the sheet closes itself first.
     */
    public interface OnMessageActionListener {
        void onDeleteMessageClicked();
    }

    @BindView(R.id.item_delete)
    ViewGroup itemDelete;

    private OnMessageActionListener listener;
    private Unbinder unbinder;

    /**
     * The listener is kept in a field, not in arguments: a sheet the system re-creates has none and
     * only closes.
     */
    public static BottomSheetMessageActions makeDialog(OnMessageActionListener listener) {
        BottomSheetMessageActions dialog = new BottomSheetMessageActions();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_message_actions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        itemDelete.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onDeleteMessageClicked();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
