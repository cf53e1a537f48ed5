/*
 * Shows a centered dialog with a title and either a confirm/cancel button bar or a single neutral
 * button. The choice is made once in initViews by whether a ConfirmListener was passed to the
 * constructor, and each setter returns the dialog so calls can be chained before show. onClick
 * routes each button to its listener or to dismiss.
 */
package com.evlatra.qiyunlogistics.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;

/**
 * 通用对话框，通过监听接口处理用户输入的事件
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;

    private TextView confirmButton;

    private TextView cancelButton;

    private TextView neutralButton;

    Context context;

    ConfirmListener confirmListener;

    DismissListener neutralListener;

    private LinearLayout buttonBar;

    /**
     * Without a ConfirmListener the dialog shows only the neutral button.
     */
    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        initViews();
    }

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context, R.style.dialog_style);
        this.context = context;
        // Assigned before initViews, which reads it to decide which buttons to show.
        confirmListener = listener;
        initViews();
    }

    /**
     * init all views and events of the dialog
     */
    private void initViews() {
        Window window = getWindow();
        window.setContentView(R.layout.dialog_ok);
        window.setGravity(Gravity.CENTER);
        // 窗口的大小
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window spans the display width, and the decor view is then inset by 50 dp on each
        // side, so the content is narrower than the screen.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        int padding = DisplayUtils.dpToPx(getContext(), 50.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        confirmButton = window.findViewById(R.id.tv_ok);
        cancelButton = window.findViewById(R.id.tv_cancel);
        titleView = window.findViewById(R.id.tv_title);
        neutralButton = window.findViewById(R.id.button_neutral);
        buttonBar = window.findViewById(R.id.button_bar);

        // The confirm and cancel buttons are found through ids separate from buttonBar; the
        // branches below show either the bar or the neutral button and hide the other.
        if (confirmListener == null) {
            buttonBar.setVisibility(View.GONE);
            neutralButton.setVisibility(View.VISIBLE);
        } else {
            buttonBar.setVisibility(View.VISIBLE);
            neutralButton.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        neutralButton.setOnClickListener(this);
    }

    /**
     * 设置弹窗标题的 TextView
     */
    public ConfirmDialog setTitleText(int stringRes) {
        // setText with an int treats it as a string resource id, unlike the String overload below.
        titleView.setText(stringRes);
        return this;
    }

    /**
     * 设置弹窗标题的 TextView
     */
    public ConfirmDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public ConfirmDialog setTitleTextColor(int colorRes) {
        // colorRes is a color resource id, resolved through ColorUtils; the other color setters
        // work the same way.
        titleView.setTextColor(ColorUtils.getColor(context.getResources(), colorRes));
        return this;
    }

    public ConfirmDialog setConfirmText(int stringRes) {
        confirmButton.setText(stringRes);
        return this;
    }

    public ConfirmDialog setConfirmTextColor(int colorRes) {
        confirmButton.setTextColor(ColorUtils.getColor(context.getResources(), colorRes));
        return this;
    }

    public ConfirmDialog setCancelText(int stringRes) {
        cancelButton.setText(stringRes);
        return this;
    }

    public ConfirmDialog setCancelTextColor(int colorRes) {
        cancelButton.setTextColor(ColorUtils.getColor(context.getResources(), colorRes));
        return this;
    }

    public ConfirmDialog setCancelText(String value) {
        cancelButton.setText(value);
        return this;
    }

    /**
     * the neutral button is only shown when the dialog has no ConfirmListener
     */
    public ConfirmDialog setNeutralText(int stringRes) {
        neutralButton.setText(stringRes);
        return this;
    }

    public ConfirmDialog setNeutralTextColor(int colorRes) {
        neutralButton.setTextColor(ColorUtils.getColor(context.getResources(), colorRes));
        return this;
    }

    /**
     * without a listener the neutral button just dismisses the dialog
     */
    public ConfirmDialog setNeutralListener(DismissListener listener) {
        neutralListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // The listener runs before dismiss.
            case R.id.tv_ok:
                confirmListener.onConfirm();
                dismiss();
                break;
            case R.id.button_neutral:
                // With a neutral listener set, the dialog stays open unless that listener
                // dismisses it.
                if (neutralListener != null) neutralListener.onNeutralClick();
                else dismiss();
                break;
        }

    }

    public interface ConfirmListener {

        void onConfirm();
    }

    public interface DismissListener {
        void onNeutralClick();
    }
}
