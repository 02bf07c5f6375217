// Build helper for the Maven build (JDK only, run as `java Tool.java MODE ...`).
//   unpack <classpath-file> <classes-out> <aar-out>   AAR classes into classes-out, each AAR's res/R.txt/package into aar-out
//   aapt <app-dir> <aar-dir> <out-dir> <package>       links all resources with aapt v1, writes R classes and Robolectric's config
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Tool {
    public static void main(String[] a) throws Exception {
        // The first argument picks the mode and the rest are positional, so a missing argument
        // fails with ArrayIndexOutOfBoundsException before any work starts.
        switch (a[0]) {
            case "unpack": unpack(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3])); break;
            case "aapt": aapt(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), a[4]); break;
            default: throw new IllegalArgumentException(a[0]);
        }
    }

    // ---------------------------------------------------------------- unpack
    static void unpack(Path cpFile, Path classes, Path aarOut) throws IOException {
        // The classpath file holds one line of entries joined by the platform path separator; trim
        // drops the trailing newline so the last entry can still end in ".aar".
        String cp = Files.readString(cpFile).trim();
        Files.createDirectories(classes);
        for (String p : cp.split(File.pathSeparator)) {
            if (!p.endsWith(".aar")) continue;
            Path aar = Paths.get(p);
            // Each AAR gets its own folder under aar-out, named after its file: "core-1.2.aar"
            // becomes "core-1.2". Two AARs with the same file name share one folder.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = aarOut.resolve(name);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // The AAR's main jar and any jars under libs/ are all flattened into the same
                    // classes directory, where a later entry overwrites an earlier one with the
                    // same name.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { unjar(in, classes); }
                    } else if (n.startsWith("res/")) {
                        byte[] b = z.getInputStream(e).readAllBytes();
                        // dir is the resource folder with its qualifiers, e.g. "drawable-v24" for
                        // "res/drawable-v24/a.xml".
                        String dir = n.substring(4, n.indexOf('/', 4));
                        Matcher m = Pattern.compile("-v(\\d+)").matcher(dir);
                        // Folders qualified for an API level above 29 are dropped: "values-v31" is
                        // skipped while "values-v21" is kept.
                        if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
                        // Navigation graphs move to res/xml under the same file name, and
                        // qualifiers carry over: "res/navigation-v21/main.xml" becomes
                        // "res/xml-v21/main.xml".
                        if (dir.startsWith("navigation")) n = "res/xml" + n.substring(4 + "navigation".length());
                        if (n.endsWith(".xml")) {
                            String s = new String(b, StandardCharsets.UTF_8);
                            // XML files with inline aapt:attr blocks are left out entirely rather
                            // than rewritten.
                            if (s.contains("<aapt:attr")) continue;
                            s = rewrite(s, dir);
                            b = s.getBytes(StandardCharsets.UTF_8);
                        }
                        // Both binary files and rewritten XML are written under the AAR's folder
                        // at their possibly moved res path.
                        write(out.resolve(n), b);
                    } else if (n.equals("R.txt")) {
                        // R.txt is copied unchanged; aapt mode reads its type and name columns to
                        // learn which symbols belong to this library.
                        write(out.resolve("R.txt"), z.getInputStream(e).readAllBytes());
                    } else if (n.equals("AndroidManifest.xml")) {
                        String s = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        // The package attribute becomes package.txt. An AAR without one gets no
                        // package.txt and so no R class of its own later.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(s);
                        if (m.find()) write(out.resolve("package.txt"), m.group(1).getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
    }

    /**
     * The caller owns and closes the entry stream this reads from.
     */
    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Because && binds tighter than ||, this skips directories, any module-info class, and
            // META-INF entries other than service registrations and .kotlin_module files.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")
                    && !n.endsWith(".kotlin_module") || n.endsWith("module-info.class")) continue;
            write(classes.resolve(n), z.readAllBytes());
        }
    }

    /** Makes newer resource syntax readable by aapt v1. */
    static String rewrite(String s, String dir) {
        // Each replacement turns one construct aapt v1 rejects into an equivalent it accepts, e.g.
        // <id name="x"/> becomes <item type="id" name="x"/>.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Percentage dimens such as "50%" become fraction-format items.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Redeclared android: attributes lose their format, whichever attribute comes first; this
        // line handles name-first and the next handles format-first.
        s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        // Transitions of animated selectors may name the aapt2-only vector animations left out above.
        if (s.contains("<animated-selector")) s = s.replaceAll("(?s)<transition\\b.*?/>", "");
        // Outside values folders every "@id/" becomes "@+id/", so an id a layout only references
        // is still declared: "@id/title" becomes "@+id/title".
        if (!dir.startsWith("values")) s = s.replaceAll("\"@id/", "\"@+id/");
        return s;
    }

    // ---------------------------------------------------------------- aapt
    static void aapt(Path app, Path aarDir, Path out, String pkg) throws Exception {
        // gen receives the generated R sources and work the intermediate aapt output.
        Path gen = out.resolve("generated-sources/r"), work = out.resolve("aapt");
        Files.createDirectories(gen);
        Files.createDirectories(work);
        String fw = "/usr/share/android-framework-res/framework-res.apk";
        // Attributes newer than API 29 that library resources name, with their real ids.
        Path extra = work.resolve("framework-extra");
        // A minimal package named "android" is built only to carry lStar at its given id. It is
        // then passed as a second -I so library resources naming it can link.
        write(extra.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n".getBytes());
        write(extra.resolve("res/values/attrs.xml"), ("<resources>\n<attr name=\"lStar\" format=\"float\"/>\n"
                + "<public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n").getBytes());
        run(List.of("aapt", "package", "-f", "-x", "-M", extra.resolve("AndroidManifest.xml").toString(),
                "-S", extra.resolve("res").toString(), "-F", work.resolve("framework-extra.apk").toString()));

        // -m with -J makes aapt write R.java. --auto-add-overlay lets a later -S folder add
        // resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", app.resolve("src/main/AndroidManifest.xml").toString(), "-I", fw, "-I", work.resolve("framework-extra.apk").toString()));
        // App folders are added before any AAR folder, so on a name clash the app's resource takes
        // precedence.
        for (Path r : List.of(app.resolve("src/main/res"), app.resolve("stubs/res")))
            if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
        List<Path> aars = new ArrayList<>();
        // AAR folders are sorted so the -S order, and with it which library wins a clash, is the
        // same on every build.
        try (Stream<Path> l = Files.list(aarDir)) { l.sorted().forEach(aars::add); }
        for (Path aar : aars) if (Files.isDirectory(aar.resolve("res"))) { cmd.add("-S"); cmd.add(aar.resolve("res").toString()); }
        if (Files.isDirectory(app.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(app.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("--custom-package", pkg, "-J", gen.toString(), "--output-text-symbols", work.toString(),
                "-F", out.resolve("resources.ap_").toString()));
        run(cmd);

        // Symbols of the linked set: "int type name value" / "int[] styleable name { ... }".
        Map<String, String> sym = new LinkedHashMap<>();
        // Splitting with limit 4 keeps the value whole: "int[] styleable Foo { 0x1, 0x2 }" gives
        // the key "styleable Foo" and the full line as its value.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) sym.put(p[1] + " " + p[2], line);
        }
        // Each library package (AARs, and stand-ins listed in stubs/r) gets its own R with the linked ids.
        Map<String, Set<String>> libs = new TreeMap<>();
        for (Path aar : aars) {
            Path pf = aar.resolve("package.txt"), rt = aar.resolve("R.txt");
            if (!Files.exists(pf) || !Files.exists(rt)) continue;
            // Several AARs with the same package share one name set.
            Set<String> names = libs.computeIfAbsent(Files.readString(pf).trim(), k -> new LinkedHashSet<>());
            for (String line : Files.readAllLines(rt)) {
                String[] p = line.split(" ", 4);
                if (p.length == 4) names.add(p[1] + " " + p[2]);
            }
        }
        Path stubR = app.resolve("stubs/r");
        if (Files.isDirectory(stubR)) try (Stream<Path> l = Files.list(stubR)) {
            for (Path f : (Iterable<Path>) l::iterator) {
                // Each stubs/r file is named after a package, so "com.x.y.txt" gives "com.x.y".
                // Each of its lines is a "type name" pair.
                Set<String> names = libs.computeIfAbsent(f.getFileName().toString().replaceAll("\\.txt$", ""), k -> new LinkedHashSet<>());
                for (String line : Files.readAllLines(f)) {
                    line = line.trim();
                    if (line.isEmpty()) continue;
                    names.add(line);
                    if (line.startsWith("styleable ")) // a styleable brings its index fields
                        for (String k : sym.keySet()) if (k.startsWith(line + "_")) names.add(k);
                }
            }
        }
        // The app's own package already has the R that aapt wrote, so no library R is generated
        // over it.
        libs.remove(pkg);
        for (Map.Entry<String, Set<String>> e : libs.entrySet())
            writeR(gen, e.getKey(), e.getValue().stream().map(sym::get).filter(Objects::nonNull).collect(Collectors.toList()), false);
        // R.navigation: aapt v1 knows no res/navigation, so graphs live in res/xml and keep their R name.
        Path appR = gen.resolve(pkg.replace('.', '/') + "/R.java");
        // The app's R.java from aapt is patched in place by splicing a navigation class in before
        // the closing brace of R.
        String r = Files.readString(appR);
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        Path navList = app.resolve("src/main/res/xml");
        if (Files.isDirectory(navList)) try (Stream<Path> l = Files.list(navList)) {
            for (Path f : (Iterable<Path>) l::iterator) {
                String n = f.getFileName().toString().replaceAll("\\.xml$", "");
                // Only XML files whose text contains "<navigation" get an alias. main.xml yields
                // "navigation.main = xml.main", so R.navigation.main resolves to the xml id.
                if (Files.readString(f).contains("<navigation")) nav.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
            }
        }
        nav.append("    }\n");
        // The last '}' in the file closes R itself.
        int end = r.lastIndexOf('}');
        Files.writeString(appR, r.substring(0, end) + nav + "}\n");
        // Robolectric reads its resources from this file.
        Path cfg = out.resolve("generated-test-resources/com/android/tools/test_config.properties");
        // Absolute paths let the test run find these files from any working directory.
        write(cfg, ("android_merged_manifest=" + app.resolve("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + pkg + "\n").getBytes(StandardCharsets.UTF_8));
    }

    static void writeR(Path gen, String pkg, List<String> lines, boolean unused) throws IOException {
        // A TreeMap orders the nested type classes by name.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lines) {
            String[] p = line.split(" ", 4);
            StringBuilder b = types.computeIfAbsent(p[1], k -> new StringBuilder());
            // Array values are normalised to "{ a, b }" form, e.g. "{0x1, 0x2}" becomes "{ 0x1,
            // 0x2 }".
            String v = p[0].equals("int[]") ? "{ " + p[3].replaceAll("[{}]", "").trim() + " }" : p[3];
            // Fields are not final, so javac does not inline them as constants into the classes
            // that use them.
            b.append("    public static ").append(p[0]).append(' ').append(p[2]).append(" = ").append(v).append(";\n");
        }
        StringBuilder s = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            s.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        s.append("}\n");
        write(gen.resolve(pkg.replace('.', '/') + "/R.java"), s.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void run(List<String> cmd) throws Exception {
        // Stderr is merged into stdout and read fully before waitFor, so the child process cannot
        // stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String o = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // On failure the whole output goes to stderr, and the exception names only the tool and
        // subcommand, e.g. "failed: aapt package".
        if (p.waitFor() != 0) { System.err.println(o); throw new IllegalStateException("failed: " + cmd.get(0) + " " + cmd.get(1)); }
        // Output from a successful run is echoed, cut to its first 4000 characters.
        if (!o.isBlank()) System.out.print(o.length() > 4000 ? o.substring(0, 4000) : o);
    }

    static void write(Path p, byte[] b) throws IOException {
        // Parent folders are created first, so callers can write to any nested path.
        Files.createDirectories(p.getParent());
        Files.write(p, b);
    }
}
