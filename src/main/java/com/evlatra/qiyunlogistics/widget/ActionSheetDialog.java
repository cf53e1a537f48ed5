/*
 * Builds its dialog window once in the constructor, and each show() turns the current item list
 * into rows. The chainable setters change only dialog flags or the list. Positions follow the
 * order of the addSheetItem calls; duplicate texts are allowed and get separate positions. The
 * cancel row closes the dialog the way an item tap does, so it also keeps the items.
 */
package com.evlatra.qiyunlogistics.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom action sheet: a stack of item rows and a cancel row below them. The rows are laid out
 * each time the sheet is shown. A tap on an item closes the sheet and reports the item's position
 * counted from 1; the items stay for the next show. dismiss() closes the sheet and empties it, so
 * a caller that adds its items on every open starts from an empty sheet.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    /**
     * Holds only item rows and dividers; it is emptied and refilled on every show.
     */
    private LinearLayout contentLayout;
    /**
     * Wraps contentLayout so long item lists can scroll while the cancel row stays visible below
     * them.
     */
    private ScrollView scrollView;
    private List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = DisplayUtils.dpToPx(context, 8);
        // 8dp padding on the sides and bottom keeps both cards away from the screen edges.
        root.setPadding(margin, 0, margin, margin);

        scrollView = new ScrollView(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackground(roundedBackground());
        scrollView.addView(contentLayout, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancelView = createRow("取消", SheetItemColor.Blue.getColor());
        // A separate rounded card that sits 8dp below the item card.
        cancelView.setBackground(roundedBackground());
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 48));
        cancelParams.topMargin = margin;
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the Dialog directly, not this class's dismiss(), so the item list survives
                // a cancel.
                dialog.dismiss();
            }
        });
        root.addView(cancelView, cancelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // The transparent window background lets the rounded white cards show the screen behind
        // their corners.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Bottom gravity with zero offsets and full width pins the sheet to the bottom edge across
        // the whole screen.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private GradientDrawable roundedBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DisplayUtils.dpToPx(context, 8));
        return background;
    }

    private TextView createRow(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(18);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    public ActionSheetDialog builder() {
        // Returns this with no other effect; it exists only for chaining.
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  row text
     * @param color    row text colour; Blue when null
     * @param listener told the row's position, counted from 1; null leaves the row without action
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, ItemClickListener listener) {
        // Items are only stored here; nothing is drawn until show().
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public ActionSheetDialog clearSheetItems() {
        sheetItems.clear();
        return this;
    }

    private void setSheetItems() {
        // Clearing first stops rows from doubling when the same sheet is shown again.
        contentLayout.removeAllViews();
        int size = sheetItems.size();
        if (size == 0) {
            // With no items, only the cancel card appears.
            return;
        }
        // More than 7 rows scroll inside a box of about half the screen height.
        if (size >= 7) {
            // From seven items on, the scroll box height is fixed at half the display height in
            // pixels, for example 960 on a 1920-pixel display.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
            scrollView.setLayoutParams(params);
        }
        for (int i = 1; i <= size; i++) {
            // Copied into a final local so each row's listener reports its own position: the third
            // row reports 3.
            final int index = i;
            SheetItem sheetItem = sheetItems.get(i - 1);
            final ItemClickListener listener = sheetItem.itemClickListener;
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;

            // A 1-pixel divider goes between rows, never before the first row.
            if (i > 1) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                contentLayout.addView(divider, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }

            TextView textView = createRow(sheetItem.name, color.getColor());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first and then the sheet closes; a row with a null
                    // listener just closes it.
                    if (listener != null) {
                        listener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            contentLayout.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 48)));
        }
    }

    public void show() {
        // Rows are rebuilt from the current list right before display, so items added since the
        // last show appear.
        setSheetItems();
        dialog.show();
    }

    public void dismiss() {
        // Unlike the cancel row and item taps, this also empties the list.
        sheetItems.clear();
        dialog.dismiss();
    }

    public interface ItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        ItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, ItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Black("#333333"), GRAY("#BBBBBB");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public int getColor() {
            // Parses the hex string on each call; every constant is a valid #RRGGBB value.
            return Color.parseColor(name);
        }
    }
}
