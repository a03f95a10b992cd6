/*
 * Stand-in for the Android build's Jetifier, run by the pom on the unpacked library classes: the
 * libraries built against the support library reach AndroidX instead. Only ARouter needs it: it
 * gives a FRAGMENT route its extras when the fragment is an android.support.v4.app.Fragment,
 * which here is AndroidX's Fragment.
 *
 * Usage: java -cp <asm, asm-commons> Jetify.java <class file>...
 */

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

public class Jetify {
    /**
     * Only this one class is mapped, while the Jetifier maps the whole support library to
     * AndroidX.
     */
    private static final Map<String, String> SUPPORT_TO_ANDROIDX = Map.of(
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");

    public static void main(String[] args) throws Exception {
        for (String file : args) {
            Path path = Path.of(file);
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(path)).accept(new ClassRemapper(writer, new SimpleRemapper(SUPPORT_TO_ANDROIDX)), 0);
            Files.write(path, writer.toByteArray());
        }
    }
}
