/*
 * Keeps one non-cancelable progress dialog in a static field, tied to the Context it was built
 * with. Asking for it with a different Context dismisses the old dialog and builds a new one.
 * dismissDialog closes whichever dialog is current, if it is showing.
 */
package com.dradalio.mixiaoshu.utils.dialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a request runs; CommonSubscriber closes it when the reply comes.
 */
public class TipsDialog extends Dialog {
    private static TipsDialog instance;
    private static Context owner;

    private TipsDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public static TipsDialog getInstance(Context context) {
        if (instance == null || owner != context) {
            dismissDialog();
            instance = new TipsDialog(context);
            owner = context;
        }
        return instance;
    }

    public static void dismissDialog() {
        if (instance != null && instance.isShowing()) instance.dismiss();
    }
}
