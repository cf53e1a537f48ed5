/*
 * Adjusts the status bar's color, icon darkness and transparency across API levels and vendor
 * ROMs. setStatusBarColorImpl is the main entry point. For most brands it delegates to
 * applyStatusBarMode, which combines setStatusBarColorCompat, setDarkStatusBar,
 * setTransparentStatusBar and setFullscreenTransparent. On "oneplus" devices with a short
 * navigation bar it sets the layout flags itself and adds or removes a placeholder view the height
 * of the status bar. Vendor dark-icon modes are set through reflection, with the platform
 * light-status-bar flag from API 23 as the fallback.
 */
package com.evlatra.qiyunlogistics.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.evlatra.qiyunlogistics.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    // 反射查找setStatusBarDarkIcon方法
    static{
        // A missing setStatusBarDarkIcon method is only logged, and darkIconMethod stays null.
        try {
            Class<?> sClass = Activity.class;
            darkIconMethod = sClass.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException e) {
            LogUtils.error("dev", "static initializer: " + e );
        }
    }

    // 设置状态栏深色图标，返回生效方式：1 小米，2 魅族，3 系统，0 其他
    public static int setDarkStatusBar(Activity activity) {
        // Tries each method in order and stops at the first that works: on an API 23 device where
        // both reflection calls fail, the platform flag is set and 3 is returned. Below API 23,
        // with neither vendor hook available, the bar is tinted gray and 0 is returned, as it is
        // below KitKat.
        int ret = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 小米
            if(setMiuiDarkIcon(activity,true)){
                return 1;
            }
            if(setMeizuDarkIcon(activity.getWindow(),true)){
                return 2;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Setting this single flag replaces every other visibility flag the decor view
                // had, such as LAYOUT_FULLSCREEN.
                activity.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return 3;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                setStatusBarColorCompat(activity,android.R.color.darker_gray);
            }

            ret = 0;
        }
        return ret;
    }

    /**
     * Pushes the first child of the content frame down by the status bar height and adds a colored
     * view of that height at the top to fill the gap. The content frame must have a child whose
     * layout params are FrameLayout.LayoutParams.
     */
    private static void addStatusBarPlaceholder(Activity activity, int colorResId) {
        FrameLayout decorView = activity.findViewById(android.R.id.content);
        // Looking up the tag first means a repeat call only changes the color; it adds no second
        // view or margin.
        View  placeHolder = decorView.findViewWithTag("view_placeholder");
        if (placeHolder == null) {
            View contentHolder = decorView.getChildAt(0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentHolder.getLayoutParams();
            lp.topMargin = getStatusBarHeight(activity.getResources());
            placeHolder = new View(activity);
            placeHolder.setTag("view_placeholder");
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(activity.getResources()));
            decorView.addView(placeHolder, lp2);
        }
        // 传入为0，即使用默认
        if (colorResId == 0) {
            placeHolder.setBackgroundColor(activity.getResources().getColor(R.color.qy_sysbar_bg));
        } else {
            // Any nonzero value is treated as a color resource id, not a color int.
            placeHolder.setBackgroundColor(activity.getResources().getColor(colorResId));
        }

    }

    private static int getNavigationBarHeight(Resources resources) {
        int result = 0;
        // Looks up the system dimen by name; 0 is returned when that resource does not exist.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup as getNavigationBarHeight, in pixels; a missing dimen gives 0, which makes the
     * placeholder zero-height.
     */
    public static int getStatusBarHeight(Resources resources) {
        int statusBarHeight = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static boolean isMeizu() {
        // Exact, case-sensitive match on Build.MANUFACTURER.
        return "Meizu".equals(Build.MANUFACTURER);
    }

    // 通过高度
    private static boolean hasTallNavBar(Activity context) {
        // Converts the pixel height with DisplayUtils.pxToDp and compares the result with 30: a
        // result of 48 counts as tall, while a missing dimen gives 0 and therefore false.
        int navHeight = getNavigationBarHeight(context.getResources());
        float dpValue = DisplayUtils.pxToDp(context, navHeight);
        boolean state = dpValue > 30.0F;
        return state;
    }

    /**
     * Returns false when the vendor LayoutParams class, its field or setExtraFlags is missing,
     * which is how setDarkStatusBar moves on to the next method. Once that step succeeds, it
     * returns true even if the later platform-flag call throws.
     */
    public static boolean setMiuiDarkIcon(Activity activity, boolean light) {
        Window window = activity.getWindow();
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // setExtraFlags takes a value and a mask: light passes the flag as both and turns
                // it on, while false passes 0 with the same mask and clears only that bit.
                extraFlagField.invoke(window, light ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {
                return false;
            }
            try{
                // From API 23 the platform flag is set as well, and it replaces the decor view's
                // other visibility flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(light){
                        activity
                                .getWindow()
                                .getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        activity
                                .getWindow()
                                .getDecorView()
                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }}
            }catch (Exception ex){

            }
            return true;
        }
        return false;
    }

    private static Method darkIconMethod;

    /**
     * Sets or clears a vendor bit in the hidden meizuFlags field of the window's LayoutParams and
     * reapplies them; any missing field or access failure returns false.
     */
    public static boolean setMeizuDarkIcon(Window window, boolean isBlack) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Example: with bit 0x200 and value 0x001, true gives 0x201 and false gives 0x001;
                // other bits are left as they were.
                if (isBlack) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Reassigning the attributes is what makes the changed flags take effect.
                window.setAttributes(lp);

                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Lets content draw under the status bar. From API 21 the bar is fully transparent, and on API
     * 19–20 it is tinted qy_sysbar_bg instead.
     */
    public static void setFullscreenTransparent(Activity activity){
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarColorCompat(activity, R.color.qy_sysbar_bg);
        }
        // StatusBarColorUtils sets white icons when Build.MANUFACTURER is exactly "Meizu".
        if (isMeizu()) {
            StatusBarColorUtils.setStatusBarIconColor(activity, Color.WHITE);
        }
    }

    /**
     * With fullScreen true, API 28 and up extend the window into the short-edge display cutout and
     * lay out fullscreen, and FLAG_FULLSCREEN is added on every API level. False resets the
     * visibility flags and clears FLAG_FULLSCREEN but leaves the cutout mode unchanged.
     */
    public static void setFullScreenCutout(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Uses an API 23 threshold for transparency, so on API 21–22 setStatusBarColorCompat takes its
     * API 21 branch and colors the bar darker_gray.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarColorCompat(activity, android.R.color.darker_gray);
        }
        if (isMeizu()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarColorUtils.setStatusBarIconColor(activity, Color.BLACK);
        } else {
            // Devices that fail the manufacturer check get the light-status-bar flag, which
            // requests dark icons from API 23.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Opaque path: transparent is false, so a placeholder is added when the call reaches the
     * manual layout path.
     */
    public static void setStatusBarColor2(Activity activity, int statusColor, boolean canReadDarkIcon) {
        setStatusBarColorImpl(activity, statusColor, canReadDarkIcon, false);
    }

    /**
     * Identical to setStatusBarColor2.
     */
    public static void setStatusBarColor(Activity activity, int statusColor, boolean canReadDarkIcon) {
        setStatusBarColor2(activity, statusColor, canReadDarkIcon);
    }

    /**
     * Applies the color without requesting dark icons.
     */
    public static void setStatusBarColor3(Activity activity, int statusColor) {
        setStatusBarColor2(activity, statusColor, false);
    }

    /**
     * color is a resource id, and below API 19 nothing happens. On API 19–20 the bar is made
     * translucent, and SystemBarTintManager draws a tinted view behind it.
     */
    public static void setStatusBarColorCompat(Activity activity, int color) {
        if (android.os.Build.VERSION.SDK_INT - Build.VERSION_CODES.LOLLIPOP >= 0) { //5.0及以上
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(color));
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            setTranslucentStatusBar(activity); //设置状态栏为透明
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(color);
        }
    }

    /**
     * Transparent path with color 0: applyStatusBarMode then picks setTransparentStatusBar or
     * setFullscreenTransparent, and the manual path removes any placeholder.
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightStatusBar) {
        setStatusBarColorImpl(activity, 0, lightStatusBar, true);
    }

    /**
     * Dispatches on the lowercased Build.BRAND: any brand other than "oneplus", or a "oneplus"
     * device with a navigation bar over 30 dp, goes through applyStatusBarMode. For example, a
     * "oneplus" device at API 28 with a short bar and canReadDarkIcon true reaches the default
     * case and adds the light-status-bar flag. It then makes both bars transparent and adds a
     * placeholder in statusColor, or in the default color when statusColor is 0.
     */
    public static void setStatusBarColorImpl(Activity activity, int statusColor, boolean canReadDarkIcon, boolean transparent) {
        String brand = Build.BRAND;
        if(!brand.toLowerCase().equals("oneplus")){
            applyStatusBarMode(activity, statusColor, canReadDarkIcon, transparent);
            return;
        }

        // 一加手机导航栏较高时按普通方式处理
        if(hasTallNavBar(activity)){
            applyStatusBarMode(activity, statusColor, canReadDarkIcon, transparent);
            return;
        }

        // 其余情况手动设置沉浸式状态栏，并处理占位View
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // Content is laid out under both the status and navigation bars; only the placeholder
        // added below keeps it clear of the status bar.
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Use dark icon.
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && canReadDarkIcon) {
            switch (brand.toLowerCase()){
                case "xiaomi":
                    Window window = activity.getWindow();
                    if (window != null) {
                        Class<? extends Window> clazz = window.getClass();
                        try {
                            int darkModeFlag;
                            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                            darkModeFlag = field.getInt(layoutParams);
                            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);

                            if (currentApiVersion >= Build.VERSION_CODES.M) {
                                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case "meizu":
                    setMeizuDarkIcon(activity.getWindow(), true);
                    break;
                default:
                    if(currentApiVersion < 23){
                        setStatusBarColorCompat(activity,android.R.color.darker_gray);
                    }else{
                        uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
            }
        }
        // Replaces all earlier visibility flags on the decor view with uiFlags.
        activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A zero alpha makes the navigation bar fully transparent, matching the status bar.
            activity.getWindow().setNavigationBarColor(Color.parseColor("#00ffffff"));
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The transparent argument decides whether the placeholder is added or removed, so
        // switching a screen between modes also restores or applies the top margin.
        if (!transparent) {
            addStatusBarPlaceholder(activity, statusColor);
        } else {
            removeStatusBarPlaceholder(activity);
        }

    }

    /**
     * Does nothing when statusColor is 0 and both flags are false. Opaque mode applies the color
     * and dark icons independently. Transparent mode ignores statusColor and chooses
     * setTransparentStatusBar for dark icons or setFullscreenTransparent otherwise.
     */
    private static void applyStatusBarMode(Activity activity, int statusColor, boolean canReadDarkIcon, boolean transparent) {
        // If not set transparent, can choose set its backgroundColor, or set dark style.
        if (statusColor != 0 || canReadDarkIcon || transparent) {
            if(!transparent){
                if(statusColor != 0){
                    setStatusBarColorCompat(activity,statusColor);
                }
                if(canReadDarkIcon){
                    setDarkStatusBar(activity);
                }
            }else{
                if(canReadDarkIcon){
                    setTransparentStatusBar(activity);
                }else{
                    setFullscreenTransparent(activity);
                }
            }
        }
    }

    /**
     * Reverses addStatusBarPlaceholder by removing the tagged view and resetting the content's top
     * margin to 0; it does nothing when no placeholder exists.
     */
    private static void removeStatusBarPlaceholder(Activity activity) {
        FrameLayout decorView = activity.findViewById(android.R.id.content);
        View  placeHolder = decorView.findViewWithTag("view_placeholder");
        if (placeHolder != null) {
            decorView.removeView(placeHolder);
            // The placeholder was appended after the content, so index 0 is still the content
            // view.
            View contentHolder = decorView.getChildAt(0);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentHolder.getLayoutParams();
            lp.topMargin = 0;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
