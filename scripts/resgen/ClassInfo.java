/*
 * Reads class names from standard input, one per line, and prints one bar-joined line for each:
 * the name as read, "abstract" for an abstract class or interface or else "concrete", the
 * superclass chain nearest first, and the name the class actually loaded under. Blank lines are
 * skipped, and a name that matches no class prints name|?. Classes are loaded without being
 * initialized, through this program's own loader, so the classpath it runs with decides what
 * resolves.
 */
import java.io.*;
import java.lang.reflect.Modifier;

/** Prints, for each class name read from stdin, "name|abstract|super1,super2,..." or "name|?". */
public class ClassInfo {
    public static void main(String[] a) throws Exception {
        BufferedReader r = new BufferedReader(new InputStreamReader(System.in));
        ClassLoader cl = ClassInfo.class.getClassLoader();
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            Class<?> c = null;
            String n = line;
            // A failed name is retried with its last dot made a $, so a.b.Outer.Inner is tried
            // next as a.b.Outer$Inner, then a.b$Outer$Inner; once no dot is left, c stays null.
            while (c == null) {
                try { c = Class.forName(n, false, cl); } catch (Throwable t) {
                    int i = n.lastIndexOf('.');
                    if (i < 0) break;
                    n = n.substring(0, i) + "$" + n.substring(i + 1);
                }
            }
            if (c == null) { System.out.println(line + "|?"); continue; }
            StringBuilder sb = new StringBuilder();
            // A superclass that can't be loaded ends the chain early, and what was gathered is
            // still printed.
            try {
                for (Class<?> s = c.getSuperclass(); s != null; s = s.getSuperclass())
                    sb.append(sb.length() > 0 ? "," : "").append(s.getName());
            } catch (Throwable t) { }
            System.out.println(line + "|" + (Modifier.isAbstract(c.getModifiers()) || c.isInterface() ? "abstract" : "concrete") + "|" + sb + "|" + c.getName());
        }
    }
}
