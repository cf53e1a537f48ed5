/*
 * Shows a full-screen, non-cancelable dialog with HTML content read from a raw resource and a line
 * whose two phrases are links. Agreeing stores the int preference version_code as 144, which makes
 * isVersionOutdated false so the dialog stops appearing; disagreeing only dismisses it. init hooks
 * the application's activity lifecycle so a started activity offers the dialog, create builds one
 * helper and dialog per activity, and show checks canShow first.
 */
package com.evlatra.qiyunlogistics.widget;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.ui.SignupCertActivity;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.FileUtils;
import com.evlatra.qiyunlogistics.util.FontUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

public class StatusBarHelper {

    private Activity activity;

    private Dialog dialog;

    /**
     * Instances come only from create, which sets activity before createDialog reads it.
     */
    private StatusBarHelper() {

    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(activity, R.style.dialog_style);
        final Window window = dialog.getWindow();
        // Without a window the dialog is returned unconfigured, with no content or buttons.
        if (window == null) return dialog;

        window.setContentView(R.layout.dialog_status_bar);
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 0;
        params.x = 0;
        // The window is sized to the display metrics' full width and height.
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        params.height = activity.getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(params);

        int horizontalPadding = DisplayUtils.dpToPx(activity, 20.0F);
        // Vertical padding scales with screen height: a 1334 px tall display gives 1334 * 85 / 667
        // = 170 px above and below, with integer division truncating any remainder.
        int verticalPadding = (params.height * 85) / 667;
        window.getDecorView().setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        Button disagree = window.findViewById(R.id.button_disagree);
        Button agree = window.findViewById(R.id.button_agree);

        disagree.setTypeface(FontUtils.getTypeface(activity));
        agree.setTypeface(FontUtils.getTypeface(activity));

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing leaves the preference unchanged, so isVersionOutdated stays true;
                // init's callback offers the dialog again only after the activity holding this
                // helper is destroyed.
                dialog.dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgreed();
                // Writing 144 is what ends the prompt, since isVersionOutdated compares the stored
                // value with the same number.
                PrefsHelper.putIntPref(activity, "version_code", 144);
                dialog.dismiss();
            }
        });

        TextView linksView = window.findViewById(R.id.links);
        linksView.setText(createAgreementText());
        // LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
        linksView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView contentView = window.findViewById(R.id.content);
        String html = FileUtils.readRawResource(R.raw.status_bar);
        Spanned spanned = HtmlUtils.fromHtml(html);
        contentView.setText(spanned);

        // The back key cannot close the dialog; only the two buttons do.
        dialog.setCancelable(false);
        return dialog;
    }

    /***
     * 选中链接高亮的范围，会把用户协议和隐私政策这四个字加上链接，此处传入的是四个字的起始位置
     */
    private SpannableString createAgreementText() {
        String text = activity.getString(R.string.agreement_modified);
        int agreementStartIndex = text.indexOf("用户协议");
        int privacyStartIndex = text.indexOf("隐私政策");
        SpannableString spannable = new SpannableString(text);
        // Each span carries its own fixed address, which is passed on when it is tapped.
        spannable.setSpan(createLinkSpan("https://register.app.example/agreement2"), agreementStartIndex, agreementStartIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(createLinkSpan("https://privacy.app.example/index1.html"), privacyStartIndex, privacyStartIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /***
     * 创建一个链接
     */
    private ClickableSpan createLinkSpan(final String url) {
        // Tapping starts SignupCertActivity with the address in the url extra; updateDrawState
        // colors the text with colorLink and drops the underline.
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e("helper", "onClick: ");
                Intent intent = new Intent(activity, SignupCertActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getColor(activity.getResources(), R.color.colorLink));
                ds.setUnderlineText(false);
            }
        };
    }

    /***
     * 是否需要弹出此提示对话框<br/>
     *
     * @return true 保存的版本号低于144时，打开app弹出对话框，点击同意后isVersionOutdated判断为false
     */
    public static boolean isVersionOutdated() {
        int versionCode = 144;
        // A missing preference reads as 0, so a fresh install counts as outdated until the user
        // agrees.
        int prefVersionCode = PrefsHelper.getIntPref(QiyunApplication.getInstance(), "version_code", 0);
        return prefVersionCode < versionCode;
    }

    /**
     * Offers the agreement dialog on the first screen that starts while isVersionOutdated holds.
     * If that screen goes away before the user answers, the next screen offers it again.
     */
    public static void init() {
        QiyunApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Tracks the helper created by this callback; a new one is created only while this is
            // null, and it is cleared only when that helper's own activity is destroyed.
            private StatusBarHelper current;

            @Override
            public void onActivityStarted(Activity activity) {
                // Runs on every start, not only on creation, so returning to an activity also
                // triggers the check.
                if (current == null && isVersionOutdated()) {
                    current = create(activity);
                    current.show();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current != null && current.activity == activity) {
                    current = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Builds the dialog at once; nothing is shown until show is called.
     */
    public static StatusBarHelper create(Activity activity) {
        StatusBarHelper helper = new StatusBarHelper();
        helper.activity = activity;
        helper.dialog = helper.createDialog();
        return helper;
    }

    public boolean canShow() {
        // True only while the user has not agreed, the activity still exists and the dialog is not
        // already on screen, so a second show call does nothing.
        return isVersionOutdated() && activity != null && !activity.isDestroyed() && dialog != null && !dialog.isShowing();
    }

    public void show() {
        if (canShow()) dialog.show();
    }

    /***
     * 用户同意用户协议和隐私政策，执行此方法
     */
    private void onAgreed() {
    }
}
