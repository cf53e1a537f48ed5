/*
 * Centered dialog built through its Builder. It shows a title and a message line, a column of
 * button-styled texts that each dismiss the dialog and then run their listener, and a column of
 * inert message rows styled the same way. The Builder only collects values into lists. build()
 * creates the dialog, whose DialogViews field has already inflated the layout and located its
 * views, then pushes the title, message, buttons and messages into it in that order. A cancel view
 * dismisses the dialog without running any listener.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelectionDialog extends AppCompatDialog {

    /**
     * Initialized as a field, which in Java runs after the AppCompatDialog constructor returns, so
     * the dialog already has a window when DialogViews configures it.
     */
    private DialogViews views = new DialogViews(this);

    /**
     * Private so that instances are made only through Builder.build().
     */
    private MultipleSelectionDialog(Context context) {
        super(context, R.style.SelectionDialog);
    }

    private static float dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static class Builder {

        private String message;
        private String buttonText;
        /**
         * buttonTexts and buttonListeners are parallel lists: each add method appends to both, so
         * index i of one belongs to index i of the other.
         */
        List<String> buttonTexts = new ArrayList<>();
        List<String> messageTexts = new ArrayList<>();
        List<View.OnClickListener> buttonListeners = new ArrayList<>();
        private Context context;
        /**
         * Passed to setCancelVisible in build(): true keeps the cancel view and false hides it.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public MultipleSelectionDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Stores into buttonText, which build() passes to the title view.
         */
        public MultipleSelectionDialog.Builder setTitle(String title) {
            this.buttonText = title;
            return this;
        }


        public MultipleSelectionDialog.Builder addMessage(String msg) {
            this.messageTexts.add(msg);
            return this;
        }


        /**
         * Adds a button with a no-op listener, so a tap only dismisses the dialog.
         */
        public MultipleSelectionDialog.Builder addButton(String text) {
            buttonTexts.add(text);
            buttonListeners.add(new View.OnClickListener() {
                public void onClick(View view) {
                }
            });
            return this;
        }

        /**
         * The listener may be null; the click handler checks for it and then only dismisses.
         */
        public MultipleSelectionDialog.Builder addButtonWithListener(String text, View.OnClickListener listener) {
            buttonTexts.add(text);
            buttonListeners.add(listener);
            return this;
        }


        public MultipleSelectionDialog build() {
            MultipleSelectionDialog dialog = new MultipleSelectionDialog(context);
            dialog.views.setTitle(buttonText)
                    .setMessage(message)
                    .setCancelVisible(cancelable);
            // Buttons are added only when the two lists have the same size, which the add methods
            // keep true. The order of addition is the on-screen order.
            if (buttonListeners.size() == buttonTexts.size()) {
                for (int i = 0; i < buttonTexts.size(); i++) {
                    dialog.views.addButton(buttonTexts.get(i),buttonListeners.get(i));
                }
            }
            // Message rows go into their own container, in the order addMessage was called.
            for (String text : messageTexts) {
                dialog.views.addMessage(text);
            }
            return dialog;
        }
    }

    private static class DialogViews {

        private final MultipleSelectionDialog dialog;
        private TextView titleView;
        private TextView messageView;
        private LinearLayout buttonContainer;
        private LinearLayout messageContainer;
        private TextView cancelView;
        private Context context;
        private Typeface typeface;

        /**
         * Sets up the whole window: inflates the layout, centers it, makes it as wide as the
         * default display and insets the decor view by 40 dp on each side. The content is
         * therefore the screen width minus 80 dp; for example, a 360 dp wide screen gives 280 dp
         * of content.
         */
        private DialogViews(MultipleSelectionDialog dialog) {
            this.dialog = dialog;
            context = dialog.getContext();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.multiple_selection_dialog);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            Display d = window.getWindowManager().getDefaultDisplay();
            lp.width = d.getWidth();
            window.setAttributes(lp);
            window.getDecorView().setPadding((int) dpToPx(context, 40), 0, (int) dpToPx(context, 40), 0);
            titleView = window.findViewById(R.id.title);
            messageView = window.findViewById(R.id.message);
            buttonContainer = window.findViewById(R.id.button_container);
            messageContainer = window.findViewById(R.id.message_container);
            cancelView = window.findViewById(R.id.cancel);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // The title and every button and message row share this one typeface, loaded once per
            // dialog from the assets.
            typeface = Typeface.createFromAsset(context.getAssets(), "font/NotoSansCJKsc-Medium.otf");
            titleView.setTypeface(typeface);
            titleView.setIncludeFontPadding(false);
        }

        private DialogViews setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        private DialogViews setMessage(String message) {
            messageView.setText(message);
            return this;
        }

        private void setCancelVisible(boolean cancelVisible) {
            // Only hides the view; a true value leaves the layout's default visibility.
            if (!cancelVisible) {
                cancelView.setVisibility(View.GONE);
            }
        }

        private void addButton(String text, final View.OnClickListener listener) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(16);
            // Each button is 44 dp tall and full width minus 27 dp side margins, with 16 dp below
            // it to space it from the next one.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) dpToPx(context, 44));
            layoutParams.setMargins((int) dpToPx(context, 27), 0, (int) dpToPx(context, 27), (int) dpToPx(context, 16));
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_2));
            textView.setGravity(Gravity.CENTER);
            // This white color is applied after the earlier dark one, so the white text is what
            // shows.
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(typeface);
            textView.setIncludeFontPadding(false);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then calls the listener with the tapped view, so the
                    // listener runs after the dialog has begun closing.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });
            buttonContainer.addView(textView);
        }
        private void addMessage(String message) {
            TextView textView = new TextView(context);
            textView.setText(message);
            textView.setTextSize(16);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int) dpToPx(context, 44));
            layoutParams.setMargins((int) dpToPx(context, 27), 0, (int) dpToPx(context, 27), (int) dpToPx(context, 16));
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_2));
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(typeface);
            // Disabled and given no click listener, so the row shows text in button styling
            // without acting on taps.
            textView.setEnabled(false);
            textView.setIncludeFontPadding(false);
            messageContainer.addView(textView);
        }

    }
}
