/*
 * Rewrites a jar so that its references to support-library classes point at their AndroidX and
 * material-library replacements. main builds a prefix-based Remapper over MOVES, then streams
 * every entry of args[0] into args[1] in input order under the same names. Class files pass
 * through ASM's ClassReader, a ClassRemapper and a ClassWriter; all other entries are copied byte
 * for byte.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * What Android's build does with Jetifier for a library still built on the support library
 * (SmartRefreshLayout and its header): rewrites its classes to use the AndroidX classes the app has.
 * Usage: java -cp asm jars Jetify.java in.jar out.jar
 */
public class Jetify {

    /**
     * Pairs of old prefix and new prefix in internal, slash-separated form. map takes the first
     * pair that matches, so a single class must come before its package:
     * android/support/v4/view/ViewPager becomes androidx/viewpager/widget/ViewPager only because
     * it is checked before android/support/v4/view/.
     */
    private static final String[][] MOVES = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // This is a prefix match, not an exact one.
                // android/support/v7/widget/RecyclerView$Adapter becomes
                // androidx/recyclerview/widget/RecyclerView$Adapter, and
                // android/support/v4/app/FragmentActivity becomes
                // androidx/fragment/app/FragmentActivity.
                for (String[] move : MOVES) {
                    if (name.startsWith(move[0])) {
                        return move[1] + name.substring(move[0].length());
                    }
                }
                return name;
            }
        };
        // The input is opened first, so a missing input file fails before the output file is
        // created.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                byte[] bytes = read(in);
                if (entry.getName().endsWith(".class")) {
                    // With flags 0 the writer keeps the frames and max sizes it is given. Renaming
                    // changes no instructions, so those values stay valid.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // Only the name carries over. The new entry uses the output stream's default
                // compression, not the input entry's settings.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
                out.closeEntry();
            }
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toByteArray();
    }
}
