/*
 * Shows the credit-application rules screen: two title and body pairs built from HTML string
 * resources, and a salesman line fetched from the server. onCreate binds the views, builds the
 * static text in setupViews, then starts loadSalesman, which shows the content layout once the
 * request ends, whether it succeeded or failed. LinkTagHandler turns the custom pdf1, pdf2, pdf3
 * and web tags in the body text into tappable spans that open PdfReaderActivity or a browser
 * intent. ClickableLinkSpan forwards taps to a listener, and LinkMovementMethod on the text views
 * is what routes taps to those spans. A phone number from the server becomes a span that opens a
 * call dialog, which asks for the call permission if it is missing.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgSalerInfoResult;

import org.xml.sax.XMLReader;

/**
 * Relies on members inherited from RxBaseActivity: bindToLifecycle in loadSalesman and the
 * typeface field in setupHeader.
 */
public class CheckCreditApplyRuleActivity extends RxBaseActivity {
    ApiRepository apiService;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.layout_salesman)
    LinearLayout mLayoutSalesman;
    @BindView(R.id.tv_salesman)
    TextView mTvSalesman;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.tv_html_title_1)
    TextView mTvHtmlContentTitle1;
    @BindView(R.id.tv_html_content_1)
    TextView mTvHtmlContent1;
    @BindView(R.id.tv_html_title_2)
    TextView mTvHtmlContentTitle2;
    @BindView(R.id.tv_html_content_2)
    TextView mTvHtmlContent2;

    /**
     * Holds the most recently shown call dialog; the Call, Cancel and permission callbacks dismiss
     * whatever this field refers to when they run.
     */
    private Dialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_credit_apply_rule);
        // Must come after setContentView, which creates the views it looks up, and before
        // setupViews, which uses the bound fields.
        ButterKnife.bind(this);
        apiService = new ApiRepository();
        setupViews();
        loadData();
    }

    /**
     * Attached by the view binding to the tv_back view through a debounced click listener.
     */
    @OnClick
    void finishActivity() {
        finish();
    }

    private void setupViews() {
        setupHeader();
        mTvHtmlContentTitle1.setText(HtmlUtils.fromHtml(getResources().getString(R.string.label_rule_html_title_1)));
        // Html.TagHandler is called only for tags the framework parser does not handle itself,
        // which is how the custom link tags in the resource text reach LinkTagHandler.
        mTvHtmlContent1.setText(HtmlUtils.fromHtmlWithHandler(getResources().getString(R.string.label_rule_html_content_1), new LinkTagHandler()));
        mTvHtmlContentTitle2.setText(HtmlUtils.fromHtml(getResources().getString(R.string.label_rule_html_title_2)));
        mTvHtmlContent2.setText(HtmlUtils.fromHtmlWithHandler(getResources().getString(R.string.label_rule_html_content_2), new LinkTagHandler()));
        // Without LinkMovementMethod, ClickableSpans in these views draw but never receive taps;
        // mTvSalesman needs it for the phone span appended later in loadSalesman.
        mTvSalesman.setMovementMethod(LinkMovementMethod.getInstance());
        mTvHtmlContent1.setMovementMethod(LinkMovementMethod.getInstance());
        mTvHtmlContent2.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Uses one scheme for each of its four tags: the opening tag leaves a zero-width marker at the
     * current end of the output, and the closing tag replaces that marker with a ClickableLinkSpan
     * over the text parsed in between, bound to one of the listeners below.
     */
    public class LinkTagHandler implements Html.TagHandler {
        /**
         * Listeners are created once per handler instance and shared by every link of the same tag
         * kind in that text.
         */
        View.OnClickListener openContractPdf = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckCreditApplyRuleActivity.this, PdfReaderActivity.class);
                intent.putExtra("Url", " http://files.example/%E6%B3%95%E5%A4%A7%E5%A4%A7%E5%90%88%E5%90%8C/%E6%B3%95%E5%A4%A7%E5%A4%A7%E8%B4%A6%E6%88%B7%E5%8F%8A%E6%95%B0%E5%AD%97%E8%AF%81%E4%B9%A6%E7%94%B3%E8%AF%B7%E8%A1%A8.pdf");
                intent.putExtra("title", getResources().getString(R.string.contract_of_agency));
                startActivity(intent);
            }
        };
        View.OnClickListener openAccountPdf = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckCreditApplyRuleActivity.this, PdfReaderActivity.class);
                intent.putExtra("Url", "http://files.example/%E6%B3%95%E5%A4%A7%E5%A4%A7%E5%90%88%E5%90%8C/%E7%94%B5%E5%AD%90%E6%88%B7%E7%94%B3%E8%AF%B7%E8%A1%A8.pdf ");
                intent.putExtra("title", getResources().getString(R.string.e_account));
                startActivity(intent);
            }
        };
        View.OnClickListener openSealPdf = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckCreditApplyRuleActivity.this, PdfReaderActivity.class);
                intent.putExtra("Url", "http://files.example/%E6%B3%95%E5%A4%A7%E5%A4%A7%E5%90%88%E5%90%8C/%E5%8D%B0%E9%89%B4%E8%A1%A8.pdf ");
                intent.putExtra("title", getResources().getString(R.string.seal_paper));
                startActivity(intent);
            }
        };

        View.OnClickListener openCreditSite = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link opens in whatever app handles ACTION_VIEW for this URI.
                Uri uri = Uri.parse("http://www.gsxt.gov.cn/index.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };


        /**
         * Called once for each opening tag and once for each closing tag, with output holding the
         * text parsed so far; tags are matched ignoring case, and any other unknown tag is
         * ignored.
         */
        @Override
        public void handleTag(boolean isOpening, String tag, Editable output,
                              XMLReader xmlReader) {

            if (tag.equalsIgnoreCase("pdf1")) {
                applyPdf1Span(isOpening, output);
            } else if (tag.equalsIgnoreCase("pdf2")) {
                applyPdf2Span(isOpening, output);
            } else if (tag.equalsIgnoreCase("pdf3")) {
                applyPdf3Span(isOpening, output);
            } else if (tag.equalsIgnoreCase("web")) {
                applyWebSpan(isOpening, output);
            }
        }

        /**
         * Example: if output is "Read " (length 5) when the opening pdf1 tag arrives, the marker
         * sits at 5; after "contract" is appended the closing tag sees length 13, so the contract
         * link covers positions 5 to 13.
         */
        private void applyPdf1Span(boolean isOpening, Editable output) {
            int startPosition;
            int endPosition;
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            if (isOpening) {
                // The StrikethroughSpan serves only as a placeholder: SPAN_MARK_MARK keeps a
                // zero-width span at its insertion point while text is appended after it, and the
                // closing branch removes it before anything is drawn.
                output.setSpan(strikethroughSpan, output.length(), output.length(), Spannable.SPAN_MARK_MARK);
            } else {
                Object obj = findSpan(output, StrikethroughSpan.class);
                startPosition = output.getSpanStart(obj);
                output.removeSpan(obj);
                endPosition = output.length();

                // An empty tag pair gives equal start and end positions, and no link is added.
                if (startPosition != endPosition) {
                    ClickableSpan cs = new ClickableLinkSpan(openContractPdf);
                    // EXCLUSIVE_EXCLUSIVE keeps text that is later inserted at either edge out of
                    // the link.
                    output.setSpan(cs, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * Same marker scheme as applyPdf1Span; only the listener differs, here the account PDF.
         */
        private void applyPdf2Span(boolean isOpening, Editable output) {
            int startPosition;
            int endPosition;
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            if (isOpening) {
                output.setSpan(strikethroughSpan, output.length(), output.length(), Spannable.SPAN_MARK_MARK);
            } else {
                Object obj = findSpan(output, StrikethroughSpan.class);
                startPosition = output.getSpanStart(obj);
                output.removeSpan(obj);
                endPosition = output.length();

                if (startPosition != endPosition) {
                    ClickableSpan cs = new ClickableLinkSpan(openAccountPdf);
                    output.setSpan(cs, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * Same marker scheme as applyPdf1Span, bound to the seal PDF listener.
         */
        private void applyPdf3Span(boolean isOpening, Editable output) {
            int startPosition;
            int endPosition;
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            if (isOpening) {
                output.setSpan(strikethroughSpan, output.length(), output.length(), Spannable.SPAN_MARK_MARK);
            } else {
                Object obj = findSpan(output, StrikethroughSpan.class);
                startPosition = output.getSpanStart(obj);
                output.removeSpan(obj);
                endPosition = output.length();

                if (startPosition != endPosition) {
                    ClickableSpan cs = new ClickableLinkSpan(openSealPdf);
                    output.setSpan(cs, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * Same marker scheme as applyPdf1Span, bound to the listener that opens the web page in a
         * browser.
         */
        private void applyWebSpan(boolean isOpening, Editable output) {
            int startPosition;
            int endPosition;
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            if (isOpening) {
                output.setSpan(strikethroughSpan, output.length(), output.length(), Spannable.SPAN_MARK_MARK);
            } else {
                Object obj = findSpan(output, StrikethroughSpan.class);
                startPosition = output.getSpanStart(obj);
                output.removeSpan(obj);
                endPosition = output.length();

                if (startPosition != endPosition) {
                    ClickableSpan cs = new ClickableLinkSpan(openCreditSite);
                    output.setSpan(cs, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        /**
         * Finds the open marker: among all spans of the given kind it takes the last one returned
         * whose flags are exactly SPAN_MARK_MARK, so spans set with other flags are skipped;
         * returns null if nothing matches.
         */
        private Object findSpan(Editable output, Class kind) {
            Object[] objs = output.getSpans(0, output.length(), kind);

            if (objs.length == 0) {
                return null;
            } else {
                // Counts down from length to 1 and reads index i - 1, so the later entries in the
                // array are checked first.
                for (int i = objs.length; i > 0; i--) {
                    if (output.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                        return objs[i - 1];
                    }
                }
                return null;
            }
        }
    }

    /**
     * Shared span type for the rule links and the phone number; the behaviour on a tap comes
     * entirely from the listener passed in.
     */
    class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener listener;

        public ClickableLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        /**
         * Draws the text in the paint's link color and turns off the underline that ClickableSpan
         * draws by default.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * The back view shows the icon_back string drawn in the inherited typeface; the header, status
     * bar and text colors are set here together.
     */
    private void setupHeader() {
        TextView tvBack = findViewById(R.id.tv_back);
        TextView tvHeaderTitle = findViewById(R.id.tv_header_title);
        tvBack.setTypeface(typeface);
        tvBack.setText(R.string.icon_back);
        tvHeaderTitle.setText(R.string.label_activity_title_check_credit_rule);

        StatusBarHelper.setStatusBarColor2(this, R.color.light_white, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.light_white));
        tvBack.setTextColor(ColorUtils.getColor(getResources(), R.color.textColorNormal));
        tvHeaderTitle.setTextColor(ColorUtils.getColor(getResources(), R.color.textColorNormal));
    }

    private void loadData() {
        loadSalesman();
    }

    /**
     * Asks the server for the salesman's name and phone number, then fills mTvSalesman or hides
     * its row.
     */
    private void loadSalesman() {
        // bindToLifecycle ties the subscription to the activity's lifecycle, so a late response is
        // not delivered after the activity has gone.
        apiService.getOrgSalerInfo()
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<GetOrgSalerInfoResult>() {

                    @Override
                    public void onError2(int errorCode, String message) {
                        // The content is shown on failure too, so the rules stay readable without
                        // salesman data.
                        mLayoutContent.setVisibility(View.VISIBLE);
                        Toast.makeText(CheckCreditApplyRuleActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetOrgSalerInfoResult result) {
                        ErrorModel error = result.error;
                        // An ErrorCode of 0 means success; any other code shows the server's
                        // ErrorMsg, but the content is still made visible below.
                        if (error.ErrorCode == 0) {
                            // Without a phone number there is nothing to call, so the whole
                            // salesman row is hidden.
                            if (StringUtils.isEmpty(result.phone)) {
                                mLayoutSalesman.setVisibility(View.GONE);
                            } else {
                                mLayoutSalesman.setVisibility(View.VISIBLE);
                                // Without a name the text is the label followed by the phone; with
                                // a name it becomes, for example, "Li," plus the label plus the
                                // phone.
                                if (StringUtils.isEmpty(result.name)) {
                                    mTvSalesman.setText(R.string.label_sales_man);
                                    mTvSalesman.append(createPhoneSpan(result.phone));
                                } else {
                                    mTvSalesman.setText(result.name);
                                    mTvSalesman.append(",");
                                    mTvSalesman.append(getResources().getString(R.string.label_sales_man));
                                    mTvSalesman.append(createPhoneSpan(result.phone));
                                }
                            }

                        } else {
                            Toast.makeText(CheckCreditApplyRuleActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                        mLayoutContent.setVisibility(View.VISIBLE);
                    }
                }, this, true, false));
    }


    /**
     * Makes the whole phone string tappable and blue; a tap opens showCallDialog with the same
     * number, which the listener captures.
     */
    private SpannableString createPhoneSpan(final String phone) {
        ForegroundColorSpan colorSpan;
        SpannableString spannableString;
        ClickableLinkSpan linkSpan;
        View.OnClickListener onLinkClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(phone);
            }
        };
        linkSpan = new ClickableLinkSpan(onLinkClickListener);
        spannableString = new SpannableString(phone);
        int spanLength = spannableString.length();
        spannableString.setSpan(linkSpan, 0, spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        colorSpan = new ForegroundColorSpan(Color.BLUE);
        spannableString.setSpan(colorSpan, 0, spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds a fresh dialog on each call and stores it in the dialog field for the listeners to
     * dismiss.
     */
    public void showCallDialog(final String phone) {
        dialog = new Dialog(this, R.style.dialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_layout_normal);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is first stretched to the full display width, and then the decor view gets 50
        // dp of padding on each side, so the dialog is inset from the screen edges by a fixed
        // amount.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);

        int dialogPadding = DisplayUtils.dpToPx(this, 50.0F);
        View decorView = window.getDecorView();
        decorView.setPadding(dialogPadding, 0, dialogPadding, 0);

        TextView tvConfirm = window.findViewById(R.id.tv_positive);
        tvConfirm.setText(R.string.label_call);
        TextView tvCancel = window.findViewById(R.id.tv_negative);

        TextView tvContent = window.findViewById(R.id.tv_content);
        tvContent.setText(phone);
        dialog.show();

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onClick(View v) {
                // If the permission is already granted, the call starts at once and the dialog
                // closes.
                if (PermissionsUtil.hasPermission(CheckCreditApplyRuleActivity.this, Manifest.permission.CALL_PHONE)) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                    dialog.dismiss();
                } else {
                    // Otherwise the permission is requested: if it is granted, the same call is
                    // made and the dialog closes; if it is denied, a toast appears and the dialog
                    // stays open.
                    PermissionsUtil.requestPermission(CheckCreditApplyRuleActivity.this, new PermissionListener() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void permissionGranted(@NonNull String[] permissions) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                            dialog.dismiss();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Toast.makeText(CheckCreditApplyRuleActivity.this, R.string.msg_need_call_permission, Toast.LENGTH_SHORT).show();
                        }
                    }, Manifest.permission.CALL_PHONE);
                }

            }
        });

        // Cancel only closes the dialog; no call is made.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
