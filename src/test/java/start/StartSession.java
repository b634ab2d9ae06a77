package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import app.util.ApiClient;
import app.util.ImageLoader;
import server.ShopServer;

/**
 * The program's start, for a person: starts the server's stand-in on a free loopback port, points
 * the app at it, opens the manifest's launcher activity under Robolectric and prints what the
 * screen holds. Then it reads commands: "tap ID", "type ID TEXT", "back", "screen", "quit" (ID is
 * a view id's name, as printed). A screen that an activity opens becomes the current one.
 * Run it with scripts/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSession {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartSession.class).wasSuccessful() ? 0 : 1);
    }

    private final Deque<Activity> screens = new ArrayDeque<>();
    private String lastToast;

    @Test
    public void run() throws Exception {
        ShopServer server = ShopServer.start();
        ApiClient.setBaseUrl(server.url());
        ImageLoader.setUploadUrl(server.uploadUrl());
        Device.locate();
        server.addAccount("13800000000", "demo_password", "体验门店");
        System.out.println("Server's stand-in at " + server.url()
                + " (account 13800000000 / demo_password)");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        show();
        for (String line; (line = in.readLine()) != null; ) {
            String[] cmd = line.trim().split(" ", 3);
            try {
                switch (cmd[0]) {
                    case "tap":
                        find(cmd[1]).performClick();
                        break;
                    case "type":
                        ((EditText) find(cmd[1])).setText(cmd.length > 2 ? cmd[2] : "");
                        break;
                    case "back":
                        screens.peek().onBackPressed();
                        break;
                    case "screen":
                        break;
                    case "quit":
                        server.stop();
                        return;
                    default:
                        System.out.println("commands: tap ID | type ID TEXT | back | screen | quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
            show();
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(type, intent).setup().get());
        settle();
    }

    /** Lets the looper and the requests in the background run, and follows the screens opened. */
    private void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(40);
            Activity current = screens.peek();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                i = 0;
            }
            while (screens.size() > 1 && screens.peek().isFinishing()) {
                screens.pop();
            }
        }
    }

    private View find(String idName) {
        Activity current = screens.peek();
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View v = id == 0 ? null : current.getWindow().getDecorView().findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return v;
    }

    private void show() {
        Activity current = screens.peek();
        System.out.println("== " + current.getClass().getSimpleName());
        print(current.getWindow().getDecorView(), current);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
        System.out.print("> ");
        System.out.flush();
    }

    private void print(View v, Activity a) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? safeName(a, v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        String hint = v instanceof EditText && ((EditText) v).getHint() != null ? ((EditText) v).getHint().toString() : "";
        if (id != null && (!text.isEmpty() || !hint.isEmpty() || v.isClickable())) {
            System.out.println("  [" + id + "] " + v.getClass().getSimpleName()
                    + (text.isEmpty() ? "" : " \"" + text + "\"") + (hint.isEmpty() ? "" : " (" + hint + ")"));
        } else if (!text.isEmpty()) {
            System.out.println("  " + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), a);
            }
        }
    }

    private static String safeName(Activity a, int id) {
        try {
            return a.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
