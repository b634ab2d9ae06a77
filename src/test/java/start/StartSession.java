package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodNode;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.ApiClient;
import app.util.ImageLoader;
import server.ShopServer;

/**
 * The program's start, for a person: starts the server's stand-in on a free loopback port, points
 * the app at it, opens the manifest's launcher activity under Robolectric and prints what the
 * screen holds, then the windows above it (dialogs, popups), the top one last and marked; again
 * whenever what it shows changed, with the toast shown. It does what a finger and the device
 * would do, for the commands it reads:
 * "tap ID[:N]" (the Nth view with that id, 0 first, or without an id the one showing those words;
 * the top window is searched first; a view that isn't clickable passes the tap to its nearest
 * clickable parent or to its list's item click; a disabled one takes none; a view that takes touches
 * itself, not clicks, gets a touch at its middle, or with "tap ID[:N] WORDS" at the words it draws),
 * "type ID[:N] TEXT", "swipe ID[:N] [left|right|up|down]" (a finger's swipe across the view), "back", "screen", "answer FILE" (the last intent to another app gets its
 * result: a picked picture, or the camera's picture written where the intent asks),
 * "server CALL ARGS" (a public call of the server's stand-in, the demo shop's id first where the
 * call takes one and one argument fewer is given; so the person plays the customers), "quit";
 * and "drag ID[:N] ID[:N]" (a long press on the first view, a move onto the second, the release).
 * Screens opened become the current one; finished ones are paused, stopped and destroyed, and hand
 * their result back to the screen that opened them for one. Permission requests are answered as a
 * person who allows them (for the permissions the manifest asks for). Run it with scripts/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSession {

    public static void main(String[] args) {
        // pictures are decoded and cropped as on a device where Robolectric's native graphics runs
        // (not on Linux on Arm); elsewhere they stay stand-in bitmaps
        if (!System.getProperty("os.arch").equals("aarch64") || System.getProperty("os.name").startsWith("Mac")) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        System.exit(JUnitCore.runClasses(StartSession.class).wasSuccessful() ? 0 : 1);
    }

    /** An open screen: its lifecycle, who opened it and the request it answers (if opened for a result). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity opener;
        final IntentForResult request;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Activity opener, IntentForResult request) {
            this.controller = controller;
            this.opener = opener;
            this.request = request;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> screens = new ArrayDeque<>();
    private ShopServer server;
    private String shopId;
    private String shown = "";
    /** The notifications that the app posted and the person was shown. */
    private final Set<Notification> notified = new HashSet<>();
    /** The last intent to another app that waits for a result, and the screen that sent it. */
    private IntentForResult away;
    private Activity awayFrom;

    @Test
    public void run() throws Exception {
        server = ShopServer.start();
        ApiClient.setBaseUrl(server.url());
        ImageLoader.setUploadUrl(server.uploadUrl());
        Device.locate();
        // the views' animations run as the display draws them (frame()), which ends each at its view, as on a device
        ShadowView.setUseRealViewAnimations(true);
        shopId = server.addAccount("13800000000", "demo_password", "体验门店");
        System.out.println("Server's stand-in at " + server.url()
                + " (account 13800000000 / demo_password)");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch.getComponent().getClassName(), launch, null);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; !screens.isEmpty() && (line = in.readLine()) != null; ) {
            String[] cmd = line.trim().split(" ", 3);
            ShadowToast.reset();
            try {
                switch (cmd[0]) {
                    case "tap":
                        if (cmd.length > 2 && cmd[1].matches("[a-z0-9_]+(:\\d+)?")) {
                            touch(find(cmd[1]), cmd[2]);
                        } else {
                            tap(find(line.trim().substring(3).trim()));
                        }
                        break;
                    case "type":
                        type(find(cmd[1]), cmd.length > 2 ? cmd[2] : "");
                        break;
                    case "swipe":
                        swipe(find(cmd[1]), cmd.length > 2 ? cmd[2] : "left");
                        break;
                    case "back":
                        View top = windows().get(0);
                        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                        break;
                    case "screen":
                        shown = "";
                        break;
                    case "drag":
                        drag(find(cmd[1]), find(cmd.length > 2 ? cmd[2] : ""));
                        break;
                    case "answer":
                        answer(line.trim().substring(6).trim());
                        break;
                    case "server": {
                        // a JSON body (push's, pushNotification's extras) is the rest of the line, spaces and all
                        int body = line.indexOf(" {");
                        List<String> words = new ArrayList<>(Arrays.asList((body < 0 ? line : line.substring(0, body)).trim().split(" +")));
                        if (body >= 0) {
                            words.add(line.substring(body).trim());
                        }
                        call(words.toArray(new String[0]));
                        break;
                    }
                    case "quit":
                        server.stop();
                        return;
                    default:
                        System.out.println("commands: tap ID[:N] [WORDS] | type ID[:N] TEXT | swipe ID[:N] [left|right|up|down] | drag ID[:N] ID[:N] | back | screen | answer FILE"
                                + " | server CALL ARGS | quit");
                        continue;
                }
                settle();
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                StackTraceElement at = cause.getStackTrace().length > 0 ? cause.getStackTrace()[0] : null;
                System.out.println(at == null || at.getClassName().equals(StartSession.class.getName()) ? "! " + cause.getMessage() : "! " + cause + " at " + at);
            }
            show();
        }
        System.out.println(screens.isEmpty() ? "(the app closed)" : "");
        server.stop();
    }

    private Activity top() {
        return screens.peek().controller.get();
    }

    /** The app's own activity that the intent opens, or null when it goes to another app. */
    private String ownActivity(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName().equals(app.getPackageName()) ? intent.getComponent().getClassName() : null;
        }
        ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
        return found != null && found.activityInfo.packageName.equals(app.getPackageName()) ? found.activityInfo.name : null;
    }

    /** Opens a screen of the app over the current one, as Android does (the one below pauses and stops). */
    @SuppressWarnings("unchecked")
    private void open(String activity, Intent intent, IntentForResult request) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(activity);
        Screen below = screens.peek();
        if (below != null && !below.stopped) {
            below.controller.pause();
        }
        screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), below == null ? null : below.controller.get(), request));
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    /** Closes a finished screen: paused, its result to the screen that opened it for one, stopped, destroyed. */
    private void close(Screen s) {
        screens.remove(s);
        if (!s.stopped) {
            s.controller.pause();
        }
        Activity done = s.controller.get();
        if (s.request != null && s.request.requestCode >= 0 && !screens.isEmpty() && top() == s.opener) {
            shadowOf(s.opener).receiveResult(s.request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        if (!s.stopped) {
            s.controller.stop();
        }
        s.controller.destroy();
    }

    /** What the app asked of the device since: screens opened, screens finished, permissions, other apps. */
    private boolean follow() throws Exception {
        boolean moved = false;
        for (IntentForResult r; !screens.isEmpty() && (r = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
            shadowOf(app).getNextStartedActivity();
            moved = true;
            Intent intent = r.intent;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                allow(r);
            } else if (ownActivity(intent) != null) {
                open(ownActivity(intent), intent, r);
            } else {
                Intent target = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
                System.out.println("-> to another app: " + target.getAction()
                        + (target.getDataString() != null ? " " + target.getDataString() : "")
                        + (target.getType() != null ? " " + target.getType() : "")
                        + (r.requestCode >= 0 ? " (answer FILE hands it a result)" : ""));
                away = r.requestCode >= 0 ? r : away;
                awayFrom = r.requestCode >= 0 ? top() : awayFrom;
            }
        }
        for (Screen s : new ArrayList<>(screens)) {
            if (s.controller.get().isFinishing()) {
                close(s);
                moved = true;
            }
        }
        if (!screens.isEmpty() && screens.peek().stopped) {
            screens.peek().controller.restart().resume();
            screens.peek().stopped = false;
        }
        return moved;
    }

    /** Answers a permission request as a person who allows it: granted where the manifest asks for it. */
    private void allow(IntentForResult r) throws Exception {
        String[] asked = r.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            boolean allowed = declared.contains(asked[i]);
            if (allowed) {
                shadowOf(app).grantPermissions(asked[i]);
            }
            results[i] = allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("(" + (allowed ? "allowed " : "refused, as the manifest doesn't ask for it: ") + asked[i] + ")");
        }
        shadowOf(top()).receiveResult(r.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Hands the last intent to another app its result: the camera writes the file where asked, a pick gets its URI. */
    private void answer(String file) throws Exception {
        if (away == null) {
            throw new IllegalStateException("no other app waits for an answer");
        }
        Intent asked = away.intent;
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                Files.copy(Paths.get(file), out);
            }
        } else {
            result.setData(Uri.fromFile(Paths.get(file).toAbsolutePath().toFile()));
        }
        IntentForResult answered = away;
        away = null;
        shadowOf(awayFrom).receiveResult(answered.intent, Activity.RESULT_OK, result);
    }

    /**
     * Runs a public call of the server's stand-in; the demo shop's id goes first where the call
     * takes one and one argument fewer is given (of overloads, whenever the first word is not a shop's id).
     */
    private void call(String[] words) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(words).subList(Math.min(2, words.length), words.length));
        List<Method> calls = new ArrayList<>(Arrays.asList(ShopServer.class.getMethods()));
        boolean shopGiven;
        synchronized (server.data()) {
            shopGiven = !args.isEmpty() && server.data().shops.containsKey(args.get(0));
        }
        // of overloads, the one taking the demo shop's id first comes first unless the first word is a shop's id
        calls.sort((a, b) -> Boolean.compare(shopGiven || a.getParameterCount() <= args.size(), shopGiven || b.getParameterCount() <= args.size()));
        for (Method m : calls) {
            boolean withShop = m.getParameterCount() == args.size() + 1 && takesShopFirst(m);
            if (!m.getName().equals(words.length > 1 ? words[1] : "") || Modifier.isStatic(m.getModifiers())
                    || !withShop && m.getParameterCount() != args.size()) {
                continue;
            }
            List<String> given = new ArrayList<>(args);
            if (withShop) {
                given.add(0, shopId);
            }
            Object[] values = new Object[given.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = value(m.getParameterTypes()[i], given.get(i));
            }
            Object returned = m.invoke(server, values);
            System.out.println("= " + (m.getReturnType() == void.class ? "done" : returned));
            return;
        }
        throw new IllegalArgumentException("the server's stand-in has no call " + (words.length > 1 ? words[1] : "")
                + " taking " + args.size() + " arguments");
    }

    /** Whether the call's first parameter is the shop's id (named shopId in the class file's debug names). */
    private static boolean takesShopFirst(Method call) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(ShopServer.class.getResourceAsStream("ShopServer.class")).accept(node, 0);
        for (MethodNode m : node.methods) {
            if (m.name.equals(call.getName()) && m.desc.equals(Type.getMethodDescriptor(call)) && m.localVariables != null) {
                for (LocalVariableNode v : m.localVariables) {
                    if (v.index == 1 && v.name.equals("shopId")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Object value(Class<?> type, String text) {
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        }
        return text;
    }

    /**
     * Lets the looper and the requests in the background run, and follows what the app asks of the
     * device, until the screen has stayed the same for a while (over three seconds of the app's
     * clock, as a splash waits; at most twelve) with no other thread running the app's code.
     */
    private void settle() throws Exception {
        String before = null;
        for (int quiet = 0, i = 0; quiet < 16 && i < 60 && !screens.isEmpty(); i++) {
            // the display draws a frame whenever a window changed, sixty times a second (a bar that snaps, a list that scrolls on)
            for (int f = 0; f < 12; f++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
                if (f == 11 || dirty()) frame();
            }
            Thread.sleep(50);
            boolean moved = follow();
            String now = screens.isEmpty() ? "" : render();
            quiet = moved || !now.equals(before) || atWork() ? 0 : quiet + 1;
            before = now;
        }
    }

    /** Whether another thread still runs the app's own code (a blocking call that it handed to a new thread, as 支付宝登录's). */
    private boolean atWork() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement at : t.getKey() == Thread.currentThread() ? new StackTraceElement[0] : t.getValue()) {
                if (at.getClassName().startsWith(app.getPackageName() + ".")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws the windows as the device's display does, which moves what scrolls on (a page swiped, a wheel turned),
     * at the display's clock, which runs the views' animations (a refresh spinner's, whose end at its view starts the refresh).
     */
    private void frame() {
        for (View w : screens.isEmpty() ? new ArrayList<View>() : windows()) {
            if (w.getWidth() > 0 && w.getHeight() > 0) {
                ReflectionHelpers.setField(ReflectionHelpers.getField(w, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                if (display == null || display.getWidth() != w.getWidth() || display.getHeight() != w.getHeight()) {
                    display = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
                }
                w.draw(new Canvas(display));
            }
        }
    }

    /** What the windows are drawn into. */
    private Bitmap display;

    /** Whether a window has changed since it was last drawn. */
    private boolean dirty() {
        for (View w : screens.isEmpty() ? new ArrayList<View>() : windows()) {
            if (w.isDirty()) return true;
        }
        return false;
    }

    /** The current screen's window and the windows opened above it (dialogs, popups), the top one first. */
    private List<View> windows() {
        View screen = top().getWindow().getDecorView();
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> out = new ArrayList<>();
        int at = all.indexOf(screen);
        for (int i = 0; i < all.size(); i++) {
            // a dialog that the screen showed while it started was added before the screen's own window, yet shows above it
            boolean own = i < at && ((android.view.WindowManager.LayoutParams) all.get(i).getLayoutParams()).token
                    == ((android.view.WindowManager.LayoutParams) screen.getLayoutParams()).token;
            if ((i > at || own) && all.get(i).isShown()) {
                out.add(0, all.get(i));
            }
        }
        out.add(screen);
        return out;
    }

    /**
     * The Nth visible view ("ID:N", 0 first) with the id, in the top window that has one; a view
     * without an id (a menu's or list's row) goes by the words it shows.
     */
    private View find(String ref) {
        boolean numbered = ref.matches(".*:\\d+");
        String name = numbered ? ref.substring(0, ref.lastIndexOf(':')) : ref;
        int n = numbered ? Integer.parseInt(ref.substring(ref.lastIndexOf(':') + 1)) : 0;
        for (View root : windows()) {
            List<View> found = new ArrayList<>();
            collect(root, name, found);
            if (found.size() > n) {
                return found.get(n);
            }
        }
        throw new IllegalArgumentException("no view " + ref + " here");
    }

    private static void collect(View v, String name, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        if (name.equals(id) || id == null && v instanceof TextView && name.equals(((TextView) v).getText().toString().trim())) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), name, found);
        }
    }

    /**
     * A finger's tap: a touch at the middle of a view that takes touches itself, not clicks, else
     * the view, else its nearest clickable parent, else its row's item click in a list.
     */
    private static void tap(View v) {
        if (!v.isClickable() && (swipeable(v) || drawsItself(v) && shadowOf(v).getOnTouchListener() != null)) {
            touch(v, null);
            return;
        }
        for (View at = v; ; ) {
            ViewParent parent = at.getParent();
            if (at.isClickable() || parent instanceof AdapterView) {
                if (!at.isEnabled()) {
                    System.out.println("! " + (idName(at) != null ? idName(at) : "that") + " is disabled: not tapped");
                } else if (at.isClickable()) {
                    at.performClick();
                } else {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(at);
                    list.performItemClick(at, position, list.getItemIdAtPosition(position));
                }
                return;
            }
            if (!(parent instanceof View)) {
                System.out.println("! nothing to tap there");
                return;
            }
            at = (View) parent;
        }
    }

    /** A finger's touch (down, up) on the view: at the middle of the words that it draws there, or at its middle. */
    private static void touch(View v, String words) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        if (words != null) {
            List<float[]> places = new ArrayList<>();
            int i = drawn(v, places).indexOf(words);
            if (i < 0) {
                throw new IllegalArgumentException(idName(v) + " draws no " + words);
            }
            x = places.get(i)[1];
            y = places.get(i)[2];
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's swipe across the view, from its middle two fifths of its size the way named, a frame drawn between its moves. */
    private void swipe(View v, String way) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        float dx = way.equals("left") ? -0.4f * v.getWidth() : way.equals("right") ? 0.4f * v.getWidth() : 0;
        float dy = way.equals("up") ? -0.4f * v.getHeight() : way.equals("down") ? 0.4f * v.getHeight() : 0;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            frame();
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static void type(View v, String text) {
        if (!v.isEnabled()) {
            System.out.println("! " + idName(v) + " is disabled: not typed into");
        } else {
            ((EditText) v).setText(text);
        }
    }

    /**
     * A finger's drag: a long press on the first view, a move in steps onto the second (a little
     * past its middle), and the release; the app's clock runs and the windows are drawn between
     * the moves, as on a device.
     */
    private void drag(View from, View to) throws Exception {
        View root = from.getRootView();
        int[] a = new int[2];
        int[] b = new int[2];
        from.getLocationInWindow(a);
        to.getLocationInWindow(b);
        float x = a[0] + from.getWidth() / 2f, y = a[1] + from.getHeight() / 2f;
        float dx = b[0] + to.getWidth() / 2f - x, dy = b[1] + to.getHeight() / 2f - y;
        // past the second view's middle by a quarter of it, as a finger goes, so that it is passed
        dx += Math.signum(dx) * to.getWidth() / 4f;
        dy += Math.signum(dy) * to.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        // frames come at the display's pace while the finger is down (an item held at the list's edge scrolls it each frame)
        ShadowChoreographer.setPaused(true);
        try {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
            for (int i = 1; i <= 20; i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 20, y + dy * i / 20, 0));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                frame();
            }
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    private void show() {
        String now;
        try {
            now = screens.isEmpty() ? "" : render();
        } catch (RuntimeException e) {
            now = "! the screen can't be printed: " + e + "\n";
        }
        System.out.print(now.equals(shown) ? "" : now);
        shown = now;
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (notified.add(n)) {
                System.out.println("notification: " + shadowOf(n).getContentTitle() + ": " + shadowOf(n).getContentText());
            }
        }
        System.out.print("> ");
        System.out.flush();
    }

    /** The current screen, then each window above it, the top one marked. */
    private String render() {
        StringBuilder out = new StringBuilder("== " + top().getClass().getSimpleName() + "\n");
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (i < windows.size() - 1) {
                out.append("-- ").append(windowName(windows.get(i))).append(i == 0 ? " (top)" : "").append('\n');
            }
            print(windows.get(i), out, new HashMap<>(), false);
        }
        return out.toString();
    }

    private static String windowName(View root) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                return d.getClass().getSimpleName();
            }
        }
        return "PopupWindow";
    }

    /** Prints the views that show words or take a tap (their own, or their row's or parent's) or a swipe (with the words they draw). */
    private static void print(View v, StringBuilder out, Map<String, Integer> seen, boolean tappable) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        int n = id == null ? 0 : seen.merge(id, 1, Integer::sum) - 1;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ').trim() : "";
        String hint = v instanceof TextView && text.isEmpty() && ((TextView) v).getHint() != null ? ((TextView) v).getHint().toString() : "";
        // a picture's words, as a screen reader says them
        hint = hint.isEmpty() && text.isEmpty() && v.getContentDescription() != null ? v.getContentDescription().toString() : hint;
        boolean swipeable = swipeable(v);
        text = swipeable || drawsItself(v) ? drawnWords(v) : text;
        String image = imageName(v);
        if (v.isClickable() || v.getParent() instanceof AdapterView) {
            tappable = id == null && !showsText(v); // a row without words: its parts with ids are its handles
        }
        if (id != null && (!text.isEmpty() || !hint.isEmpty() || v.isClickable() || tappable || swipeable)) {
            out.append("  [").append(id).append(n > 0 ? ":" + n : "").append("] ").append(v.getClass().getSimpleName())
                    .append(text.isEmpty() ? "" : " \"" + text + "\"").append(hint.isEmpty() ? "" : " (" + hint + ")")
                    .append(image == null ? "" : " <" + image + ">").append('\n');
        } else if (!text.isEmpty()) {
            out.append("  ").append(text).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i), out, seen, tappable);
        }
    }

    /** Whether the view takes a finger's moves itself and draws what it shows (a wheel, a seek bar). */
    private static boolean swipeable(View v) {
        try {
            return !(v instanceof TextView) && !(v instanceof ViewGroup)
                    && v.getClass().getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass() != View.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** Whether the view is one of the app's own that draws what it shows (the booking timetable, a chart). */
    private static boolean drawsItself(View v) {
        for (Class<?> c = v.getClass(); !(v instanceof TextView) && !(v instanceof ViewGroup) && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod("onDraw", Canvas.class) != null;
            } catch (NoSuchMethodException e) {
                // drawn as its parent class draws
            }
        }
        return false;
    }

    /** The words that a view draws itself (a wheel's items) and that show, top to bottom, the one at its middle in brackets. */
    private static String drawnWords(View v) {
        List<float[]> places = new ArrayList<>();
        List<String> words = drawn(v, places);
        List<Float> ys = new ArrayList<>();
        for (float[] at : places) {
            ys.add(at[0]);
        }
        int middle = -1;
        for (int i = 0; ys.size() > 1 && !ys.get(0).equals(ys.get(ys.size() - 1)) && i < ys.size(); i++) {
            middle = middle < 0 || Math.abs(ys.get(i) - v.getHeight() / 2f) < Math.abs(ys.get(middle) - v.getHeight() / 2f) ? i : middle;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            out.append(i > 0 ? " " : "").append(i == middle ? "[" + words.get(i) + "]" : words.get(i));
        }
        return out.toString();
    }

    /** The words that a view draws itself and that show, top to bottom, each with its place: the baseline's y, its middle's x and y. */
    private static List<String> drawn(View v, List<float[]> places) {
        List<String> words = new ArrayList<>();
        if (v.getWidth() > 0 && v.getHeight() > 0) {
            v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(char[] t, int index, int count, float x, float y, Paint paint) {
                    note(new String(t, index, count), x, y, paint);
                }

                @Override
                public void drawText(String t, float x, float y, Paint paint) {
                    note(t, x, y, paint);
                }

                @Override
                public void drawText(String t, int start, int end, float x, float y, Paint paint) {
                    note(t.substring(start, end), x, y, paint);
                }

                @Override
                public void drawText(CharSequence t, int start, int end, float x, float y, Paint paint) {
                    note(t.subSequence(start, end).toString(), x, y, paint);
                }

                @Override
                public void drawTextRun(CharSequence t, int start, int end, int contextStart, int contextEnd, float x, float y, boolean rtl, Paint paint) {
                    note(t.subSequence(start, end).toString(), x, y, paint);
                }

                @Override
                public void drawTextRun(char[] t, int index, int count, int contextIndex, int contextCount, float x, float y, boolean rtl, Paint paint) {
                    note(new String(t, index, count), x, y, paint);
                }

                private void note(String word, float x, float y, Paint paint) {
                    float width = paint.measureText(word);
                    float left = paint.getTextAlign() == Paint.Align.CENTER ? x - width / 2 : paint.getTextAlign() == Paint.Align.RIGHT ? x - width : x;
                    float[] at = {0, y, left + width / 2, y + (paint.ascent() + paint.descent()) / 2};
                    getMatrix().mapPoints(at);
                    if (!word.trim().isEmpty() && y > getClipBounds().top && y <= getClipBounds().bottom) {
                        int i = 0;
                        while (i < places.size() && places.get(i)[0] <= at[1]) {
                            i++;
                        }
                        places.add(i, new float[] {at[1], at[2], at[3]});
                        words.add(i, word.trim());
                    }
                }
            });
        }
        return words;
    }

    /**
     * The name of the picture that the code set on an image view from a resource (a switch's icon_on
     * or icon_off), "no picture" for a picture set from no bitmap, or null.
     */
    private static String imageName(View v) {
        Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null) {
            return "no picture";
        }
        int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
        return res > 0 ? v.getResources().getResourceEntryName(res) : null;
    }

    private static boolean showsText(View v) {
        boolean text = v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0;
        for (int i = 0; !text && v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            text = showsText(((ViewGroup) v).getChildAt(i));
        }
        return text;
    }

    /** The name of the view's id (its own, a library's or Android's), or null. */
    private static String idName(View v) {
        try {
            return v.getId() > 0 && (v.getId() >>> 24) != 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
