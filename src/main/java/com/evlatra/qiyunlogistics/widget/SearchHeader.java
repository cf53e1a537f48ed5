/*
 * Builds a search bar in code. It holds an EditText, a clear icon and a "cancel" text, all pinned
 * to the right and centered vertically in a RelativeLayout. Typing shows the clear icon while the
 * text is non-empty and passes each new text to the listener, if one is set. Tapping the icon
 * empties the field, which runs the same text path. Tapping cancel finishes the host Activity.
 * Each of the three constructors calls initViews, so a header declared in XML also builds its
 * children.
 */
package com.evlatra.qiyunlogistics.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;

public class SearchHeader extends RelativeLayout implements View.OnClickListener {

    private EditText searchEdit;

    private TextView cancelText;

    private ImageView clearImage;

    private Context context;

    public SearchHeader(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private int dpToPx(int num) {
        return DisplayUtils.dpToPx(context, num);
    }

    private void initViews() {
        setBackgroundColor(ColorUtils.getColor(context.getResources(), R.color.colorCommonBackground));
        searchEdit = new EditText(context);
        clearImage = new ImageView(context);
        cancelText = new TextView(context);
        // Children draw in the order they are added, so the clear icon, added after the EditText,
        // is drawn on top of it.
        this.addView(searchEdit);
        this.addView(clearImage);
        this.addView(cancelText);

        // The edit field fills the width minus a 10 margin on the left and 60 on the right, which
        // leaves room for the cancel text. Its right padding of 30 keeps typed text out from under
        // the clear icon.
        android.widget.RelativeLayout.LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT,
                dpToPx(30));
        editLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        editLp.addRule(RelativeLayout.CENTER_VERTICAL);
        editLp.setMargins(dpToPx(10), 0, dpToPx(60), 0);
        searchEdit.setPadding(dpToPx(20), 0, dpToPx(30), 0);
        searchEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        searchEdit.setLayoutParams(editLp);
        searchEdit.setBackgroundResource(R.drawable.bg_edit_search);
        searchEdit.setTextSize(14);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button's setText("") also comes through here, so the icon hides itself
                // and the listener receives an empty string.
                if(!s.toString().equals("")) {
                    clearImage.setVisibility(View.VISIBLE);
                }else{
                    clearImage.setVisibility(View.GONE);
                }
                // The listener is set after construction, so text changes made before
                // setSearchListener are not reported.
                if(null != listener) {
                    listener.onSearchTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEdit.setSingleLine();

        android.widget.RelativeLayout.LayoutParams imageLp = new LayoutParams(dpToPx(20), dpToPx(20));
        imageLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageLp.addRule(RelativeLayout.CENTER_VERTICAL);
        // The right margin of 70 places the 20-wide icon at 70 to 90 from the right edge. That
        // falls inside the edit field's padded area, which runs from 60 to 90.
        imageLp.setMargins(0, 0, dpToPx(70), 0);
        clearImage.setLayoutParams(imageLp);
        clearImage.setImageResource(R.mipmap.ic_search_clear);
        clearImage.setVisibility(View.GONE);

        cancelText.setText(R.string.text_cancel);
        cancelText.setTextSize(16);
        android.widget.RelativeLayout.LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textLp.addRule(RelativeLayout.CENTER_VERTICAL);
        textLp.setMargins(0, 0, dpToPx(10), 0);
        cancelText.setTextColor(ColorUtils.getColor(context.getResources(), R.color.colorCommonGrayBlack));
        cancelText.setLayoutParams(textLp);

        clearImage.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    /**
     * Exposes the child views so callers can change hints, text or listeners directly.
     */
    public EditText getmEditText() {
        return searchEdit;
    }

    public ImageView getmImgClear() {
        return clearImage;
    }

    public TextView getmTvCancel() {
        return cancelText;
    }

    @Override
    public void onClick(View v) {
        if (v == clearImage) {
            searchEdit.setText("");
        } else if (v == cancelText) {
            // If the context is not an Activity, tapping cancel does nothing.
            if(context instanceof Activity) {
                ((Activity)context).finish();
            }
        }
    }

    public interface OnSearchListener {
        void onSearchTextChanged(String str);
    }

    private OnSearchListener listener;

    public void setSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public SearchHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SearchHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
}
