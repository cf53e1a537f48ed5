/*
 * Drives start-up, log-in, sign-up and company verification end to end, each test starting from
 * the welcome, launch or log-in screen with the base class's fresh server and preferences. Screens
 * move on either through next, which only reads the intent a screen asked for, or through follow,
 * which also launches it; results go back through deliverResult. The assertions check both the
 * screens reached and the rows and requests the server recorded, so the fields the app sends are
 * covered as well as its navigation. The OCR instance is told what to recognise for each case and
 * reset after every test, and the captcha page is passed by calling its script bridge through
 * reflection.
 */
package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.ui.ChildAccountActivity;
import com.evlatra.qiyunlogistics.ui.CompanyVerifyActivity;
import com.evlatra.qiyunlogistics.ui.CompanyVerifyIDActivity;
import com.evlatra.qiyunlogistics.ui.CompanyVerifyLicenceActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceLoadingActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.PingAnInsuranceActivity;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.SignupActivity;
import com.evlatra.qiyunlogistics.ui.SignupCertActivity;
import com.evlatra.qiyunlogistics.ui.SignupCompleteActivity;
import com.evlatra.qiyunlogistics.ui.SplashActivity;
import com.evlatra.qiyunlogistics.ui.TianyuWebActivity;
import com.evlatra.qiyunlogistics.ui.UserInfoActivity;
import com.evlatra.qiyunlogistics.ui.ValidatePhoneActivity;
import com.evlatra.qiyunlogistics.ui.WelcomeActivity;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

/** Start, log-in and sign-up jobs, each from the program's start against the server replacement. */
public class StartJobsTest extends AppTest {

    @Test
    public void startRestoresSessionOrOpensLaunchScreen() {
        // a first run shows the intro pages
        PrefsHelper.putBooleanPref(app(), "first_run_key", true);
        // next reads the request without launching the intro pages; only the class asked for is
        // compared.
        assertStarted(SplashActivity.class, next(launch(WelcomeActivity.class)));
        // a later run without a session opens the launch screen
        PrefsHelper.putBooleanPref(app(), "first_run_key", false);
        assertStarted(InsuranceLoadingActivity.class, next(launch(WelcomeActivity.class)));
        // a session left from an earlier run that the server no longer knows: back to log-in, the session dropped
        PrefsHelper.putBooleanPref(app(), "is_login", true);
        // Both stored keys are made up, so the server does not know this session.
        PrefsHelper.putStringPref(app(), "session_key", "old-key");
        PrefsHelper.putStringPref(app(), "SessionID", "old-id");
        WelcomeActivity stale = launch(WelcomeActivity.class);
        // The welcome screen finishes once the server's refusal is handled; waiting for that keeps
        // the log-in request from being read too early.
        waitUntil(stale::isFinishing);
        assertStarted(LoginActivity.class, next(stale));
        // A default of true makes this pass only when the flag was stored as false, not when it is
        // missing.
        assertFalse(PrefsHelper.getBooleanPref(app(), "is_login", true));
        // Empties the queue of start requests, which next reads from any screen, so assertStarted
        // below sees only requests made after this point.
        drain();
        // a saved session goes straight to the main screen with the profile the server holds
        assertStarted(MainActivity.class, logIn(agreed(launch(LoginActivity.class)), PHONE, PASSWORD));
        // The log-in just above stored a session, so this start goes straight to the main screen.
        assertStarted(MainActivity.class, next(launch(WelcomeActivity.class)));
        assertEquals("测试物流有限公司", PrefsHelper.getStringPref(app(), "orgname_key", ""));
        assertEquals("ORG1", PrefsHelper.getStringPref(app(), "orgid_key", ""));
    }

    @Test
    public void launchScreenAndIntroPages() {
        // the launch screen's two actions: insure (from the launch screen) and log in
        InsuranceLoadingActivity loading = launch(InsuranceLoadingActivity.class);
        // The launch screen asks for the insurance screen and passes an extra named enter.
        click(loading, R.id.tv_insure);
        Intent insure = next(loading);
        assertStarted(PingAnInsuranceActivity.class, insure);
        // The extra must be 1; the default 0 would show that it was missing.
        assertEquals(1, insure.getIntExtra("enter", 0));
        // A second launch screen, so the log-in request is the only one this instance makes.
        InsuranceLoadingActivity again = launch(InsuranceLoadingActivity.class);
        click(again, R.id.tv_protocol);
        assertStarted(LoginActivity.class, next(again));

        // intro pages on a first run: four pages, the exit buttons only on the last one
        PrefsHelper.putBooleanPref(app(), "first_run_key", true);
        SplashActivity splash = follow(launch(WelcomeActivity.class), SplashActivity.class);
        ViewPager pager = splash.findViewById(R.id.vp_splash);
        // The pager holds four pages, and before moving on none of them shows its exit button.
        assertEquals(4, pager.getAdapter().getCount());
        assertNull(visibleExit(pager));
        // Index 3 is the last of the four pages, with no animation.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // visibleExit has asserted that exactly this one button shows on the last page.
        visibleExit(pager).performClick();
        assertStarted(LoginActivity.class, next(splash));
        // seen once: the next start opens the launch screen
        assertFalse(PrefsHelper.getBooleanPref(app(), "first_run_key", true));
        assertStarted(InsuranceLoadingActivity.class, next(launch(WelcomeActivity.class)));
    }

    @Test
    public void logInWithPasswordOrSmsCode() throws Exception {
        LoginActivity login = agreed(launch(LoginActivity.class));
        type(login, R.id.et_phone, PHONE);
        // A three-character password keeps the log-in button disabled.
        type(login, R.id.et_password, "123");
        assertFalse(login.findViewById(R.id.tv_btn_login).isEnabled());
        // a wrong password is refused with the server's message
        type(login, R.id.et_password, "654321");
        // The password is long enough now, so the button is on and the request goes out.
        click(login, R.id.tv_btn_login);
        // Waits until a shown TextView carries the server's refusal text.
        waitUntil(() -> shows(login, "用户名或密码错误"));
        // A refused log-in asks for no screen.
        assertNull(shadowOf(login).peekNextStartedActivity());
        // the right one: a random string first, then hash(hash(password) + random string)
        assertStarted(MainActivity.class, logIn(login, PHONE, PASSWORD));
        // The random-string request sends the login name as a form field.
        assertEquals(PHONE, server.lastRequest("PostRandomString").getAsJsonObject("form").get("LoginName").getAsString());
        String pwd = server.lastRequest("PostAppCarrierLogin").getAsJsonObject("json").get("Pwd").getAsString();
        // Thirty-two lowercase hex characters; that it differs from the plain hash of the password
        // shows the random string was mixed in.
        assertTrue(pwd.matches("[0-9a-f]{32}"));
        assertNotEquals(CryptoUtil.hash(PASSWORD), pwd);
        List<JsonObject> sessions = server.rows("sessions");
        // The app keeps the key of the newest session the server created.
        assertEquals(sessions.get(sessions.size() - 1).get("SessionKey").getAsString(), PrefsHelper.getStringPref(app(), "session_key", ""));

        // by SMS code, another account: the captcha page comes before any code is sent
        LoginActivity sms = agreed(launch(LoginActivity.class));
        click(sms, R.id.tv_val_title);
        // page finds the pager page holding the code button; reading the phone field inside it
        // takes that page's own field, since both pages have one with this id.
        View page = page(sms, R.id.tv_code);
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000002");
        View send = page.findViewById(R.id.tv_code);
        // The send button is on once a phone number is typed.
        assertTrue(send.isEnabled());
        send.performClick();
        // No code has been sent yet: the tap only opened the captcha page.
        assertNull(server.lastSmsCode("13800000002"));
        passCaptcha(sms, "ticket-sms", "13800000002");
        // The ticket that the captcha page reported is the one sent with the SMS code request.
        assertEquals("ticket-sms", server.lastRequest("PostLoginSmsVerifyCode").getAsJsonObject("json").get("Ticket").getAsString());
        type(sms, R.id.et_code, server.lastSmsCode("13800000002"));
        // A phone and a code are enough to turn the log-in button on on this page.
        assertTrue(sms.findViewById(R.id.tv_btn_login).isEnabled());
        click(sms, R.id.tv_btn_login);
        assertStarted(MainActivity.class, next(sms));
        // The phone number of the account that logged in by code is stored as the user name.
        assertEquals("13800000002", PrefsHelper.getStringPref(app(), "username_key", ""));
    }

    @Test
    public void firstLogInCompletesChildAccountAndPhone() {
        // a child account without a phone sets its phone and password first
        LoginActivity login = agreed(launch(LoginActivity.class));
        // A login name instead of a phone number: this account has no phone yet, so log-in goes to
        // the child account screen.
        type(login, R.id.et_phone, "yunsub01");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_btn_login);
        ChildAccountActivity child = follow(login, ChildAccountActivity.class);
        type(child, R.id.et_phone, "13900000077");
        click(child, R.id.tv_send_code);
        // The code request goes out after a server round trip, so the test waits for the code
        // before typing it.
        waitUntil(() -> server.lastSmsCode("13900000077") != null);
        type(child, R.id.et_sms_code, server.lastSmsCode("13900000077"));
        type(child, R.id.et_password, "abc123");
        // The confirmation differs from the password by one character, so submitting shows the
        // mismatch toast and the screen stays.
        type(child, R.id.et_confirm_password, "abc124");
        click(child, R.id.btn_submit);
        assertEquals(app().getString(R.string.msg_error_password_not_match), ShadowToast.getTextOfLatestToast());
        type(child, R.id.et_confirm_password, "abc123");
        click(child, R.id.btn_submit);
        // A matching confirmation lets the screen submit and finish once the server accepts.
        waitUntil(child::isFinishing);
        deliverResult(login, child);
        // The result from the child screen makes log-in clear the password field, so the old
        // password is not reused.
        assertEquals("", text(login, R.id.et_password));
        JsonObject user = user("yunsub01");
        // The server now holds the new phone and the state value compared below.
        assertEquals("13900000077", user.get("Phone").getAsString());
        assertEquals("1", user.get("PhoneState").getAsString());
        // The new password works on the same log-in screen.
        assertStarted(MainActivity.class, logIn(login, "yunsub01", "abc123"));

        // a phone never validated on this device: a code is sent as the screen opens
        LoginActivity login2 = agreed(launch(LoginActivity.class));
        type(login2, R.id.et_phone, "13800000008");
        type(login2, R.id.et_password, PASSWORD);
        click(login2, R.id.tv_btn_login);
        ValidatePhoneActivity validate = follow(login2, ValidatePhoneActivity.class);
        // The code is asked for as the validation screen opens, with no tap, so the test only
        // waits for it.
        waitUntil(() -> server.lastSmsCode("13800000008") != null);
        type(validate, R.id.et_verify_code, server.lastSmsCode("13800000008"));
        click(validate, R.id.btn_check);
        assertStarted(MainActivity.class, next(validate));
        // The log-in screen finishes as well once validation has opened the main screen.
        waitUntil(login2::isFinishing);
        assertEquals("1", user("13800000008").get("LoginState").getAsString());
        // the session stored after it opens the main screen on the next start
        assertStarted(MainActivity.class, next(launch(WelcomeActivity.class)));
    }

    @Test
    public void signUpOrganisationThenLogIn() {
        // Launched without agreed(), since sign-up has its own agreement box.
        LoginActivity login = launch(LoginActivity.class);
        SignupActivity signup = openSignup(login, "新启物流有限公司", "xinqi01", "13900000101");
        // Every field is filled, yet sign-up stays off until the agreement box is ticked.
        assertFalse(signup.findViewById(R.id.btn_signup).isEnabled());
        // the agreement page opens from the text beside the box
        clickSpan(signup, R.id.tv_cert, 0);
        SignupCertActivity cert = follow(signup, SignupCertActivity.class);
        // The agreement page's header shows the sign-up agreement title.
        assertEquals(app().getString(R.string.str_sg_signup_agreement), text(cert, R.id.tv_header_center));
        click(signup, R.id.img_cert_check);
        type(signup, R.id.et_pass_confirm, "abc124");
        click(signup, R.id.btn_signup);
        // The mismatched confirmation is refused in the app: no register request reached the
        // server.
        assertEquals(app().getString(R.string.error_pass_confirm_notsame), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("PostRegister"));
        type(signup, R.id.et_pass_confirm, "abc123");
        click(signup, R.id.btn_signup);
        // With the agreement ticked and matching passwords, sign-up opens the company verification
        // screen.
        CompanyVerifyActivity verify = follow(signup, CompanyVerifyActivity.class);
        // verification later: the account name is shown, then back to log-in
        click(verify, R.id.tvSkip);
        SignupCompleteActivity done = follow(verify, SignupCompleteActivity.class);
        // The completion screen's account text ends with the new account name.
        assertTrue(text(done, R.id.tv_account).endsWith("xinqi01"));
        click(done, R.id.back_to_login);
        // back_to_login finishes the completion screen; the first log-in screen is reused below.
        assertTrue(done.isFinishing());
        // agreed ticks the box now, since it was never ticked on this log-in screen.
        assertStarted(MainActivity.class, logIn(agreed(login), "xinqi01", "abc123"));
        JsonObject org = org("xinqi01");
        assertEquals("新启物流有限公司", org.get("ORGName").getAsString());
        // The org was created under the company name typed at sign-up, with its verification state
        // still at 0.
        assertEquals(0, org.get("OrgAuthState").getAsInt());
    }

    @Test
    public void companyVerificationFromPhotosReadByOcr() {
        // the back office turned the org's verification down: the profile offers it again
        server.approveOrgVerification("ORG1", false);
        // The refusal is set on the server before log-in, so the profile the app receives already
        // carries it.
        MainActivity main = login();
        // Waits until the stored org state matches what the server sent, since the profile screen
        // reads it from there.
        waitUntil(() -> PrefsHelper.getIntPref(app(), "orgauthstate_key", 0) == 3);
        click(main, R.id.img_setting);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        assertEquals(app().getString(R.string.user_info_company_unauthentication), text(info, R.id.tv_my_account_info_v));
        // The company row opens the verification form again because the org's verification was
        // refused.
        click(info, R.id.layout_my_account_info_company);
        CompanyVerifyActivity verify = follow(info, CompanyVerifyActivity.class);

        // the licence photo while OCR is unavailable: its fields unread, the licence screen keeps the user
        click(verify, R.id.imgBusinessLicence);
        CompanyVerifyLicenceActivity licence = follow(verify, CompanyVerifyLicenceActivity.class);
        // The camera screen finishes as soon as it is launched; deliverResult asserts this and
        // hands its result back.
        click(licence, R.id.ll_upload_licence);
        deliverResult(licence, follow(licence, CameraActivity.class));
        // With nothing recognised, the licence screen shows the OCR error toast.
        waitUntil(() -> app().getString(R.string.toast_ocr_error).equals(ShadowToast.getTextOfLatestToast()));
        click(licence, R.id.btn_confirm);
        // Confirming without a read licence is refused, and the screen stays open.
        assertEquals(app().getString(R.string.toast_ocr_no_licence_img), ShadowToast.getTextOfLatestToast());
        assertFalse(licence.isFinishing());
        // read: the credit code goes before the older licence code
        OCR.getInstance().setRecognized(new IDCardResult("张运", "110101198001010011", "20351231"),
                new OcrResponseResult(licenceJson("91110105MA01ABCD2X", "110105012345678", "测试物流有限公司", "北京市朝阳区建国路1号", "张运")));
        // From here the OCR answers with the results set above: an ID card result, and the licence
        // fields as JSON.
        click(licence, R.id.ll_upload_licence);
        deliverResult(licence, follow(licence, CameraActivity.class));
        click(licence, R.id.btn_confirm);
        deliverResult(verify, licence);
        // The credit code was chosen over the older licence code, though the JSON held both.
        assertEquals("91110105MA01ABCD2X", text(verify, R.id.etLicence));
        assertEquals("北京市朝阳区建国路1号", text(verify, R.id.etAddress));

        // ID card: the number from the front side, the expiry date from the back; one side alone is refused
        click(verify, R.id.imgIdLicence);
        CompanyVerifyIDActivity id = follow(verify, CompanyVerifyIDActivity.class);
        // ll_upload_back opens the camera with contentType IDCardFront, and ll_upload_front below
        // opens it with IDCardBack; the test goes by what the camera receives.
        click(id, R.id.ll_upload_back);
        CameraActivity front = follow(id, CameraActivity.class);
        assertEquals("IDCardFront", front.getIntent().getStringExtra("contentType"));
        deliverResult(id, front);
        click(id, R.id.btn_confirm);
        // Only one side has been read, so confirming is refused.
        assertEquals(app().getString(R.string.toast_id_info_error), ShadowToast.getTextOfLatestToast());
        // a back side whose date is misread is refused, and so is a confirm after it
        OCR.getInstance().setRecognized(new IDCardResult("张运", "110101198001010011", "2035123"), null);
        // The date set just above has seven digits, one short of the eight in 20351231, so the
        // back side counts as misread.
        click(id, R.id.ll_upload_front);
        deliverResult(id, follow(id, CameraActivity.class));
        assertEquals(app().getString(R.string.toast_ocr_error), ShadowToast.getTextOfLatestToast());
        click(id, R.id.btn_confirm);
        // The misread side was not kept, so confirming is still refused.
        assertEquals(app().getString(R.string.toast_id_info_error), ShadowToast.getTextOfLatestToast());
        OCR.getInstance().setRecognized(new IDCardResult("张运", "110101198001010011", "20351231"), null);
        // The eight-digit date 20351231 is read this time and shown below as 2035-12-31.
        click(id, R.id.ll_upload_front);
        CameraActivity back = follow(id, CameraActivity.class);
        assertEquals("IDCardBack", back.getIntent().getStringExtra("contentType"));
        deliverResult(id, back);
        click(id, R.id.btn_confirm);
        // The ID screen finishes on confirm, and its result fills the form's ID fields.
        deliverResult(verify, id);
        assertEquals("110101198001010011", text(verify, R.id.etLegalId));
        assertEquals("2035-12-31", text(verify, R.id.tvLegalIdValidDate));

        type(verify, R.id.etPhone, PHONE);
        click(verify, R.id.btnConfirmMain);
        // The form finishes once the server has accepted the submission.
        waitUntil(verify::isFinishing);
        // Each field the form sent is read back from the recorded request and compared with the
        // OCR results and the typed phone.
        JsonObject sent = server.lastRequest("PostORGAuthentication").getAsJsonObject("json");
        assertEquals("测试物流有限公司", sent.get("ORGName").getAsString());
        assertEquals("91110105MA01ABCD2X", sent.get("BusinessLicenseCode").getAsString());
        assertEquals("北京市朝阳区建国路1号", sent.get("BusinessAddress").getAsString());
        assertEquals("张运", sent.get("LegalPersonName").getAsString());
        assertEquals("110101198001010011", sent.get("LegalPersonICCode").getAsString());
        assertEquals("2035-12-31", sent.get("LegalPersonICExpirationDate").getAsString());
        assertEquals(PHONE, sent.get("LegalPersonPhone").getAsString());
        JsonObject org = org(PHONE);
        assertEquals(1, org.get("OrgAuthState").getAsInt());
        JsonObject stored = org.getAsJsonObject("authentication");
        for (String img : new String[]{"BusinessLicenseImg", "LegalPersonICImgFront", "LegalPersonICImgBack"}) {
            // Each photo was uploaded before the submission, so the stored value is a URL on this
            // server.
            assertTrue(img, stored.get(img).getAsString().startsWith(server.baseUrl()));
        }
        // back on the profile: pending, and the company row no longer opens the form
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(info);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(info);
        waitUntil(() -> app().getString(R.string.user_info_authenticating).equals(text(info, R.id.tv_my_account_info_v)));
        // While verification is pending, the company row is disabled.
        assertFalse(info.findViewById(R.id.layout_my_account_info_company).isEnabled());
    }

    // ---------------------------------------------------------------- steps

    @After
    public void ocrUnavailableAgain() {
        // Null results make OCR fail again, so no test sees results set by another.
        OCR.getInstance().setRecognized(null, null);
    }

    /** The licence fields as the OCR service answers them, under the keys the app reads. */
    private static String licenceJson(String creditCode, String licenceCode, String company, String address, String legal) {
        // The keys are the app's own string resources, so the JSON uses whatever labels the app
        // looks up; keys and values pair by index.
        int[] keys = {R.string.security_number, R.string.licence_code, R.string.company_name, R.string.company_address, R.string.legal};
        String[] values = {creditCode, licenceCode, company, address, legal};
        JsonObject words = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("words", values[i]);
            // Each field becomes an object with one words property, under its label inside
            // words_result.
            words.add(app().getString(keys[i]), w);
        }
        JsonObject result = new JsonObject();
        result.add("words_result", words);
        return result.toString();
    }

    /** From the log-in screen's sign-up link: the form filled, the SMS code received after the captcha; agreement not yet ticked. */
    private SignupActivity openSignup(LoginActivity login, String company, String account, String phone) {
        clickSpan(login, R.id.tv_signUp, 0);
        SignupActivity signup = follow(login, SignupActivity.class);
        type(signup, R.id.et_com_name, company);
        type(signup, R.id.et_account_name, account);
        type(signup, R.id.et_phone, phone);
        click(signup, R.id.tv_verify);
        // The ticket is built from the phone, so each sign-up sends its own.
        passCaptcha(signup, "ticket-" + phone, phone);
        type(signup, R.id.et_phone_val, server.lastSmsCode(phone));
        type(signup, R.id.et_pass, "abc123");
        type(signup, R.id.et_pass_confirm, "abc123");
        return signup;
    }

    /** The captcha page that the screen opened reports a pass (as its script does on the user's tap); waits for the SMS code. */
    private void passCaptcha(Activity caller, String ticket, final String phone) {
        TianyuWebActivity web = follow(caller, TianyuWebActivity.class);
        // The bridge object that the page registered under the name android.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.mWeb)).getJavascriptInterface("android");
        try {
            Method handle = bridge.getClass().getMethod("handleData", String.class);
            // Made accessible, so the call works even when the bridge's class is not public.
            handle.setAccessible(true);
            // A JSON answer with ret 0 and the given ticket; randstr is r plus the ticket's
            // length, so ticket-sms gives r10.
            handle.invoke(bridge, "{\"ret\":0,\"ticket\":\"" + ticket + "\",\"randstr\":\"r" + ticket.length() + "\"}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The captcha page has finished after the bridge call, otherwise deliverResult fails; its
        // result goes to the caller, which then asks for the code.
        deliverResult(caller, web);
        waitUntil(() -> server.lastSmsCode(phone) != null);
    }

    private static LoginActivity agreed(LoginActivity login) {
        click(login, R.id.image_cert_check);
        return login;
    }

    /** Logs in by password on the given screen (agreement already ticked); answers the screen it started. */
    private static Intent logIn(LoginActivity login, String name, String password) {
        type(login, R.id.et_phone, name);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_btn_login);
        // Returns the intent without launching it, so callers only compare the class.
        return next(login);
    }

    private JsonObject user(String name) {
        for (JsonObject u : server.rows("users")) {
            // Matches the login name or the phone, so a phone number also finds an account.
            if (name.equals(u.get("LoginName").getAsString()) || name.equals(u.get("Phone").getAsString())) {
                return u;
            }
        }
        throw new AssertionError("no user " + name);
    }

    private JsonObject org(String userName) {
        // The org is found through the user's org id as the server records it.
        String orgId = server.orgIdOf(userName);
        for (JsonObject o : server.rows("orgs")) {
            if (o.get("ORGID").getAsString().equals(orgId)) {
                return o;
            }
        }
        throw new AssertionError("no org for " + userName);
    }

    // ---------------------------------------------------------------- screen helpers

    private static QiyunApplication app() {
        return QiyunApplication.getInstance();
    }

    /** The next screen asked for (from any screen), without starting it. */
    private static Intent next(final Activity from) {
        // Start requests are kept in one queue, so this sees requests made by any screen, not only
        // by this one.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Removes the request, so the next call returns the one after it.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void drain() {
        // Each call removes one request, so the empty loop runs until the queue is empty.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drop screens asked for by earlier steps
        }
    }

    private static void assertStarted(Class<?> expected, Intent intent) {
        // Compares by class name, so a screen that was asked for but never launched can be
        // checked.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static void clickSpan(Activity activity, int id, int index) {
        TextView view = activity.findViewById(id);
        // All clickable spans over the whole text, in the order getSpans gives them; index picks
        // one.
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), ClickableSpan.class);
        // The span's click runs directly, with no touch on the text.
        spans[index].onClick(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager page that holds the given view. */
    private static View page(Activity activity, int id) {
        ViewGroup pager = activity.findViewById(R.id.vp_login_edit);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each child of the pager is one page, and the first page that holds the id is
            // returned.
            if (pager.getChildAt(i).findViewById(id) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page with " + activity.getResources().getResourceEntryName(id));
    }

    /** The intro pages' exit button that shows, or null. */
    private static View visibleExit(ViewGroup pager) {
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btn_splash);
            if (b != null && b.getVisibility() == View.VISIBLE) {
                // Fails when two pages show the exit button at once.
                assertNull("more than one exit button shows", shown);
                shown = b;
            }
        }
        return shown;
    }

    private static boolean shows(Activity activity, String text) {
        // isShown also needs every parent to be visible, so text on a hidden view does not count.
        return anyIn(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown());
    }
}
