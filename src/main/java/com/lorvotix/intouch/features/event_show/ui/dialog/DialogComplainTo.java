/*
 * Shows a bottom sheet where the user picks a complaint reason and sends it through a callback.
 * makeDialog puts the kind in both a field and the arguments Bundle, and puts the listener in a
 * field only. onViewCreated binds the views, reads the kind back from the arguments and relabels
 * the radio buttons for it. The complain button maps the checked radio id to a ComplainReason,
 * hands it to the listener and then dismisses the sheet.
 */
package com.lorvotix.intouch.features.event_show.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.ComplainReason;

public class DialogComplainTo extends BottomSheetDialogFragment {

    @BindView(R.id.complain_header) TextView complainHeader;
    @BindView(R.id.complain_radio_group) RadioGroup complainRadioGroup;

    @BindView(R.id.complain_spam) RadioButton complainSpam;
    @BindView(R.id.complain_invective) RadioButton complainInvective;
    @BindView(R.id.complain_prohibited) RadioButton complainProhibited;
    @BindView(R.id.complain_hacked) RadioButton complainHacked;

    /**
     * Set only in makeDialog and never put in the arguments, so it is null on any instance not
     * built through makeDialog, and then the complain button just dismisses.
     */
    private OnButtonClickListener listener;
    /**
     * Kind of target being reported. Values 1 and 2 select a text set in setCorrectComplainView,
     * and any other value keeps the layout's own texts with all four options visible.
     */
    private int complainTo;

    public static DialogComplainTo makeDialog(int complainTo, OnButtonClickListener listener) {
        Bundle args = new Bundle();
        DialogComplainTo dialog = new DialogComplainTo();
        dialog.complainTo = complainTo;
        dialog.listener = listener;
        // This key must match the one read back in onViewCreated, or getInt falls back to 0 and no
        // relabelling happens.
        args.putInt("complainTo", complainTo);
        dialog.setArguments(args);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_complain_to_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Read back from the arguments, which outlive a recreated dialog.
        complainTo = getArguments().getInt("complainTo");
        setCorrectComplainView();
    }

    private void setCorrectComplainView() {
        // For example, complainTo 1 hides the hacked button and leaves three choices with event
        // wording, while complainTo 2 keeps all four with media wording.
        switch (complainTo) {
            case 1:
                // The hacked option is not offered for this kind:
                complainHacked.setVisibility(View.GONE);
                complainHeader.setText(getString(R.string.complain_event_header));
                complainSpam.setText(R.string.complain_text_spam);
                complainInvective.setText(R.string.complain_text_inective);
                complainProhibited.setText(R.string.complain_text_prohibited);
                break;
            case 2:
                complainHeader.setText(getString(R.string.complain_media_header));
                complainSpam.setText(R.string.complain_text_spam_media);
                complainInvective.setText(R.string.complain_text_inective_media);
                complainProhibited.setText(R.string.complain_text_prohibited_media);
                complainHacked.setText(R.string.complain_text_hacked_media);
                break;
        }
    }

    /*  on Complain button pressed:
        Without a listener the dialog is just dismissed */
    @OnClick(R.id.complain_button)
    void onComplainButtonClicked() {
        if(listener == null) {
            dismiss();
        } else {
            // With nothing checked the id is -1, so no case matches and no reason is sent, yet the
            // dialog is still dismissed below.
            switch (complainRadioGroup.getCheckedRadioButtonId()) {
                case R.id.complain_spam:
                    onReasonSelected(ComplainReason.SPAM);
                    break;
                case R.id.complain_invective:
                    onReasonSelected(ComplainReason.INVECTIVE);
                    break;
                case R.id.complain_prohibited:
                    onReasonSelected(ComplainReason.PROHIBITED);
                    break;
                case R.id.complain_hacked:
                    onReasonSelected(ComplainReason.HACKED);
                    break;
            }
            dismiss();
        }
    }

    /**
     * Passes the chosen reason on to the listener when one is set.
     */
    private void onReasonSelected(ComplainReason reason) {
        if(listener != null) listener.onComplainButtonClicked(reason);
    }

    @OnClick(R.id.cancel_button)
    void onCancelButtonClicked() {
        dismiss();
    }
    public interface OnButtonClickListener {
        void onComplainButtonClicked(ComplainReason reason);
    }

}
