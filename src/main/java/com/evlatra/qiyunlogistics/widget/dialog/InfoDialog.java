/*
 * Shows a centered dialog from a fixed layout with a close button. The constructor configures the
 * window once: it uses full display width and insets it with 40dp padding on each side. Callers
 * can only attach a click listener to the content text.
 */
package com.evlatra.qiyunlogistics.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DisplayUtils;

public class InfoDialog extends Dialog {
    private Context context;
    private TextView contentView;


    public InfoDialog(@NonNull Context context) {
        super(context, R.style.WideDialog);
        this.context = context;
        setupWindow();
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setContentView(R.layout.dialog_info);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // The height is the display width minus 50dp, so the box is roughly square. For example,
        // at 1080px wide and density 3 the height is 1080 - 150 = 930px.
        params.height = window.getWindowManager().getDefaultDisplay().getWidth() - DisplayUtils.dpToPx(context, 50f);
        window.setAttributes(params);
        int padding = DisplayUtils.dpToPx(context, 40f);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        this.contentView = window.findViewById(R.id.text_content);
        this.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener on the content text; the close button keeps its own dismiss
     * handler.
     */
    public void setOnclickListener(View.OnClickListener listener) {
        this.contentView.setOnClickListener(listener);

    }
}
