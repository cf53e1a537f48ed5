/*
 * Builds a confirm-style dialog with a message and up to three text buttons. DialogBuilder
 * collects the text options and listeners, and nothing touches views until create() builds the
 * dialog. The inner controller is created in a field initializer, so the window content and view
 * references exist before any setter runs. Every public setter routes through that controller.
 * Options are merged onto stored per-slot instances, so later calls only override the fields they
 * actually set. In single-button mode only the right button is visible; otherwise the two-button
 * row is shown.
 */
package com.evlatra.qiyunlogistics.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class ActionDialog extends Dialog {

    /**
     * Runs during construction, before the constructor body, so the window layout is in place as
     * soon as the object exists.
     */
    protected DialogController controller = new DialogController(this);

    /**
     * Private, so instances come from DialogBuilder.create(), which installs the message and every
     * button handler.
     */
    private ActionDialog(@NonNull Context context) {
        super(context, R.style.TextDialogStyle);
    }

    public void setMessage(ActionDialog.TextOptions message) {
        this.controller.setMessage(message);
    }

    /**
     * Merged over the current message options, so an earlier color or HTML flag stays in effect;
     * an empty string leaves the shown text unchanged.
     */
    public void setMessageText(String text) {
        this.controller.setMessage(new TextOptions().setText(text));
    }

    /**
     * 设置了监听时，点击后对话框不会自动关闭
     */
    public void setNegativeOnClickListener(OnButtonClickListener listener) {
        this.controller.setNegativeButton(null, listener);
    }

    public void setPositiveOnClickListener(OnButtonClickListener listener) {
        this.controller.setNeutralButton(null, listener);
    }

    /**
     * Mutable holder with chained setters; a zero resource id, a zero color and a false masked
     * flag all mean "not set" to the merge and apply steps.
     */
    public static class TextOptions {
        private String text;
        private int textResId;
        private int color;
        private boolean masked;

        public int getColor() {
            return color;
        }

        public String getText() {
            return text;
        }

        public int getTextResId() {
            return textResId;
        }

        public boolean isMasked() {
            return masked;
        }

        public TextOptions setColor(int color) {
            this.color = color;
            return this;
        }

        public TextOptions setMasked(boolean masked) {
            this.masked = masked;
            return this;
        }

        public TextOptions setText(String text) {
            this.text = text;
            return this;
        }

        public TextOptions setTextResId(int textResId) {
            this.textResId = textResId;
            return this;
        }
    }

    /**
     * The which argument is 0 for the left button, 1 for the neutral button and 2 for the right
     * button. When a listener is present the dialog does not dismiss itself, so the listener must
     * close it if needed.
     */
    public interface OnButtonClickListener {
        void onClick2(int which, DialogInterface dialog);
    }

    private static class DialogController {

        private TextOptions negativeOptions;
        private TextOptions positiveOptions;
        private TextOptions neutralOptions;

        private TextOptions messageOptions;

        private OnButtonClickListener negativeListener;
        private OnButtonClickListener positiveListener;

        private LinearLayout buttonLayout;

        private TextView messageView;
        private TextView neutralView;
        private TextView negativeView;
        private TextView positiveView;

        private ActionDialog dialog;

        /**
         * Single-button mode shows the right button alone and hides the two-button row. create()
         * calls this last, so it overrides the visibility set in the layout.
         */
        private void toggleButtonLayout(boolean singleButton) {
            if (singleButton) {
                this.positiveView.setVisibility(View.VISIBLE);
                this.buttonLayout.setVisibility(View.GONE);
            } else {
                this.positiveView.setVisibility(View.GONE);
                this.buttonLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only set fields of restOpts overwrite the stored options. Empty text, a zero resource id
         * and a zero color are ignored, and masked can only be switched on. Example: stored {text
         * "A", color red} merged with {resId 5} gives {text "A", resId 5, color red}.
         */
        private void copyOptions(ActionDialog.TextOptions options, ActionDialog.TextOptions restOpts) {
            if (!StringUtils.isEmpty(restOpts.getText()))
                options.setText(restOpts.getText());
            if (restOpts.getTextResId() != 0)
                options.setTextResId(restOpts.getTextResId());
            if (restOpts.getColor() != 0)
                options.setColor(restOpts.getColor());
            if (restOpts.isMasked())
                options.setMasked(true);
        }

        /**
         * The text string is set first, then any non-zero resource id replaces it, so a resource
         * wins over a string. A null string with no resource clears the view.
         */
        private void applyOptions(TextView view, ActionDialog.TextOptions options) {
            view.setText(options.getText());
            if (options.getTextResId() != 0)
                view.setText(options.textResId);
            if (options.getColor()
                    != 0)
                view.setTextColor(options.getColor());
            // Whatever text the view ends up with, from a string or a resource, is passed through
            // HtmlUtils.fromHtml and the result is shown instead.
            if (options.isMasked()) {
                String oriText = view.getText() == null ? "" : view.getText().toString();
                view.setText(HtmlUtils.fromHtml(oriText));
            }
        }

        /**
         * Scales by display density and truncates to int before widening back to float. For
         * example, 50dp at density 3.0 gives 150.0.
         */
        float dpToPx(Context context, float dp) {
            Resources r = context.getResources();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        }

        /**
         * Options are merged and applied only when non-null. The click handler is replaced on
         * every call and captures this call's listener argument, so a call with a null listener
         * restores dismiss-on-click.
         */
        public void setNegativeButton(ActionDialog.TextOptions options, OnButtonClickListener listener) {
            if (this.negativeOptions == null)
                this.negativeOptions = new TextOptions();
            if (options != null) {
                this.copyOptions(this.negativeOptions, options);
                applyOptions(this.negativeView, this.negativeOptions);
            }
            if (listener != null)
                this.negativeListener = listener;
            this.negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick2(0, dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        /**
         * Works the same way for the right button and reports which = 2 to its listener.
         */
        public void setPositiveButton(ActionDialog.TextOptions options, OnButtonClickListener listener) {
            if (this.messageOptions == null)
                this.messageOptions = new TextOptions();
            if (options != null) {
                this.copyOptions(this.messageOptions, options);
                this.applyOptions(this.positiveView, this.messageOptions);
            }
            if (listener != null)
                this.positiveListener = listener;
            this.positiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick2(2, dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }

        /**
         * Unlike the left and right buttons, a null listener leaves a neutral click doing nothing,
         * so the dialog stays open.
         */
        public void setNeutralButton(ActionDialog.TextOptions options, OnButtonClickListener listener) {
            if (this.neutralOptions == null)
                this.neutralOptions = new TextOptions();
            if (options != null) {
                this.copyOptions(this.neutralOptions, options);
                this.applyOptions(this.neutralView, this.neutralOptions);
            }
            if (listener != null)
                this.negativeListener = listener;
            this.neutralView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick2(1, dialog);
                    }
                }
            });
        }

        /**
         * A null argument leaves the message view untouched; otherwise the options are merged and
         * then applied to the message view.
         */
        public void setMessage(TextOptions options) {
            if (options == null) return;
            if (this.positiveOptions == null)
                this.positiveOptions = new TextOptions();
            this.copyOptions(this.positiveOptions, options);
            this.applyOptions(this.messageView, this.positiveOptions);
        }

        /**
         * The layout goes straight into the window, which is sized to the full display width. A
         * 50dp horizontal padding on the decor view then insets it from the screen edges. The view
         * lookups must follow setContentView, because before it there are no views to find.
         */
        private DialogController(ActionDialog dialog) {
            this.dialog = dialog;
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_action);

            WindowManager.LayoutParams params = window.getAttributes();
            Point size = new Point();
            window.getWindowManager().getDefaultDisplay().getSize(size);
            params.width = size.x;
            window.setAttributes(params);

            int padding = (int) dpToPx(dialog.getContext(), 50f);
            window.getDecorView().setPadding(padding, 0, padding, 0);

            this.messageView = window.findViewById(R.id.message);
            this.neutralView = window.findViewById(R.id.btn_neutral);
            this.negativeView = window.findViewById(R.id.btn_left);
            this.positiveView = window.findViewById(R.id.btn_right);
            this.buttonLayout = window.findViewById(R.id.layout_btn_double);
        }
    }

    public static class DialogBuilder {
        private Context context;
        private TextOptions negativeOptions;
        private OnButtonClickListener negativeListener;
        private TextOptions neutralOptions;
        private OnButtonClickListener neutralListener;
        private TextOptions positiveOptions;
        private OnButtonClickListener positiveListener;
        private TextOptions messageOptions;
        private boolean singleButton;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The order is message, neutral, left, right, then the layout toggle. Each controller call
         * creates default options even when given null, and it installs a click handler. As a
         * result, left and right buttons without a listener still dismiss the dialog.
         */
        public ActionDialog create() {
            ActionDialog d = new ActionDialog(this.context);
            d.controller.setMessage(this.messageOptions);
            d.controller.setNeutralButton(this.neutralOptions, this.neutralListener);
            d.controller.setNegativeButton(this.negativeOptions, this.negativeListener);
            d.controller.setPositiveButton(this.positiveOptions, this.positiveListener);
            d.controller.toggleButtonLayout(this.singleButton);
            return d;
        }

        public DialogBuilder setNegativeOptions(ActionDialog.TextOptions options) {
            return this.setNegativeButton(options, null);
        }

        /**
         * Options are always replaced, but a null listener keeps any earlier one, so
         * setNegativeOptions never clears a listener.
         */
        public DialogBuilder setNegativeButton(ActionDialog.TextOptions options, OnButtonClickListener listener) {
            this.negativeOptions = options;
            if (listener != null) {
                this.negativeListener = listener;
            }
            return this;
        }

        public DialogBuilder setSingleButtonRes(int textResId) {
            return this.setSingleButton(new ActionDialog.TextOptions().setTextResId(textResId), null);
        }

        /**
         * Once this is called, create() shows only the right button; nothing in the builder
         * switches the mode back.
         */
        public DialogBuilder setSingleButton(ActionDialog.TextOptions options, OnButtonClickListener listener) {
            this.singleButton = true;
            this.positiveOptions = options;
            if (listener != null) {
                this.positiveListener = listener;
            }
            return this;
        }

        public DialogBuilder setNeutralOptions(ActionDialog.TextOptions options) {
            return this.setNeutralButton(options, null);
        }

        public DialogBuilder setNeutralButton(ActionDialog.TextOptions options, OnButtonClickListener listener) {
            this.neutralOptions = options;
            if (listener != null)
                this.neutralListener = listener;
            return this;
        }

        public DialogBuilder setMessageRes(int resId) {
            return this.setMessage(new ActionDialog.TextOptions().setTextResId(resId));
        }

        /**
         * Null is accepted; the controller then leaves the layout's message text as it is.
         */
        public DialogBuilder setMessage(ActionDialog.TextOptions options) {
            this.messageOptions = options;
            return this;
        }
    }
}
