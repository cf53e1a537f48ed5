/*
 * Shows the progress steps of one invoice as a vertical timeline, one row per InvoiceProgressBean
 * with the state name, the short and detailed descriptions and the time. The first row hides the
 * upper connector and shows view_import. The last row hides the lower connector and, depending on
 * the invoiceStatus set through setLinkState, can show a tip followed by linkText styled as a
 * link. setLinkState only stores the values, so rows already on screen take them up only when they
 * are bound again.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.beans.InvoiceProgressBean;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class InvoiceDetailProgressAdapter extends BaseQuickAdapter<InvoiceProgressBean, BaseViewHolder> {

    /**
     * Read during convert for the last row only: 1 shows the link block and 0 hides it.
     */
    public int invoiceStatus = 0;
    public String linkText = "";

    public InvoiceDetailProgressAdapter(List<InvoiceProgressBean> data) {
        super(R.layout.item_invoice_detail_progress, data);
    }

    public void setLinkState(int status, String link) {
        invoiceStatus = status;
        linkText = link;
    }

    // 动态创建一个含超链接的字符串
    private SpannableString makeClickableLink(final String link) {
        // 监听器
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        };

        // Both spans cover the whole text from 0 to len, and their exclusive ends keep text
        // appended next to them unstyled.
        SpannableString ss = new SpannableString(link);
        final int len = ss.length();
        // 设置可点击文本
        ss.setSpan(new ClickListenerSpan(clickListener), 0, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文本颜色
        ss.setSpan(new ForegroundColorSpan(Color.BLUE), 0, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    // 继承ClickableSpan来实现点击事件
    class ClickListenerSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener clickListener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onClick(View view) {
            // Passes the span's click on to the wrapped listener.
            clickListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Uses the paint's link colour and removes the underline, so the link is marked by
            // colour alone; the ForegroundColorSpan set in makeClickableLink covers the same
            // range.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceProgressBean item) {
        helper.setText(R.id.tv_invoice_state_name, item.invoiceStateName);
        helper.setText(R.id.tv_invoice_desc, item.shortDescription);
        helper.setText(R.id.tv_invoice_progress_info, item.detailDescription)
                .setText(R.id.tv_time, DateUtils.toMinuteStringChecked(item.invoiceTime));

        // The first step hides the connector above it and shows view_import.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.line_up, false);
            helper.setGone(R.id.view_import, true);
        } else {
            helper.setGone(R.id.line_up, true);
            helper.setGone(R.id.view_import, false);
        }
        // In a one-item list this row is both first and last, so both blocks apply to it.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.line_down, false);
            if (invoiceStatus == 1) {
                helper.setGone(R.id.tv_import_link, true);
                helper.setGone(R.id.tv_link, true);
                // The formatted text set here is then cleared, and the view is rebuilt from
                // importance_invoice_tip followed by the styled link, which is what finally shows.
                helper.setText(R.id.tv_import_link, StringUtils.formatString(mContext.getResources(), R.string.importance_invoice_tip_link, linkText));
                TextView tvLink = helper.getView(R.id.tv_import_link);
                tvLink.setText("");
                tvLink.append(mContext.getResources().getString(R.string.importance_invoice_tip));
                tvLink.append(makeClickableLink(linkText));
                helper.addOnClickListener(R.id.tv_import_link);
                helper.setGone(R.id.view_progress_up, false);
                helper.setGone(R.id.layout_import_blank, true);
            } else if (invoiceStatus == 0) {
                helper.setGone(R.id.tv_import_link, false);
                helper.setGone(R.id.tv_link, false);
                helper.setGone(R.id.view_progress_up, true);
                helper.setGone(R.id.layout_import_blank, false);
            }
        } else {
            // Every row but the last shows the lower connector and view_progress_up and hides the
            // link views.
            helper.setGone(R.id.line_down, true);
            helper.setGone(R.id.tv_import_link, false);
            helper.setGone(R.id.tv_link, false);
            helper.setGone(R.id.view_progress_up, true);
            helper.setGone(R.id.layout_import_blank, false);
        }
    }
}
