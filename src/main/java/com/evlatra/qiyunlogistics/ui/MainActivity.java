package com.evlatra.qiyunlogistics.ui;

import android.app.AlertDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.GetMessageUnReadNumber;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.SignInInfoBean;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.utils.AppInfo;
import com.evlatra.qiyunlogistics.interfaces.FragmentHost;
import com.evlatra.qiyunlogistics.fragments.CarriageFragment;
import com.evlatra.qiyunlogistics.fragments.MeFragment;
import com.evlatra.qiyunlogistics.fragments.OnthewayFragment;
import com.evlatra.qiyunlogistics.fragments.StartFragment;
import com.evlatra.qiyunlogistics.fragments.UnpaidFragment;
import com.evlatra.qiyunlogistics.httpservice.Model.GetVersionResult;

/**
 * Bottom-tab host with five tabs; index 0..4 maps to start, carriage, on-the-way, unpaid and me in
 * every array and switch below.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, FragmentHost {

    private LinearLayout tabStart;
    private LinearLayout tabCarrier;
    private LinearLayout tabOntheway;
    private LinearLayout tabUnpaid;
    private LinearLayout tabMe;

    private TextView imgStart;
    private TextView imgCarriage;
    private TextView imgOntheway;
    private TextView imgUnpaid;
    private TextView imgMe;
    private TextView textStart;
    private TextView textCarrier;
    private TextView textOntheway;
    private TextView textUnpaid;
    private TextView textMe;

    private Fragment fragmentStart;
    private Fragment fragmentCarriage;
    private Fragment fragmentOntheway;
    private Fragment fragmentUnpaid;
    private Fragment fragmentMe;

    /**
     * These arrays copy the field values at construction, when all are null; the tabs and
     * fragments are filled into the arrays by index, and the named fields stay null.
     */
    TextView[] imgTabs= {imgStart,imgCarriage, imgOntheway, imgUnpaid, imgMe};
    TextView[] textTabs = {textStart, textCarrier, textOntheway, textUnpaid, textMe};
    Fragment[] fragments = {fragmentStart, fragmentCarriage, fragmentOntheway, fragmentUnpaid, fragmentMe};
    /**
     * Taken during field initialization, before onCreate runs.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();

    Fragment currentFragment;

    /**
     * Starts on tab 4 (me), matching initFirstFragment and bindTabs.
     */
    private int currentIndex = 4;

    /**
     * The icon font under the names the order adapters of the start and carriage tabs read.
     */
    public Typeface adapterExtra;
    public Typeface adapterConfig;

    /**
     * The me tab, which shows the host's hints in its message dialog.
     */
    private TabListener tabListener;

    private MutableLiveData<Integer> unreadCount = new MutableLiveData<>();

    private AlertDialog signInDialog;

    private ApiRepository apiRepository;

    /**
     * Implemented by the me tab; it registers itself through setListener when its view is made.
     */
    public interface TabListener {
        void showMessageDialog(int msgId);
    }

    public void setListener(TabListener listener) {
        this.tabListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterExtra = iconFont;
        adapterConfig = iconFont;
        apiRepository = new ApiRepository();
        setContentView(R.layout.activity_main);
        initViews();

        checkVersion();
    }

    /**
     * The unread count is asked for on every return to the host, so reading messages clears the
     * tabs' badges.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUnreadCount();
    }

    private void loadUnreadCount() {
        apiRepository.getMessageUnReadNumber()
                .subscribe(new ProgressSubscriber<GetMessageUnReadNumber>(new ProgressSubscriber.ResultListener<GetMessageUnReadNumber>() {
                    @Override
                    public void onNext(GetMessageUnReadNumber model) {
                        if (model.error.ErrorCode == 0) {
                            unreadCount.setValue(model.AllUnReadNum);
                        } else {
                            Log.e("zeb", "error: " + model.error.ErrorMsg);
                        }
                    }

                    @Override
                    public void onError2(int code, String message) {
                        Log.e("zeb", "message: " + message);
                    }
                }, this, false));
    }

    @Override
    public LiveData<Integer> getUnreadCount() {
        return unreadCount;
    }

    @Override
    public void showVerifyGuide() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.alert_unauthorized)
                .setPositiveButton(R.string.verify, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MainActivity.this, CompanyVerifyActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showRoadPermitGuide() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.road_permit_guide_msg)
                .setPositiveButton(R.string.go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(MainActivity.this, RoadTransportPermitActivity.class));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showRoadPermitHint(int hintRes) {
        tabListener.showMessageDialog(hintRes);
    }

    @Override
    public void switchTab(int index) {
        updateTabs(index);
        showFragment(index);
    }

    /**
     * showType 1: today's points for signing in.
     */
    @Override
    public void showSignInDialog(UserInfoModel userInfo, SignInInfoBean signInInfo) {
        showSignInPrompt(StringUtils.formatString(getResources(), R.string.tv_int_today_info, signInInfo.todayIntegral));
    }

    /**
     * showType 2: last month's points and this month's driver and oil points.
     */
    @Override
    public void showSignInPopup(UserInfoModel userInfo, SignInInfoBean signInInfo) {
        showSignInPrompt(StringUtils.formatString(getResources(), R.string.tv_last_month_can_map_int, signInInfo.lastMonthIntegral)
                + "\n" + StringUtils.formatString(getResources(), R.string.tv_dirver_integral_limit, signInInfo.diverIntegral)
                + "\n" + StringUtils.formatString(getResources(), R.string.tv_oil_integral_limit, signInInfo.oilIntegral));
    }

    /**
     * The me tab asks on each resume; a prompt already on screen is kept rather than stacked.
     */
    private void showSignInPrompt(String message) {
        if (signInDialog != null && signInDialog.isShowing()) {
            return;
        }
        signInDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.sign, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signIn();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void signIn() {
        apiRepository.getEmptyResult()
                .subscribe(new ProgressSubscriber<BaseResponseBean<EmptyBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<EmptyBean> t) {
                        if (t.body.retValue == 0) {
                            Toast.makeText(MainActivity.this, R.string.operation_success, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, t.body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    private void initViews(){
        initFirstFragment();
        bindTabs();
    }

    /**
     * Only adds the me fragment when onAttachFragment has not already restored one into slot 4, so
     * re-creation does not add a second copy.
     */
    private void initFirstFragment(){
        if(fragments[4] == null){
            fragments[4] = MeFragment.newInstance(this, this);
            currentIndex = 4;
            currentFragment = fragments[currentIndex];
            fragmentManager.beginTransaction().add(R.id.content, currentFragment).commit();
        }
    }

    /**
     * Each hide is its own transaction; fragments never created (null slots) are skipped.
     */
    private void hideOtherFragments(int index){
        for (int i =0; i<fragments.length; i++){
            if(fragments[i]!=null && index!=i){
                fragmentManager.beginTransaction().hide(fragments[i]).commit();
            }
        }
    }

    private void bindTabs(){
        tabStart = findViewById(R.id.tab_start);
        tabCarrier = findViewById(R.id.tab_carrier);
        tabOntheway = findViewById(R.id.tab_ontheway);
        tabUnpaid = findViewById(R.id.tab_unpaid);
        tabMe = findViewById(R.id.tab_me);

        tabStart.setOnClickListener(this);
        tabCarrier.setOnClickListener(this);
        tabOntheway.setOnClickListener(this);
        tabUnpaid.setOnClickListener(this);
        tabMe.setOnClickListener(this);

        imgTabs[0] = findViewById(R.id.img_tab_start);
        imgTabs[1] =  findViewById(R.id.img_tab_carriage);
        imgTabs[2] =  findViewById(R.id.img_tab_ontheway);
        imgTabs[3] =  findViewById(R.id.img_tab_unpaid);
        imgTabs[4] =  findViewById(R.id.img_tab_me);

        textTabs[0] = findViewById(R.id.tv_tab_start);
        textTabs[1] = findViewById(R.id.tv_tab_carrier);
        textTabs[2] = findViewById(R.id.tv_tab_ontheway);
        textTabs[3] = findViewById(R.id.tv_tab_unpaid);
        textTabs[4] = findViewById(R.id.tv_tab_me);

        // The icon tabs show glyphs from iconFont, so the font must be set before updateTabs
        // writes the glyph strings.
        for(int i =0; i<imgTabs.length; i++){
            imgTabs[i].setTypeface(iconFont);
        }
        updateTabs(4);
    }

    /**
     * selectedIndex outside 0..4 leaves every tab unchecked.
     */
    private void updateTabs(int selectedIndex){
        for (int i = 0; i<imgTabs.length; i++){
            if(i == selectedIndex){
                setTabChecked(imgTabs[i], textTabs[i]);
            }else{
                setTabUnchecked(imgTabs[i], textTabs[i]);
            }
        }
    }

    /**
     * The selected glyph is chosen by view id, so a new tab needs a case here and in
     * setTabUnchecked or it keeps its old glyph.
     */
    public void setTabChecked(TextView imgTab, TextView textTab){
        imgTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        textTab.setTextColor(getResources().getColor(R.color.colorPrimary));
        switch (imgTab.getId()){
            case R.id.img_tab_start:
                imgTab.setText(R.string.tab_start_img_checked);
                break;
            case R.id.img_tab_carriage:
                imgTab.setText(R.string.tab_carrier_img_checked);
                break;
            case R.id.img_tab_ontheway:
                imgTab.setText(R.string.tab_ontheway_img_checked);
                break;
            case R.id.img_tab_unpaid:
                imgTab.setText(R.string.tab_unpaid_img_checked);
                break;
            case R.id.img_tab_me:
                imgTab.setText(R.string.tab_me_img_checked);
                break;
        }
    }

    public void setTabUnchecked(TextView imgTab, TextView textTab){
        imgTab.setTextColor(getResources().getColor(R.color.tab_text_unchecked));
        textTab.setTextColor(getResources().getColor(R.color.tab_text_unchecked));

        switch (imgTab.getId()){
            case R.id.img_tab_start:
                imgTab.setText(R.string.tab_start_img_unchecked);
                break;
            case R.id.img_tab_carriage:
                imgTab.setText(R.string.tab_carrier_img_unchecked);
                break;
            case R.id.img_tab_ontheway:
                imgTab.setText(R.string.tab_ontheway_img_unchecked);
                break;
            case R.id.img_tab_unpaid:
                imgTab.setText(R.string.tab_unpaid_img_unchecked);
                break;
            case R.id.img_tab_me:
                imgTab.setText(R.string.tab_me_img_unchecked);
                break;
        }
    }

    /**
     * Hides the others first, then creates the selected fragment lazily on first visit or shows
     * the kept instance, so each tab keeps its state across switches.
     */
    private void showFragment(int index){
        currentIndex = index;
        hideOtherFragments(index);
        if(fragments[index]==null){
            switch (index){
                case 0:
                    fragments[index] = StartFragment.newInstance(this);
                    break;
                case 1:
                    fragments[index] = CarriageFragment.newInstance(this);
                    break;
                case 2:
                    fragments[index] = OnthewayFragment.newInstance(this);
                    break;
                case 3:
                    fragments[index] = new UnpaidFragment();
                    break;
                case 4:
                    fragments[index] = MeFragment.newInstance(this, this);
                    ((MeFragment)fragments[index]).onResume();
                    break;
            }
            fragmentManager.beginTransaction().add(R.id.content, fragments[index]).commit();
        }else{
            fragmentManager.beginTransaction().show(fragments[index]).commit();
            if(index == 4){
                ((MeFragment)fragments[index]). onResume();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tab_start:
                updateTabs(0);
                showFragment(0);
                break;
            case R.id.tab_carrier:
                updateTabs(1);
                showFragment(1);
                break;
            case R.id.tab_ontheway:
                updateTabs(2);
                showFragment(2);
                break;
            case R.id.tab_unpaid:
                updateTabs(3);
                showFragment(3);
                break;
            case R.id.tab_me:
                updateTabs(4);
                showFragment(4);
                break;
        }
    }

    /**
     * Puts fragments the manager re-creates, for example after a configuration change, back into
     * their slots so showFragment reuses them instead of adding duplicates.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if(fragment instanceof StartFragment){
            fragments[0] = fragment;
        }else if (fragment instanceof MeFragment){
            fragments[4] = fragment;
        }else if(fragment instanceof CarriageFragment){
            fragments[1] = fragment;
        }else if(fragment instanceof UnpaidFragment){
            fragments[3] = fragment;
        }else if(fragment instanceof OnthewayFragment){
            fragments[2] = fragment;
        }
    }

    /**
     * Asks the server for version info and may show an update dialog; failures and bad version
     * strings are only logged.
     */
    public void checkVersion() {
        ApiRepository apiClient = new ApiRepository();

        apiClient.getVersion()
                .subscribe(new ProgressSubscriber<GetVersionResult>(new ProgressSubscriber.ResultListener<GetVersionResult>() {
                    @Override
                    public void onNext(GetVersionResult model) {
                        if (model.error.ErrorCode == 0) {
                            Log.e("kvr", "onNext: TestUtils.getVersion():" + AppInfo.getVersion());
                            try {
                                // Versions listed by the server must always update
                                boolean isPre = false;
                                for (int i = 0; i < model.VersionList.size(); i++) {
                                    if (model.VersionList.get(i).AppVersionName.equals(AppInfo.getVersion())) {
                                        isPre = true;
                                        break;
                                    }
                                }
                                if (isPre) {
                                    // false makes the dialog non-cancelable, a forced update.
                                    showUpdateDialog(model.Version.Url, model.Version.Comment, false);
                                } else {
                                    // Both names must be at least three dot-separated integers;
                                    // otherwise parsing throws and the catch below skips the
                                    // check.
                                    String serverVersion = model.Version.AppVersionName;
                                    String[] serverVersionSub = serverVersion.split("\\.");
                                    int serverFirst = Integer.parseInt(serverVersionSub[0]);
                                    int serverSecond = Integer.parseInt(serverVersionSub[1]);
                                    int serverThird = Integer.parseInt(serverVersionSub[2]);
                                    String localVersion = AppInfo.getVersion();
                                    String[] localVersionSub = localVersion.split("\\.");
                                    int localFirst = Integer.parseInt(localVersionSub[0]);
                                    int localSecond = Integer.parseInt(localVersionSub[1]);
                                    int locaThird = Integer.parseInt(localVersionSub[2]);
                                    // Compared part by part: a higher major or minor is forced, a
                                    // higher patch alone is optional. Example: local 1.2.3, server
                                    // 1.2.5 gives a cancelable dialog; server 1.3.0 gives a forced
                                    // one.
                                    if (serverFirst > localFirst) {
                                        showUpdateDialog(model.Version.Url, model.Version.Comment, false);
                                    } else if (serverFirst == localFirst) {
                                        if (serverSecond > localSecond) {
                                            showUpdateDialog(model.Version.Url, model.Version.Comment, false);
                                        } else if (serverSecond == localSecond) {
                                            if (serverThird > locaThird) {
                                                showUpdateDialog(model.Version.Url, model.Version.Comment, true);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("kvr", "onNext: try catch version syntax error");
                            }

                        } else {
                            Log.e("zeb", "error: " + model.error.ErrorMsg);
                        }
                    }

                    @Override
                    public void onError2(int code, String message) {
                        Log.e("zeb", "message: " + message);
                    }
                },this,true));
    }

    /**
     * cancelable controls the negative button, back/outside dismissal and whether the positive
     * button closes the dialog.
     */
    private void showUpdateDialog(final String url, String text, final boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.update_dialog_title)
                .setMessage(text)
                .setPositiveButton(R.string.go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        if (cancelable) {
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        }

        // With false, back and outside taps do not close the dialog.
        builder.setCancelable(cancelable);
        final AlertDialog dialog = builder.create();
        // getButton returns the button only after show(), so this order is required.
        dialog.show();
        // Replaces the default listener so a forced update keeps the dialog open
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // A forced update leaves the dialog open after opening the page, so the user
                // returns to it.
                if (cancelable) {
                    dialog.dismiss();
                }
            }
        });
    }

}
