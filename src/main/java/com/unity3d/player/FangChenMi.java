/*
 * Dialog showing dialog_fangchenmi that back presses and outside taps cannot close, so only an
 * explicit dismiss removes it.
 */
package com.unity3d.player;

import android.app.Dialog;
import android.content.Context;

public class FangChenMi extends Dialog {

    public FangChenMi(Context context) {
        super(context, R.style.FangChenMi);
        setContentView(R.layout.dialog_fangchenmi);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    
}
