package com.dorvafen.mfsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;

import com.dorvafen.unisdk.plugin.UniUser;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the host's part for the tests and the start example: the device, the installer and Unity's scripts. */
public class Host {
    /** Signs the package as an installer would, then launches UnityActivity. */
    public static ActivityController<UnityActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        return Robolectric.buildActivity(UnityActivity.class).setup();
    }

    /** The last message sent to Unity with this method, as "gameObject method message"; null when none. */
    public static String unity(String method) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.split(" ")[1].equals(method)) {
                last = item.msg;
            }
        }
        return last;
    }

    /** Whether the Gamater SDK logged a line holding this text. */
    public static boolean gamater(String text) {
        return ShadowLog.getLogsForTag("Gamater").stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Runs the main looper until done holds, 10 s at most. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Logs in through the Gamater login view with this account name. */
    public static void login(String account) {
        UniUser.getInstance().login();
        AlertDialog view = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(view).getView()).setText(account);
        view.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Logs in until OnAuthSuc reaches Unity. */
    public static void signIn(String account) throws InterruptedException {
        login(account);
        until(() -> unity("OnAuthSuc") != null);
    }
}
