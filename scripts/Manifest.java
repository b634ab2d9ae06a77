import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

/**
 * Writes the activities, services and receivers of the build into src/main/AndroidManifest.xml,
 * between <!-- COMPONENTS --> and <!-- /COMPONENTS -->: every public, concrete class compiled from
 * src/main/java that extends Activity, Service or BroadcastReceiver, so that each screen that joins
 * the build is in the manifest. A receiver of FILTERS gets an intent filter for the broadcasts
 * that its host sends, with the action names read from the host library's own constants. The
 * manifest's versionName and versionCode are the build's version, read from pom.xml.
 * usage (after mvn compile and dependency:build-classpath into target/cp.txt):
 *   java scripts/Manifest.java
 */
public class Manifest {

    /** Receiver, then the class of its host library and the fields that name the actions it takes. */
    static final String[][] FILTERS = {
        {"com.torroren.business.receiver.AliReceiver", "com.alibaba.sdk.android.push.MessageReceiver",
            "ACTION_MESSAGE", "ACTION_NOTIFICATION", "ACTION_NOTIFICATION_OPENED", "ACTION_NOTIFICATION_REMOVED"},
        {"com.torroren.business.receiver.MyReceiver", "cn.jpush.android.api.JPushInterface",
            "ACTION_REGISTRATION_ID", "ACTION_MESSAGE_RECEIVED", "ACTION_NOTIFICATION_RECEIVED",
            "ACTION_NOTIFICATION_OPENED", "ACTION_RICHPUSH_CALLBACK", "ACTION_CONNECTION_CHANGE"},
        {"com.torroren.business.receiver.AppRegister", "com.tencent.mm.opensdk.constants.ConstantsAPI",
            "ACTION_REFRESH_WXAPP"},
    };

    public static void main(String[] args) throws Exception {
        Path classes = Path.of("target/classes");
        List<URL> urls = new ArrayList<>();
        urls.add(classes.toUri().toURL());
        for (String p : Files.readString(Path.of("target/cp.txt")).trim().split(File.pathSeparator)) {
            urls.add(new File(p).toURI().toURL());
        }
        ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), null);
        Class<?> activity = loader.loadClass("android.app.Activity");
        Class<?> service = loader.loadClass("android.app.Service");
        Class<?> receiver = loader.loadClass("android.content.BroadcastReceiver");
        TreeSet<String> out = new TreeSet<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String rel = classes.relativize(f).toString();
                String name = rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.');
                String src = rel.replace(".class", ".java");
                if (name.contains("$") || !new File("src/main/java/" + src).exists()) {
                    continue;
                }
                Class<?> c;
                try {
                    c = Class.forName(name, false, loader);
                } catch (Throwable e) {
                    continue;
                }
                int m = c.getModifiers();
                if (!Modifier.isPublic(m) || Modifier.isAbstract(m)) {
                    continue;
                }
                if (activity.isAssignableFrom(c)) {
                    out.add("activity " + name);
                } else if (service.isAssignableFrom(c)) {
                    out.add("service " + name);
                } else if (receiver.isAssignableFrom(c)) {
                    out.add("receiver " + name);
                }
            }
        }
        Path manifest = Path.of("src/main/AndroidManifest.xml");
        String text = Files.readString(manifest);
        // the build's version (the pom's), e.g. 1.2.3: versionName 1.2.3, versionCode 10203
        String version = XPathFactory.newInstance().newXPath().evaluate("/project/version",
                DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("pom.xml")));
        String[] parts = (version.replaceAll("[^0-9.].*", "") + ".0.0").split("\\.");
        int code = Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
        text = text.replaceFirst("(package=\"[^\"]*\")(\\s+android:versionCode=\"[^\"]*\"\\s+android:versionName=\"[^\"]*\")?",
                "$1\n    android:versionCode=\"" + code + "\"\n    android:versionName=\"" + version + "\"");
        int a = text.indexOf("<!-- COMPONENTS -->");
        int b = text.indexOf("<!-- /COMPONENTS -->") + "<!-- /COMPONENTS -->".length();
        StringBuilder block = new StringBuilder("<!-- COMPONENTS -->\n");
        for (String s : out) {
            String[] kv = s.split(" ");
            if ((text.substring(0, a) + text.substring(b)).contains("\"" + kv[1] + "\"")) {
                continue; // declared by hand above, with its intent filter
            }
            block.append("        <").append(kv[0]).append(" android:name=\"").append(kv[1]).append('"');
            String[] filter = null;
            for (String[] f : FILTERS) {
                if (f[0].equals(kv[1])) filter = f;
            }
            if (filter == null) {
                block.append(" />\n");
                continue;
            }
            block.append(" android:exported=\"true\">\n            <intent-filter>\n");
            Class<?> host = Class.forName(filter[1], false, loader);
            for (int i = 2; i < filter.length; i++) {
                block.append("                <action android:name=\"").append(host.getField(filter[i]).get(null)).append("\" />\n");
            }
            block.append("            </intent-filter>\n        </").append(kv[0]).append(">\n");
        }
        block.append("        <!-- /COMPONENTS -->");
        Files.writeString(manifest, text.substring(0, a) + block + text.substring(b));
        System.out.println(out.size() + " components");
    }
}
