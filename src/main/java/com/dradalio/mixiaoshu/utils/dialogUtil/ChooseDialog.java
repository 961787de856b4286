/*
 * Builds and shows a two-button AlertDialog through chained setters. The title and message go
 * straight to the wrapped builder. The button labels and the listener are only stored, and show()
 * attaches them. Every setter must therefore be called before show().
 */
package com.dradalio.mixiaoshu.utils.dialogUtil;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A question with a left (cancel) and a right (confirm) button.
 */
public class ChooseDialog {
    private final AlertDialog.Builder builder;
    private String leftButton;
    private String rightButton;
    private onClickListener listener;

    public interface onClickListener {
        void onClickLeft();

        void onClickRight();
    }

    public ChooseDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public ChooseDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ChooseDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public ChooseDialog setLeftButton(String text) {
        leftButton = text;
        return this;
    }

    public ChooseDialog setRightButton(String text) {
        rightButton = text;
        return this;
    }

    public ChooseDialog setOnClick(onClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Left maps to the negative button and right to the positive one. Each tap calls only the
     * matching listener method, and the dialog is built and shown in one step.
     */
    public void show() {
        builder.setNegativeButton(leftButton, (dialog, which) -> listener.onClickLeft())
                .setPositiveButton(rightButton, (dialog, which) -> listener.onClickRight())
                .show();
    }
}
