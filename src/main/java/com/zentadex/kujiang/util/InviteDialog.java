/*
 * Full-screen popup with one inviter text field that is pre-filled from the server and then
 * submitted. The constructor inflates R.layout.sign_dialog and wires the clicks; show builds the
 * PopupWindow once, starts the inviter lookup through KujiangApi with an InviterLoadHandler, then
 * displays the window. Tapping tv_done sends the field text together with the stored invite code
 * through an InviteSubmitHandler. Both handlers reach back into the package-private inviterInput,
 * context and callback fields of this dialog.
 */
package com.zentadex.kujiang.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zentadex.kujiang.R;

public class InviteDialog implements View.OnClickListener {

    private View view;

    Context context;

    private PopupWindow popupWindow;

    EditText inviterInput;


    private String inviteCode;

    /**
     * Read by InviteSubmitHandler on a zero result, which calls it without a null check, so it has
     * to be set before the user can tap tv_done.
     */
    InviteCallback callback;

    public InviteCallback getCallback() {
        return callback;
    }

    public void setCallback(InviteCallback callback) {
        this.callback = callback;
    }

    public InviteDialog(Context context, String code) {
        this.context = context;
        this.inviteCode = code;

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mLayoutInflater.inflate(R.layout.sign_dialog, null);

        initViews();
    }

    private void initViews() {
        inviterInput = (EditText)view.findViewById(R.id.et_inviter);
        view.findViewById(R.id.rl_bg).setOnClickListener(this);
        view.findViewById(R.id.tv_done).setOnClickListener(this);
    }

    public void show(View parent) {

        // The window is built once and reused; every show still starts a fresh lookup, which
        // overwrites the field whenever the reply succeeds.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.optionPopupAnimation);
            // A focusable window together with INPUT_METHOD_NEEDED and ADJUST_RESIZE lets the soft
            // keyboard open for the EditText and resizes the content to stay above it.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        requestInviter();
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void requestInviter() {
        KujiangApi.getBookInviter(context, this.inviteCode, new InviterLoadHandler(this));
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void submitInviter(){
        String inviter = inviterInput.getText().toString();
        KujiangApi.applyBookSign(context, inviteCode, inviter, new InviteSubmitHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bg:
                this.dismiss();
                break;
            // The request is only started here; its reply arrives later in InviteSubmitHandler,
            // whether or not the window is still showing after the dismiss below.
            case R.id.tv_done: {
                this.submitInviter();
                this.dismiss();
            }
            break;


            default:
                break;
        }
    }

    public interface InviteCallback{
        public void onSuccess ();
    }
}
