/*
 * Shows a swipeable, full-screen gallery of receipt images passed in the launching Intent, with a
 * "current/total" indicator. The images arrive either as remote URLs under "urls" or as local URIs
 * under "uris". onCreate reads the extras, picks the source type and sets the indicator.
 * setupPager then installs the adapter and a page listener that keeps the indicator in step. URLs
 * win when both lists are present and non-empty.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.ReceiptImgAdapter;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.widget.PhotoViewPager;

import java.util.ArrayList;

public class ReceiptImageViewActivity extends BaseActivity {

    @BindView(R.id.vp_receipt)
    PhotoViewPager mVpReceipt;

    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;

    private ArrayList<String> urls;
    private ArrayList<String> uris;
    private int initialPosition;
    /**
     * Decided in onCreate: 1 when urls is non-null and non-empty, otherwise 0, whatever uris
     * holds.
     */
    private int sourceType = 1; //传入的数据类型 1-urls, 0-uris
    private int currentPosition;

    /**
     * When both lists are null or empty, nothing is installed and the pager has no adapter.
     */
    private void setupPager() {
        if ((this.urls != null && this.urls.size() > 0) || (this.uris !=null && this.uris.size() != 0)) {
            mVpReceipt.setAdapter(new ReceiptImgAdapter(ReceiptImageViewActivity.this, urls, uris, sourceType));
            mVpReceipt.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The position is zero-based, so the second of three pages shows "2/3".
                    if (sourceType == 1)
                        mTvIndicator.setText((position + 1) + "/" + urls.size());
                    else if (sourceType == 0)
                        mTvIndicator.setText((position + 1) + "/" + uris.size());
                }

                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Opens on the page the caller asked for, which is page 0 when the "position" extra is
            // absent.
            mVpReceipt.setCurrentItem(currentPosition);
        }
    }

    private void initViews() {
        prepareViews();

        StatusBarHelper.setStatusBarColor3(this, R.color.black4);
    }

    private void prepareViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receiptimageview);
        ButterKnife.bind(this);

        initialPosition = currentPosition = getIntent().getIntExtra("position", 0);
        urls = getIntent().getStringArrayListExtra("urls");
        uris = getIntent().getStringArrayListExtra("uris");

        if(this.urls != null && this.urls.size() > 0){
            this.sourceType = 1;
        } else {
            this.sourceType = 0;
        }

        // With a single image the indicator is hidden, since it could only read "1/1".
        if (sourceType == 1){
            if (urls.size() == 1) mTvIndicator.setVisibility(View.GONE);
            else mTvIndicator.setVisibility(View.VISIBLE);
            mTvIndicator.setText((currentPosition + 1) + "/" + urls.size());
        } else if (sourceType == 0){
            if (uris.size() == 1) mTvIndicator.setVisibility(View.GONE);
            else mTvIndicator.setVisibility(View.VISIBLE);
            mTvIndicator.setText((currentPosition + 1) + "/" + uris.size());
        }

        initViews();

        setupPager();
    }
}
