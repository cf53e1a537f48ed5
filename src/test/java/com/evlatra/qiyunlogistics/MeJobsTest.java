/*
 * Drives the Me tab and the screens reached from it end to end under Robolectric, against the test
 * server inherited from AppTest, with one test per user job. Each test logs in through the real
 * log-in screen, acts on views by id, and then checks two things: the toasts and screens the app
 * shows, and the rows the server stored (users, orgs, messages, feedback, sessions). Screens are
 * reached in order: a click starts a screen, follow picks it up, and backTo brings an earlier one
 * forward again. Answers the app waits for are polled with waitUntil. Results from other screens
 * (gallery, camera, uCrop, the scanner) are fed back by hand with receiveResult or through the
 * scanner's callback.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.fragments.CarriageFragment;
import com.evlatra.qiyunlogistics.fragments.MeFragment;
import com.evlatra.qiyunlogistics.fragments.OnthewayFragment;
import com.evlatra.qiyunlogistics.fragments.StartFragment;
import com.evlatra.qiyunlogistics.fragments.UnpaidFragment;
import com.evlatra.qiyunlogistics.ui.AboutUsActivity;
import com.evlatra.qiyunlogistics.ui.AccountSecurityActivity;
import com.evlatra.qiyunlogistics.ui.CheckCreditApplyRuleActivity;
import com.evlatra.qiyunlogistics.ui.CompanyVerifyActivity;
import com.evlatra.qiyunlogistics.ui.CreditInfomationActivity;
import com.evlatra.qiyunlogistics.ui.CustomerDetailActivity;
import com.evlatra.qiyunlogistics.ui.DriverDetailNewActivity;
import com.evlatra.qiyunlogistics.ui.FeedbackActivity;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.ui.LoginPwdChangeActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.MessageDetailActivity;
import com.evlatra.qiyunlogistics.ui.MessagesActivity;
import com.evlatra.qiyunlogistics.ui.PdfReaderActivity;
import com.evlatra.qiyunlogistics.ui.PhoneModifyActivity;
import com.evlatra.qiyunlogistics.ui.PhoneValActivity;
import com.evlatra.qiyunlogistics.ui.QRScanActivity;
import com.evlatra.qiyunlogistics.ui.QrMyActivity;
import com.evlatra.qiyunlogistics.ui.RoadTransportPermitActivity;
import com.evlatra.qiyunlogistics.ui.SignupCertActivity;
import com.evlatra.qiyunlogistics.ui.UserInfoActivity;
import com.evlatra.qiyunlogistics.ui.WebActivity;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * The fixture data is read from the assertions: PHONE logs in as user U1 of ORG1, 13800000004
 * belongs to ORG4, ORG5 is a customer with code QRORG5, ORG3's code leads to driver U3, and
 * 13800000002 is already registered.
 */
public class MeJobsTest extends AppTest {

    /** The Me tab opens first and shows the org, the user and the states from the server; the five tabs switch. */
    @Test
    public void meTabOpensFirstWithTheServersSummaryAndTheTabsSwitch() {
        // Waiting on the company name lets the server's summary reach the screen before the phone
        // and the two state icons are compared; resId reports which resource each icon was built
        // from.
        MainActivity main = login();
        waitUntil(() -> "测试物流有限公司".equals(text(main, R.id.tv_company_name)));
        assertTrue(shown(main) instanceof MeFragment);
        assertEquals(PHONE, text(main, R.id.tv_user_phone));
        assertEquals(R.mipmap.ic_authed, resId((ImageView) main.findViewById(R.id.iv_verify_state)));
        assertEquals(R.mipmap.vip_normal, resId((ImageView) main.findViewById(R.id.iv_vip_state)));

        // The two arrays run in parallel: clicking ids[i] must show an instance of tabs[i], and
        // imgTab(i) must then be drawn in the primary colour. Index 4 is the Me tab again, so the
        // loop ends where it began.
        Class<?>[] tabs = {StartFragment.class, CarriageFragment.class, OnthewayFragment.class, UnpaidFragment.class, MeFragment.class};
        int[] ids = {R.id.tab_start, R.id.tab_carrier, R.id.tab_ontheway, R.id.tab_unpaid, R.id.tab_me};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertTrue(tabs[i].getSimpleName(), tabs[i].isInstance(shown(main)));
            assertEquals(main.getResources().getColor(R.color.colorPrimary), ((TextView) main.findViewById(imgTab(i))).getCurrentTextColor());
        }
    }

    /** Job 1: change the log-in password (old and new), then log in with the new one. */
    @Test
    public void changeLoginPasswordThenLogInWithTheNewOne() {
        MainActivity main = login();
        // The change-password entry opens a choice dialog; picking the log-in password option
        // leads to the old/new password form.
        click(main, R.id.tv_change_password);
        clickInDialog(main.getString(R.string.login_pass));
        LoginPwdChangeActivity change = follow(main, LoginPwdChangeActivity.class);

        // Each failed attempt corrects one fault at a time: an empty old password, then a
        // three-character new password, then a mismatched confirmation. These are refused by a
        // toast at once, so they are asserted without waiting.
        type(change, R.id.et_new, "abc789");
        type(change, R.id.et_confirm, "abc789");
        click(change, R.id.btn_change);
        assertEquals(change.getString(R.string.old_psw_not_empty), ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old, "111111");
        type(change, R.id.et_new, "abc");
        click(change, R.id.btn_change);
        assertEquals(change.getString(R.string.tip_invalid_new_pwd), ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new, "abc789");
        type(change, R.id.et_confirm, "abc780");
        click(change, R.id.btn_change);
        assertEquals(change.getString(R.string.new_two_not_equal), ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_confirm, "abc789");
        click(change, R.id.btn_change);
        // A wrong old password passes the local checks and is refused by the server, so its toast
        // has to be awaited rather than read at once.
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.et_old, PASSWORD);
        click(change, R.id.btn_change);
        // Success finishes the screen. The stored hash must equal CryptoUtil's hash of the new
        // password, and a fresh log-in with it must reach the main screen.
        waitUntil(change::isFinishing);
        assertEquals(CryptoUtil.hash("abc789"), user("U1").get("pwdHash").getAsString());

        loginAs(PHONE, "abc789");
    }

    /** Job 2: reset the password by an SMS code to the bound phone. */
    @Test
    public void resetPasswordBySmsCode() {
        MainActivity main = login();
        click(main, R.id.tv_change_password);
        // The phone option of the same dialog leads to the SMS reset form, which shows the bound
        // phone.
        clickInDialog(main.getString(R.string.phone_no));
        PhoneValActivity reset = follow(main, PhoneValActivity.class);
        assertEquals(PHONE, text(reset, R.id.tv_current_phone));

        type(reset, R.id.et_new_password, "xyz12345");
        type(reset, R.id.et_confirm_password, "xyz12345");
        click(reset, R.id.btn_submit);
        // Submitting without an SMS code is refused locally with check_input.
        assertEquals(reset.getString(R.string.check_input), ShadowToast.getTextOfLatestToast());
        click(reset, R.id.tv_send_sms);
        // Both conditions are needed: the server must have recorded a code for this phone, and the
        // screen must have disabled its send button after the request.
        waitUntil(() -> server.lastSmsCode(PHONE) != null && !reset.findViewById(R.id.tv_send_sms).isEnabled());
        String code = server.lastSmsCode(PHONE);
        assertEquals(4, code.length());
        // This picks a wrong code that cannot be the real one: if the sent code is 0000 the test
        // types 1111, otherwise 0000. Both have four digits, so only the server can refuse it.
        type(reset, R.id.et_verify_code, code.equals("0000") ? "1111" : "0000");
        click(reset, R.id.btn_submit);
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.et_verify_code, code);
        click(reset, R.id.btn_submit);
        waitUntil(reset::isFinishing);
        assertEquals(reset.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals(CryptoUtil.encodePassword("xyz12345"), user("U1").get("pwdHash").getAsString());
        loginAs(PHONE, "xyz12345");
    }

    /** Job 3: change the bound phone number (new phone, SMS code to it, the log-in password). */
    @Test
    public void changeBoundPhoneNumber() {
        UserInfoActivity info = userInfo(login());
        click(info, R.id.layout_my_account_info_phone);
        PhoneModifyActivity modify = follow(info, PhoneModifyActivity.class);

        type(modify, R.id.et_phone, "13800000002");
        click(modify, R.id.tv_getval);
        waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.et_phone, "13900000009");
        click(modify, R.id.tv_getval);
        waitUntil(() -> server.lastSmsCode("13900000009") != null);
        String code = server.lastSmsCode("13900000009");
        // Dropping the first character leaves three digits of a four-digit code, which the screen
        // refuses with phone_num_error at once, without waiting for the server.
        type(modify, R.id.et_val, code.substring(1));
        type(modify, R.id.et_password, PASSWORD);
        click(modify, R.id.btn_finish);
        assertEquals(modify.getString(R.string.phone_num_error), ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_val, code);
        // With the right code but a wrong password the server refuses, and U1's Phone must still
        // be the old number.
        type(modify, R.id.et_password, "654321");
        click(modify, R.id.btn_finish);
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PHONE, user("U1").get("Phone").getAsString());
        type(modify, R.id.et_password, PASSWORD);
        click(modify, R.id.btn_finish);
        waitUntil(modify::isFinishing);
        assertEquals("13900000009", user("U1").get("Phone").getAsString());

        // The info screen is brought forward by hand. It must then show the new number in
        // StringUtils' phone format, and a log-in with that number and the unchanged password must
        // work.
        backTo(info);
        waitUntil(() -> StringUtils.formatPhone("13900000009").equals(text(info, R.id.tv_my_account_info_phone)));
        loginAs("13900000009");
    }

    /** Job 4: profile and settings: states, avatar from the gallery and the camera (crop result as uCrop gives it), about, security, log out. */
    @Test
    public void profileAvatarAboutSecurityAndLogOut() throws Exception {
        UserInfoActivity info = userInfo(login());
        assertEquals(info.getString(R.string.user_info_authenticated), text(info, R.id.tv_my_account_info_v));
        assertEquals(info.getString(R.string.user_info_authenticated), text(info, R.id.tv_my_account_info_permit_status));
        assertEquals(info.getString(R.string.user_info_not_vip), text(info, R.id.tv_my_account_info_vip));
        // A non-VIP user keeps the VIP row enabled.
        assertTrue(info.findViewById(R.id.layout_my_account_info_vip).isEnabled());

        // gallery: the picked image is copied, cropped by uCrop (its result driven back here), uploaded
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The album item must start an ACTION_PICK for a result. The test answers with a real
        // 300x200 JPEG in the cache, so the screen has a file to read.
        click(info, R.id.layout_my_account_info_avatar);
        clickInDialog(info.getString(R.string.sheet_item_album));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = jpeg(new File(info.getCacheDir(), "gallery.jpg"), 300, 200);
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The pick's answer must start uCrop, and its input is a copy named with a pick_ prefix
        // rather than the picked file.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        Uri source = crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertTrue(new File(source.getPath()).getName().startsWith("pick_"));
        // The test writes the crop output at the URI the screen chose, then hands it back in
        // EXTRA_OUTPUT_URI.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        jpeg(new File(output.getPath()), 120, 120);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // The upload is checked on the server: U1 gets an ImgUser ending in .png, the pick_ copy
        // is deleted, and the upload request carried SetType 1.
        waitUntil(() -> user("U1").has("ImgUser"));
        assertTrue(user("U1").get("ImgUser").getAsString().endsWith(".png"));
        assertTrue(!new File(source.getPath()).exists());
        assertEquals(1, server.lastRequest("POSTUserLogo").getAsJsonObject("json").getAsJsonObject("userInfo").get("SetType").getAsInt());

        // camera: the photo file goes to the crop
        click(info, R.id.layout_my_account_info_avatar);
        // The camera item starts ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT URI. Answering OK with
        // no data intent must still start uCrop on that same URI, so the screen keeps the file
        // location itself.
        clickInDialog(info.getString(R.string.sheet_item_photo));
        ShadowActivity.IntentForResult photo = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        Uri target = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(info).receiveResult(photo.intent, Activity.RESULT_OK, null);
        assertEquals(target, shadowOf(info).getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // The About screen shows the installed version name at once, and its loaded text must
        // contain it too.
        click(info, R.id.layout_my_account_info_about);
        AboutUsActivity about = follow(info, AboutUsActivity.class);
        assertTrue(text(about, R.id.tv_version).contains("2.11.5"));
        waitUntil(() -> text(about, R.id.tv_about_us).contains("2.11.5"));

        click(info, R.id.layout_my_account_info_security);
        AccountSecurityActivity security = follow(info, AccountSecurityActivity.class);
        assertEquals(PHONE, text(security, R.id.tv_account_cancel_username));
        click(security, R.id.layout_login_password);
        // The security screen's log-in password row opens the same change screen as the Me tab,
        // but with type 2 in its intent.
        assertEquals(2, follow(security, LoginPwdChangeActivity.class).getIntent().getIntExtra("type", 0));

        // An open order between ORG5 and ORG1 makes the server refuse the cancellation: the toast
        // ends with the not-finished wording and U1 still exists.
        server.partnerOrder("ORG5", "ORG1", "水泥", 3000);
        click(security, R.id.btn_account_cancel_confirm);
        clickInDialog(security.getString(R.string.account_cancel_confirm));
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("未完成"));
        assertNotNull(user("U1"));

        // screens the avatar steps started and that this test doesn't open (the crop) are set aside
        while (shadowOf(info).getNextStartedActivity() != null) {
            // getNextStartedActivity removes each intent it returns, so the empty body is enough
            // and the condition alone drains the queue until it yields null.
            continue;
        }
        // Log-out asks for confirmation. It must then open the log-in screen, finish the info
        // screen, blank session_key and set is_login to false, and leave no session rows. The
        // defaults x and true make a missing preference fail these checks.
        click(info, R.id.button_my_account_info_log_out);
        clickInDialog(info.getString(R.string.user_info_log_out_confirm));
        follow(info, LoginActivity.class);
        assertTrue(info.isFinishing());
        assertEquals("", PrefsHelper.getStringPref(info, "session_key", "x"));
        assertEquals(false, PrefsHelper.getBooleanPref(info, "is_login", true));
        assertEquals(0, server.rows("sessions").size());
    }

    /** Job 5: road transport permit: number, scope and both photos uploaded, submitted; the state is then pending. */
    @Test
    public void roadTransportPermitSubmittedIsPending() throws Exception {
        // The ORG4 user starts with the permit unauthenticated.
        MainActivity main = loginAs("13800000004");
        UserInfoActivity info = userInfo(main, "13800000004");
        assertEquals(info.getString(R.string.user_info_unauthenticated), text(info, R.id.tv_my_account_info_permit_status));
        click(info, R.id.layout_my_account_info_permit);
        RoadTransportPermitActivity permit = follow(info, RoadTransportPermitActivity.class);
        type(permit, R.id.et_road_transport_permit_number, "沪交运管许可字310000001");
        type(permit, R.id.et_road_transport_business_scope, "普通货运");
        // The front photo alone shows its caption but keeps submit disabled. The button is enabled
        // only when both photos are in and both fields are filled, and clearing the scope disables
        // it again.
        photo(permit, R.id.img_road_permit_front);
        waitUntil(() -> permit.findViewById(R.id.tv_license_font_bottom).getVisibility() == View.VISIBLE);
        assertFalse(permit.findViewById(R.id.btn_submit).isEnabled());
        photo(permit, R.id.img_road_permit_back);
        waitUntil(() -> permit.findViewById(R.id.btn_submit).isEnabled());
        type(permit, R.id.et_road_transport_business_scope, "");
        assertFalse(permit.findViewById(R.id.btn_submit).isEnabled());
        type(permit, R.id.et_road_transport_business_scope, "普通货运");

        // Submit asks for confirmation. Afterwards ORG4 has permit state 1, and its roadPermit
        // holds the typed number and scope and two different image URLs under the server's
        // materialapp/ path.
        click(permit, R.id.btn_submit);
        clickInDialog(permit.getString(R.string.submit));
        waitUntil(permit::isFinishing);
        JsonObject org = org("ORG4");
        assertEquals(1, org.get("orgRoadTransportPermitState").getAsInt());
        JsonObject sent = org.getAsJsonObject("roadPermit");
        assertEquals("沪交运管许可字310000001", sent.get("roadTransportPermitNumber").getAsString());
        assertEquals("普通货运", sent.get("roadTransportBusinessScope").getAsString());
        assertTrue(sent.get("roadTransportFrontImgURL").getAsString().startsWith(server.baseUrl() + "materialapp/"));
        assertTrue(!sent.get("roadTransportFrontImgURL").equals(sent.get("roadTransportBackImgURL")));

        backTo(info);
        // Back on the info screen the permit row reads as being checked and is disabled.
        waitUntil(() -> info.getString(R.string.user_info_authenticating).equals(text(info, R.id.tv_my_account_info_permit_status)));
        assertFalse(info.findViewById(R.id.layout_my_account_info_permit).isEnabled());
        // the credit line is held back while the permit is checked
        backTo(main);
        // The main screen keeps the permit state in preferences; once that is 1, the credit line
        // shows the verifying dialog.
        waitUntil(() -> PrefsHelper.getIntPref(main, "road_trans_permit_state", 0) == 1);
        click(main, R.id.tv_credit_line);
        inDialog(d -> withText(d.getWindow().getDecorView(), main.getString(R.string.verify_road_permit_verifying)));
    }

    /** Job 6: messages: conversations with unread counts, the detail of one, which is then read. */
    @Test
    public void messagesListedWithUnreadCountsAndReadInTheDetail() {
        // Three messages for ORG1: two with ORG5 as the second argument and one with null there,
        // which is listed as the system conversation.
        server.sendMessage("ORG1", "ORG5", 113, "新订单", "华东建材发来新运单");
        server.sendMessage("ORG1", "ORG5", 201, "线上支付", "运费3000元已支付");
        server.sendMessage("ORG1", null, 1, "系统通知", "今晚系统维护");
        MainActivity main = login();
        ImageView bell = main.findViewById(R.id.iv_notification);
        // An unread message switches the bell to the has-messages icon.
        waitUntil(() -> resId(bell) == R.mipmap.home_message_has);
        click(main, R.id.iv_notification);
        MessagesActivity list = follow(main, MessagesActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_message);
        // Messages are grouped into conversations, so three messages give two rows. The system row
        // comes first with 1 unread; ORG5's row follows, titled with its org name, showing its
        // latest message and 2 unread.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        View system = row(rows, 0);
        assertEquals("系统通知", text(system, R.id.messageListitem_mMessage));
        assertEquals("1", text(system, R.id.messageListitem_hintnum));
        View partner = row(rows, 1);
        assertEquals("华东建材贸易有限公司", text(partner, R.id.messageListitem_mTitle));
        assertEquals("线上支付", text(partner, R.id.messageListitem_mMessage));
        assertEquals("2", text(partner, R.id.messageListitem_hintnum));

        partner.performClick();
        // The detail is titled with the partner's name and lists its two messages newest first,
        // each title prefixed with its kind in brackets.
        MessageDetailActivity detail = follow(list, MessageDetailActivity.class);
        assertEquals("华东建材贸易有限公司", text(detail, R.id.tvHeaderCenter));
        RecyclerView msgs = detail.findViewById(R.id.rv_message_detail);
        waitUntil(() -> msgs.getAdapter().getItemCount() == 2);
        assertEquals("[线上支付]线上支付", text(row(msgs, 0), R.id.messageListitem_messageTitle));
        assertEquals("运费3000元已支付", text(row(msgs, 0), R.id.messageListitem_message));
        assertEquals("[新订单]新订单", text(row(msgs, 1), R.id.messageListitem_messageTitle));
        // Opening the detail marks only ORG5's messages read on the server; the system message
        // keeps IsRead 0.
        for (JsonObject m : server.rows("messages")) {
            assertEquals(m.get("OrgID").getAsString().equals("ORG5") ? 1 : 0, m.get("IsRead").getAsInt());
        }

        // Back on the list, ORG5's badge is hidden while the system row's badge stays visible.
        backTo(list);
        waitUntil(() -> row(rows, 1).findViewById(R.id.messageListitem_hintnum).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.messageListitem_hintnum).getVisibility());

        // a long press removes a conversation
        row(rows, 0).performLongClick();
        // Confirming the delete dialog removes the system conversation. With no unread messages
        // left, the bell returns to the plain icon.
        inDialog(d -> d.findViewById(R.id.tvDialogConfirm)).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("华东建材贸易有限公司", text(row(rows, 0), R.id.messageListitem_mTitle));
        backTo(main);
        waitUntil(() -> resId(bell) == R.mipmap.home_message);
    }

    /** Job 7: feedback with text and photos (up to the grid's four slots), submitted and stored. */
    @Test
    public void feedbackWithTextAndPhotosIsSubmitted() throws Exception {
        UserInfoActivity info = userInfo(login());
        click(info, R.id.layout_my_account_info_feedback);
        FeedbackActivity feedback = follow(info, FeedbackActivity.class);
        shadowOf(feedback.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = feedback.findViewById(R.id.rv_photo);
        // Each round taps the last grid item, which is the add tile, chooses the photo option and
        // answers the pick with an 80x60 JPEG. After four rounds the grid holds four photos.
        for (int i = 0; i < 4; i++) {
            row(photos, photos.getAdapter().getItemCount() - 1).findViewById(R.id.iv_pc_feedback_issue_item).performClick();
            clickInDialog(feedback.getString(R.string.select_photo));
            ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
            File img = jpeg(new File(feedback.getCacheDir(), "fb" + i + ".jpg"), 80, 60);
            shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        }
        // four photos fill the grid: the add tile is gone; removing one brings it back
        assertEquals(4, photos.getAdapter().getItemCount());
        // A delete button on item 3 means that slot is a photo, so the grid no longer has an add
        // tile.
        assertEquals(View.VISIBLE, row(photos, 3).findViewById(R.id.iv_pc_feedback_item_del).getVisibility());
        // Deleting the first photo leaves three photos plus the add tile, still four items, but
        // the last one now has no delete button. The looper is idled so the adapter's change is
        // applied first.
        row(photos, 0).findViewById(R.id.iv_pc_feedback_item_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, photos.getAdapter().getItemCount());
        assertEquals(View.GONE, row(photos, 3).findViewById(R.id.iv_pc_feedback_item_del).getVisibility());

        // Empty text is refused locally. Once text is typed, the stored feedback row holds the
        // text, the three remaining images and ORG1 as its org.
        click(feedback, R.id.btn_submit);
        assertEquals(feedback.getString(R.string.feedback_warning_content_empty), ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "回单照片上传太慢");
        click(feedback, R.id.btn_submit);
        waitUntil(feedback::isFinishing);
        JsonObject stored = server.rows("feedback").get(0);
        assertEquals("回单照片上传太慢", stored.get("FeedBackInfo").getAsString());
        assertEquals(3, stored.getAsJsonArray("images").size());
        assertEquals("ORG1", stored.get("ORGID").getAsString());
    }

    /** Job 8: my QR code: the image shown decodes (ZXing) to the org's code from the server. */
    @Test
    public void myQrCodeShowsTheServersCode() throws Exception {
        MainActivity main = login();
        click(main, R.id.iv_qrcode);
        QrMyActivity qr = follow(main, QrMyActivity.class);
        // The screen stores the server's code under my_qr; waiting for that value lets the reply
        // arrive before the name, the badge and the image are read.
        waitUntil(() -> !PrefsHelper.getStringPref(qr, "my_qr", "").isEmpty());
        assertEquals("测试物流有限公司", text(qr, R.id.tv_username));
        assertEquals(R.drawable.img_attested_small, resId((ImageView) qr.findViewById(R.id.img_secure)));
        // The shown bitmap is decoded with ZXing and parsed as JSON. Its orgid, QRCodeID and
        // QRCodeType must match ORG1's code on the server.
        Bitmap shown = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        JsonObject code = JsonParser.parseString(decode(shown)).getAsJsonObject();
        assertEquals("ORG1", code.get("orgid").getAsString());
        assertEquals("QRORG1", code.get("QRCodeID").getAsString());
        assertEquals("10", code.get("QRCodeType").getAsString());
    }

    /** Job 9: scan a code (the scanner's result, decoded by ZXing from an image made here) to add a customer; the scanner's rules on bad, own and repeated codes. */
    @Test
    public void scanningACustomersCodeOpensTheCustomer() throws Exception {
        MainActivity main = login();
        click(main, R.id.iv_scan);
        QRScanActivity scan = follow(main, QRScanActivity.class);

        // A text not in the app's code form gets code_parse_fail at once. Each 2.1-second sleep
        // puts the next result outside the two-second window described below.
        scanned(scan, "https://example.com/not-a-code");
        assertEquals(scan.getString(R.string.code_parse_fail), ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        scanned(scan, "{\"orgid\":\"ORG1\",\"QRCodeID\":\"QRORG1\",\"QRCodeType\":\"10\"}");
        // ORG1's own code is refused by the server with a toast.
        waitUntil(() -> "不能扫描自己的二维码".equals(ShadowToast.getTextOfLatestToast()));
        // a second result within two seconds of the last is taken as the same scan
        scanned(scan, "{\"orgid\":\"ORG5\",\"QRCodeID\":\"QRORG5\",\"QRCodeType\":\"10\"}");
        // The last PutScanQRCode request still names QRORG1, which shows that the ORG5 result
        // given inside the window was never sent.
        assertTrue(server.lastRequest("PutScanQRCode").toString().contains("QRORG1"));
        Thread.sleep(2100);
        // a carrier's code: only drivers and customers are added by scanning
        scanned(scan, "{\"orgid\":\"ORG4\",\"QRCodeID\":\"QRORG4\",\"QRCodeType\":\"10\"}");
        // A carrier's code is refused, and the scanner stays open for another try.
        waitUntil(() -> scan.getString(R.string.shaonly_mychokedriver).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());
        Thread.sleep(2100);
        scanned(scan, "{\"orgid\":\"ORG5\",\"QRCodeID\":\"QRORG5\",\"QRCodeType\":\"10\"}");
        // A customer's code opens the customer screen with its org, its code id and type 3, and
        // finishes the scanner.
        CustomerDetailActivity customer = follow(scan, CustomerDetailActivity.class);
        assertEquals("ORG5", customer.getIntent().getStringExtra("ORGID"));
        assertEquals("QRORG5", customer.getIntent().getStringExtra("QRCodeID"));
        assertEquals(3, customer.getIntent().getIntExtra("type", 0));
        assertTrue(scan.isFinishing());
    }

    /** Job 10: app update: same version silent; a newer patch offered (may wait); a newer minor or a retired installed version forced. */
    @Test
    public void updateOfferedForNewerVersionsOnly() {
        // With the installed version published, no dialog appears, and updateDialog waits its full
        // three seconds before returning null.
        login();
        assertNull(updateDialog());

        // A newer patch gives a dialog with the release notes as its message and a visible cancel
        // button. Accepting it opens the web screen on the download page and closes the dialog.
        server.publishVersion("2.11.6", "修复了已知问题", "https://download.example/qiyun-2.11.6.html");
        MainActivity main = login();
        AlertDialog optional = updateDialog();
        assertEquals("修复了已知问题", shadowOf(optional).getMessage().toString());
        assertEquals(View.VISIBLE, optional.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        optional.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        WebActivity page = follow(main, WebActivity.class);
        assertEquals("https://download.example/qiyun-2.11.6.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(optional.isShowing());

        // A newer minor version gives a dialog with no visible cancel. Accepting it opens the page
        // but the dialog stays up. The earlier dialog is passed as seen, so a stale one still
        // listed is not returned.
        server.publishVersion("2.12.0", "重要更新", "https://download.example/qiyun-2.12.0.html");
        MainActivity main2 = login();
        AlertDialog forced = updateDialog(optional);
        assertTrue(forced.getButton(AlertDialog.BUTTON_NEGATIVE) == null || forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://download.example/qiyun-2.12.0.html", follow(main2, WebActivity.class).getIntent().getStringExtra("url"));
        assertTrue(forced.isShowing());

        // Only a patch is published now, but the installed version is retired, so the update must
        // still be forced. Both earlier dialogs are excluded from the search.
        server.publishVersion("2.11.6", "修复了已知问题", "https://download.example/qiyun-2.11.6.html");
        server.retireVersion("2.11.5");
        login();
        AlertDialog retired = updateDialog(optional, forced);
        assertTrue(retired.getButton(AlertDialog.BUTTON_NEGATIVE) == null || retired.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
    }

    /** Job 11: call the hotline (on-the-way tab of a non-VIP org) and a driver (scanned): the call intent with the number. */
    @Test
    public void callHotlineAndDriver() throws Exception {
        MainActivity main = login();
        // CALL_PHONE is granted so the screen can start ACTION_CALL directly.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.tab_ontheway);
        waitUntil(() -> "13900000000".equals(text(main, R.id.normal_phone_num)));
        // The hotline button shows a dialog titled with the number; confirming it must start
        // ACTION_CALL with a tel: URI for that number.
        click(main, R.id.normal_search_button);
        assertEquals("13900000000", ((TextView) inDialog(d -> d.findViewById(R.id.dialog_base_title))).getText().toString());
        inDialog(d -> d.findViewById(R.id.dialog_base_confirm)).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());

        click(main, R.id.tab_me);
        click(main, R.id.iv_scan);
        QRScanActivity scan = follow(main, QRScanActivity.class);
        // ORG3's code belongs to a driver, so the scanner opens the driver detail for user U3.
        scanned(scan, "{\"orgid\":\"ORG3\",\"QRCodeID\":\"QRORG3\",\"QRCodeType\":\"10\"}");
        DriverDetailNewActivity driver = follow(scan, DriverDetailNewActivity.class);
        assertEquals("U3", driver.getIntent().getStringExtra("DriverID"));
        // The phone click is repeated on each poll, and the dialog is re-read each time, until one
        // is titled with the driver's number.
        waitUntil(() -> {
            driver.findViewById(R.id.img_phone).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View title = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_title);
            return title != null && "13800000003".equals(((TextView) title).getText().toString());
        });
        Dialog driverCall = ShadowDialog.getLatestDialog();
        driverCall.findViewById(R.id.dialog_base_confirm).performClick();
        assertEquals("tel:13800000003", shadowOf(driver).getNextStartedActivity().getDataString());
    }

    /** Job 12: the log-in screen's agreement and privacy links open the pages in a web view; the contract forms open in the PDF viewer. */
    @Test
    public void agreementAndPrivacyPagesOpen() {
        // The log-in screen is launched directly, without logging in.
        LoginActivity login = launch(LoginActivity.class);
        TextView links = login.findViewById(R.id.tv_cert);
        Spanned text = (Spanned) links.getText();
        // the first characters of the cert text link the agreement, the last ones the privacy page: one link under each
        int[] at = {text.length() - login.getString(R.string.cert).length(), text.length() - 1};
        String[] pages = new String[2];
        for (int i = 0; i < 2; i++) {
            ClickableSpan[] spans = text.getSpans(at[i], at[i] + 1, ClickableSpan.class);
            assertEquals(1, spans.length);
            spans[0].onClick(links);
            SignupCertActivity cert = follow(login, SignupCertActivity.class);
            // Each web view must have loaded exactly the url it was started with: the agreement
            // ends in /agreement2 and the privacy page in /index1.html.
            pages[i] = shadowOf((WebView) cert.findViewById(R.id.wv_eula)).getLastLoadedUrl();
            assertEquals(cert.getIntent().getStringExtra("url"), pages[i]);
        }
        assertTrue(pages[0].endsWith("/agreement2"));
        assertTrue(pages[1].endsWith("/index1.html"));

        // the credit rules link the contract forms, shown by the PDF viewer
        server.approveRoadPermit("ORG4", true);
        MainActivity main = loginAs("13800000004");
        waitUntil(() -> PrefsHelper.getIntPref(main, "road_trans_permit_state", 0) == 2);
        click(main, R.id.tv_credit_line);
        CreditInfomationActivity credit = follow(main, CreditInfomationActivity.class);
        assertEquals(0, credit.getIntent().getIntExtra("state", -1));
        click(credit, R.id.layoutApplyMartial);
        CheckCreditApplyRuleActivity rules = follow(credit, CheckCreditApplyRuleActivity.class);
        TextView forms = rules.findViewById(R.id.tv_html_content_1);
        // The rules text carries three links: the agency contract, the e-account form and the seal
        // paper. Each opens the PDF viewer with that title, and its page counter reads 1/3, 1/2
        // and 1/1.
        ClickableSpan[] pdfs = ((Spanned) forms.getText()).getSpans(0, forms.length(), ClickableSpan.class);
        assertEquals(3, pdfs.length);
        shadowOf(rules.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int[] pageCounts = {3, 2, 1};
        int[] titles = {R.string.contract_of_agency, R.string.e_account, R.string.seal_paper};
        for (int i = 0; i < 3; i++) {
            pdfs[i].onClick(forms);
            PdfReaderActivity pdf = follow(rules, PdfReaderActivity.class);
            assertEquals(rules.getString(titles[i]), text(pdf, R.id.tv_header_center));
            // i is copied into pagesOf because the lambda can only capture effectively final
            // locals.
            int pagesOf = pageCounts[i];
            waitUntil(() -> ("1/" + pagesOf).equals(text(pdf, R.id.tv_pages)));
        }
    }

    /** The Me tab's credit-line entry runs the server's states through its gates before any credit screen: permit missing, org refused. */
    @Test
    public void creditLineEntryIsGatedByPermitAndVerification() {
        // A VIP end date set on the server gives ORG4 the gold VIP icon and the expiry line on the
        // info screen.
        server.setOrgVip("ORG4", "2099-12-31");
        MainActivity main = loginAs("13800000004");
        waitUntil(() -> "顺达运输有限公司".equals(text(main, R.id.tv_company_name)));
        assertEquals("13800000004", text(main, R.id.tv_username));
        assertEquals(R.mipmap.vip_gold, resId((ImageView) main.findViewById(R.id.iv_vip_state)));
        UserInfoActivity info = userInfo(main, "13800000004");
        assertEquals(info.getString(R.string.user_info_vip_expired_date, "2099-12-31"), text(info, R.id.tv_my_account_info_vip_date));

        // With no permit the credit line shows a guide dialog. The loop idles the main looper and
        // checks every shown AlertDialog's message against the guide text, giving up after five
        // seconds, which makes assertNotNull fail.
        click(main, R.id.tv_credit_line);
        AlertDialog guide = null;
        long end = System.currentTimeMillis() + 5000;
        while (guide == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()
                        && main.getString(R.string.road_permit_guide_msg).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                    guide = (AlertDialog) d;
                }
            }
        }
        assertNotNull(guide);
        // The guide's positive button leads to the permit screen.
        guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        follow(main, RoadTransportPermitActivity.class);

        // Once ORG4's verification is refused, the credit line shows the refusal first. Its verify
        // button opens company verification with type 1, and the Me tab's icon turns to not
        // authenticated.
        server.approveOrgVerification("ORG4", false);
        click(main, R.id.tv_credit_line);
        inDialog(d -> withText(d.getWindow().getDecorView(), main.getString(R.string.alert_unpass)));
        clickInDialog(main.getString(R.string.verify));
        assertEquals(1, follow(main, CompanyVerifyActivity.class).getIntent().getIntExtra("type", 0));
        assertEquals(R.mipmap.ic_not_auth, resId((ImageView) main.findViewById(R.id.iv_verify_state)));
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity loginAs(String phone) {
        // All fixture users share PASSWORD.
        return loginAs(phone, PASSWORD);
    }

    private MainActivity loginAs(String phone, String password) {
        // The agreement check is clicked before the log-in button, and the main screen that
        // follows is returned.
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.image_cert_check);
        click(login, R.id.tv_btn_login);
        return follow(login, MainActivity.class);
    }

    private UserInfoActivity userInfo(MainActivity main) {
        return userInfo(main, PHONE);
    }

    private UserInfoActivity userInfo(MainActivity main, String phone) {
        // Waits until the main screen shows this phone and the server has seen GetUserInfo, then
        // opens settings and waits until its phone row is filled.
        waitUntil(() -> phone.equals(text(main, R.id.tv_user_phone)) && server.lastRequest("GetUserInfo") != null);
        click(main, R.id.img_setting);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        waitUntil(() -> !text(info, R.id.tv_my_account_info_phone).isEmpty());
        return info;
    }

    /** A JPEG of the size given, written with the JDK's image writer. */
    private static File jpeg(File file, int width, int height) throws Exception {
        // Red grows with x and green with y, using integer division. For 300x200, pixel (150, 100)
        // gets 127 in both, and x = 299 gives 299*255/300 = 254, so 255 is never reached.
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                img.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8);
            }
        }
        // The parent folder is created first, because the crop and camera output paths can point
        // into folders that do not exist yet.
        file.getParentFile().mkdirs();
        // ImageIO writes the JPEG; if no writer handles the format it returns false and writes
        // nothing.
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** Takes a photo for the side clicked: the camera screen writes its file, then answers OK. */
    private static void photo(RoadTransportPermitActivity permit, int side) throws Exception {
        click(permit, side);
        ShadowActivity.IntentForResult camera = shadowOf(permit).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera screen passes its output path in outputFilePath. The JPEG is written there
        // before OK is returned with no data, so the permit screen finds the file at that path.
        jpeg(new File(camera.intent.getStringExtra("outputFilePath")), 340, 200);
        shadowOf(permit).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The scanner's result callback gets what ZXing decodes from a QR image of the text. */
    private static void scanned(QRScanActivity scan, String text) throws Exception {
        // The text is encoded as a 200x200 matrix and laid out row by row: index y * width + x,
        // black 0xff000000 for set modules, white 0xffffffff otherwise.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                px[y * m.getWidth() + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        // Reading the image back gives a real ZXing Result, as a scanner would deliver it.
        Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(m.getWidth(), m.getHeight(), px))));
        // resultCallback is private, so reflection reads the scanner's own callback, which is then
        // called as if the camera had found the code.
        Field f = QRScanActivity.class.getDeclaredField("resultCallback");
        f.setAccessible(true);
        ((BarcodeCallback) f.get(scan)).barcodeResult(new BarcodeResult(result, null));
        // Idling runs the work the callback posted, so the caller can check toasts and screens
        // right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR code in the bitmap (a pure code on white, as the screen shows it). */
    private static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The bitmap's ARGB pixels are copied into an array, because RGBLuminanceSource reads a
        // plain int array.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        // PURE_BARCODE tells the reader the image holds only the code, which matches how the
        // screen draws it.
        return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The update dialog that the main screen shows after log-in (null when none). */
    private static AlertDialog updateDialog(AlertDialog... seen) {
        // Polls for up to three seconds, idling the main looper and sleeping 20 ms between rounds.
        // A shown AlertDialog titled update_dialog_title counts only if it is not among those in
        // seen.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && !java.util.Arrays.asList(seen).contains(d)
                        && QiyunApplication.getInstance().getString(R.string.update_dialog_title).equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                    return (AlertDialog) d;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Being interrupted fails the test instead of ending the wait early.
                throw new AssertionError(e);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        // Throws if id is not found under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JsonObject org(String id) {
        // A linear search by ORGID over the server's org rows; returns null when none matches.
        for (JsonObject o : server.rows("orgs")) {
            if (id.equals(o.get("ORGID").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The screen comes to the front again (the one above it has closed). */
    private static void backTo(Activity activity) {
        // Pause and then resume replay what happens when a screen returns to the front, so its
        // onResume work runs. Idling then lets that work's posted tasks run.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int imgTab(int i) {
        // The order matches the ids array in the first test; an index outside 0..4 throws.
        return new int[]{R.id.img_tab_start, R.id.img_tab_carriage, R.id.img_tab_ontheway, R.id.img_tab_unpaid, R.id.img_tab_me}[i];
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first fragment placed in R.id.content that is not hidden, or null if there
        // is none; the tabs are shown and hidden rather than replaced.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.content && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static int resId(ImageView v) {
        // Robolectric's drawable shadow records the resource id the drawable was created from.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private JsonObject user(String id) {
        // A linear search by UserID over the server's user rows; returns null when none matches.
        for (JsonObject u : server.rows("users")) {
            if (id.equals(u.get("UserID").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** Clicks the view with that text in the dialog on screen. */
    private static void clickInDialog(String label) {
        // The view is searched for in the dialog's whole decor view, and the looper is idled after
        // the click so the click's posted work runs.
        inDialog(d -> withText(d.getWindow().getDecorView(), label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View v, String label) {
        // Depth-first search that returns the first TextView in child order whose text equals
        // label exactly, or null.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
