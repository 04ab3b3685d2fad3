// Build tool (run by maven-antrun): unzips each AAR of a folder and, given the framework's resource
// dump, rewrites its res/ so that Debian's aapt (v1, API 29 framework) accepts it.
// Usage: java AarPrep.java AARS_DIR OUT_DIR [FRAMEWORK_DUMP]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Unzips every .aar in the input folder into an output subfolder named after it, and when a
 * framework resource dump is given, rewrites each unpacked res/ tree through fixRes before
 * recording it. It then writes two files for later build steps: aapt-res-args.txt, with one -S
 * option and quoted absolute path per res folder, and extra-packages.txt, with the manifest
 * packages of libraries that have a non-empty R.txt, joined by colons. The AARs are handled in
 * sorted path order, so both outputs keep that order.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path aars = Paths.get(args[0]), out = Paths.get(args[1]);
        Set<String> frameworkAttrs = null;
        if (args.length > 2) {
            frameworkAttrs = new HashSet<>();
            // Collects every name written as android:attr/NAME anywhere in the dump; ISO-8859-1
            // maps every byte to a character, so reading never fails on bad encoding.
            Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(Files.readString(Paths.get(args[2]), StandardCharsets.ISO_8859_1));
            while (m.find()) frameworkAttrs.add(m.group(1));
        }
        Files.createDirectories(out);
        List<Path> files = new ArrayList<>();
        // A missing AARs folder is not an error: both output files are then written empty.
        if (Files.isDirectory(aars)) try (Stream<Path> s = Files.list(aars)) { s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(files::add); }
        StringBuilder resArgs = new StringBuilder();
        List<String> packages = new ArrayList<>();
        for (Path aar : files) {
            // For example, foo-1.2.aar unpacks into the folder foo-1.2.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve(name);
            unzip(aar, dir);
            Path res = dir.resolve("res");
            // fixRes runs before the folder is listed, so aapt reads the rewritten files; without
            // a dump the resources stay as unpacked.
            if (frameworkAttrs != null && Files.isDirectory(res)) fixRes(res, frameworkAttrs);
            if (Files.isDirectory(res)) resArgs.append(" -S \"").append(res.toAbsolutePath()).append('"');
            Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            // A library adds its package only with a non-empty R.txt and a manifest, and only the
            // first package="..." attribute is taken.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(manifest)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) packages.add(m.group(1));
            }
        }
        // trim removes the leading space before the first -S.
        Files.writeString(out.resolve("aapt-res-args.txt"), resArgs.toString().trim());
        Files.writeString(out.resolve("extra-packages.txt"), String.join(":", packages));
    }

    static void unzip(Path zip, Path dir) throws IOException {
        // Earlier output is deleted first, so files no longer in the AAR do not linger.
        deleteTree(dir);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves dir, such as ones containing ../, are
                // skipped, so nothing is written outside the target folder.
                Path p = dir.resolve(e.getName()).normalize();
                if (!p.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void fixRes(Path res, Set<String> frameworkAttrs) throws IOException {
        // a. qualifier folders for API levels above 29
        try (Stream<Path> s = Files.list(res)) {
            for (Path d : s.collect(Collectors.toList())) {
                // For example, values-v31 and layout-v30 are deleted whole, while values-v21 and
                // plain values stay.
                Matcher m = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
                if (m.find() && Integer.parseInt(m.group(1)) > 29) deleteTree(d);
            }
        }
        List<Path> xmls;
        // The list is taken after the high-API folders are gone and serves both passes below.
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        // b. macros
        Map<String, String> macros = new HashMap<>();
        // The first pass gathers macros from all values files before any reference is replaced, so
        // a file may use a macro defined in another; a name defined twice keeps the last value
        // read, and each definition is removed along with its leading whitespace.
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path p : xmls) {
            if (!isValues(p)) continue;
            String t = Files.readString(p);
            Matcher m = macro.matcher(t);
            boolean any = false;
            while (m.find()) { macros.put(m.group(1), m.group(2)); any = true; }
            if (any) Files.writeString(p, macro.matcher(t).replaceAll(""));
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        Pattern attrFormat = Pattern.compile("<attr format=\"[^\"]*\" name=\"android:([^\"]+)\"");
        Pattern attrUnknown = Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
        Pattern itemUnknown = Pattern.compile("\\s*<item name=\"android:([A-Za-z0-9_]+)\">[^<]*</item>");
        for (Path p : xmls) {
            String t = Files.readString(p), o = t;
            if (!macros.isEmpty()) {
                Matcher m = macroRef.matcher(t);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                t = sb.toString();
            }
            if (isValues(p)) {
                // c. ids, d. fraction dimens, e. formats on android attrs, f./g. attrs unknown to API 29
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Drops format from android: attr declarations, but only where format is written
                // before name.
                t = attrFormat.matcher(t).replaceAll("<attr name=\"android:$1\"");
                Matcher m = attrUnknown.matcher(t);
                StringBuilder sb = new StringBuilder();
                // A bare android:NAME attr missing from the dump becomes a local attr android_NAME
                // with a broad format; known names keep their text.
                while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group())
                        : "<attr name=\"android_" + m.group(1) + "\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>");
                m.appendTail(sb);
                t = sb.toString();
                m = itemUnknown.matcher(t);
                sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
                m.appendTail(sb);
                t = sb.toString();
            } else {
                // h. ids used before they are declared
                t = t.replace("\"@id/", "\"@+id/");
            }
            // Only files that changed are written back.
            if (!t.equals(o)) Files.writeString(p, t);
        }
    }

    static boolean isValues(Path p) {
        // Judges by the parent folder's name, so files in values-night or values-v21 count as
        // values files too.
        return p.getParent().getFileName().toString().startsWith("values");
    }
}
