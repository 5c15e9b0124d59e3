/*
 * A dialog with the FangChenMi style and the dialog_verified_info layout that back and outside
 * touches cannot close. No button listeners are set here, so whoever shows it must wire them.
 */
package com.unity3d.player;

import android.app.Dialog;
import android.content.Context;

/**
 * Told when interactive sign-in fails: btn_exit leaves the game, ok signs in again.
 */
public class VerifiedInfo extends Dialog {

    public VerifiedInfo(Context context) {
        super(context, R.style.FangChenMi);
        setContentView(R.layout.dialog_verified_info);
        // Like FangChenMi, only its buttons close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
