/*
 * Shows a full-width dialog anchored to the bottom of the screen, with a wheel picker and confirm
 * and cancel buttons. The builder creates and configures the dialog in its constructor. setData
 * fills the wheel, setOnItemSelectedListener sets the callback, and getDialog returns the dialog
 * for showing. Confirm reports the selected item's position and value, then dismisses; cancel only
 * dismisses.
 */
package com.evlatra.qiyunlogistics.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.aigestudio.wheelpicker.WheelPicker;
import com.evlatra.qiyunlogistics.R;

import java.util.List;

public class WheelPickerDialog extends Dialog {

    private WheelPickerDialogBuilder builder;


    /**
     * Reached only from WheelPickerDialogBuilder, which passes itself in.
     */
    private WheelPickerDialog(@NonNull Context context, WheelPickerDialogBuilder builder) {
        super(context, R.style.WideDialog);
        this.builder = builder;
    }

    public static class WheelPickerDialogBuilder {

        private WheelPickerDialog dialog;
        private WheelPicker wheelPicker;
        private Button confirmButton;
        private Button cancelButton;

        private OnWheelItemSelectedListener listener;

        public WheelPickerDialogBuilder(Context context) {
            dialog = new WheelPickerDialog(context, this);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_wheel_picker);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(params);

            confirmButton = window.findViewById(R.id.wheel_picker_button_confirm);
            cancelButton = window.findViewById(R.id.wheel_picker_button_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Both wheelPicker and listener are read at click time. This makes it fine that
            // wheelPicker is assigned below, and that the listener is set after construction.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The value is taken from the picker's own data list at the current
                        // position, so it is the element that was passed to setData.
                        listener.onItemSelected(wheelPicker.getCurrentItemPosition(), wheelPicker.getData().get(wheelPicker.getCurrentItemPosition()));
                    }
                    dialog.dismiss();
                }
            });

            wheelPicker = window.findViewById(R.id.wheel_picker);
            // Non-cyclic, so the wheel stops at the first and last items instead of wrapping
            // around.
            wheelPicker.setCyclic(false);
        }


        public WheelPickerDialog getDialog() {
            return this.dialog;
        }

        public WheelPickerDialogBuilder setOnItemSelectedListener(OnWheelItemSelectedListener listener) {
            this.listener = listener;
            return this;
        }
        /**
         * Takes a raw List, so elements of any type are accepted and reach the listener as Object.
         */
        public WheelPickerDialogBuilder setData(List data) {
            this.wheelPicker.setData(data);
            return this;
        }

    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object data);
    }
}
