/*
 * Prepares Android library archives for a build that runs aapt v1 rather than the Android Gradle
 * plugin. run() unpacks each .aar, copies its jars into a class directory, rewrites every library
 * res/ tree into a form aapt v1 accepts, and then calls aapt package once over the app and library
 * resources to produce R.java sources and a resources .ap_. The rewriting relies on state gathered
 * beforehand: framework holds the resource names that framework-res.apk declares, macros holds
 * every library <macro>, and idNames holds every @+id. Unless libR=extra-packages is given, each
 * library's R class is then written from its R.txt using the values aapt assigned in the app
 * table, and javadoc blocks are stripped from all generated sources.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android library (AAR) support for a plain Maven build. Run with the JDK's single-file launcher:
 *   java tools/AarSupport.java key=value ...
 * Keys:
 *   aars=DIR           the .aar files (maven-dependency-plugin copy-dependencies); unpacked under work=/aar/
 *   classes=DIR        where the AARs' classes.jar and libs/*.jar are extracted (the class path)
 *   testAars=DIR testClasses=DIR   the same for test-scoped AARs (optional)
 *   framework=APK      framework-res.apk that aapt links against (-I)
 *   api=N              API level of that framework-res.apk (default 29)
 *   manifest=FILE res=DIR   the app's AndroidManifest.xml and res/
 *   assets=DIR         the app's assets/, packaged into the .ap_ (aapt -A; optional)
 *   work=DIR           where the library res/ dirs are rewritten for aapt v1
 *   gen=DIR apk=FILE   aapt outputs: R.java sources (app + every library package) and resources .ap_
 *   aapt=PATH          aapt binary (default aapt)
 *   appExtraPackages=a:b   the app's own further packages that read its R (aapt --extra-packages)
 */
public class AarSupport {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    static final Pattern FW_REF = Pattern.compile("[@?]\\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * An API qualifier at the end of a directory name: values-night-v31 gives 31, and values with
     * no qualifier gives no match.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

    /**
     * Command-line key=value pairs; a key given twice keeps its last value.
     */
    final Map<String, String> opt = new HashMap<>();
    final Map<String, Set<String>> framework = new HashMap<>();   // type -> names in framework-res
    /**
     * Macro name to its trimmed text, gathered from all libraries. When two libraries define the
     * same name, the later one in sorted aar order wins.
     */
    final Map<String, String> macros = new HashMap<>();
    /**
     * Collected while rewriting and printed just before aapt runs.
     */
    final List<String> warnings = new ArrayList<>();
    /**
     * Resource directories with a -vN qualifier above this level are skipped in rewriteRes.
     */
    int api;

    public static void main(String[] args) throws Exception {
        AarSupport s = new AarSupport();
        for (String a : args) {
            // An argument with no '=' makes substring(0, -1) throw, which ends the run.
            int i = a.indexOf('=');
            s.opt.put(a.substring(0, i), a.substring(i + 1));
        }
        s.run();
    }

    String req(String k) {
        String v = opt.get(k);
        if (v == null) throw new IllegalArgumentException("missing " + k + "=");
        return v;
    }

    void run() throws Exception {
        long t0 = System.currentTimeMillis();
        // Defaults to 29; it decides which -vN directories survive, so it has to match the
        // framework-res.apk that is given.
        api = Integer.parseInt(opt.getOrDefault("api", "29"));
        Path work = Paths.get(req("work"));
        List<Path> aars = unpackAars(Paths.get(req("aars")), work.resolve("aar"));
        // Classes are extracted before the up-to-date check below, so the class path is refreshed
        // even when the resource step is skipped.
        extractClasses(aars, Paths.get(req("classes")));
        if (opt.containsKey("testAars"))
            extractClasses(unpackAars(Paths.get(opt.get("testAars")), work.resolve("aar-test")), Paths.get(req("testClasses")));

        Path apk = Paths.get(req("apk"));
        Path res = Paths.get(req("res")), manifest = Paths.get(req("manifest"));
        List<Path> inputs = new ArrayList<>(aars);
        inputs.add(res);
        inputs.add(manifest);
        Path assets = opt.containsKey("assets") ? Paths.get(opt.get("assets")) : null;
        if (assets != null && Files.isDirectory(assets)) inputs.add(assets);
        // Skips only when the .ap_ is newer than every file under the unpacked aars, res, the
        // manifest and assets. If none of those exist, newest gives 0 and an existing .ap_ counts
        // as up to date.
        if (Files.exists(apk) && newest(inputs) < Files.getLastModifiedTime(apk).toMillis()) {
            System.out.println("[aar] resources up to date");
            return;
        }
        // The framework is checked only after the up-to-date test, so a missing framework-res
        // fails a run only when resources must be rebuilt.
        if (!Files.exists(Paths.get(req("framework"))))
            throw new IllegalStateException(req("framework") + " missing: apt-get install aapt android-framework-res");
        loadFramework(Paths.get(req("framework")));
        Path libResRoot = work.resolve("res");
        // The library res is rebuilt from nothing on each run, so files that no longer exist in an
        // aar cannot linger in the output.
        deleteTree(libResRoot);
        List<Path> libRes = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // All macros are collected before any rewrite, so a macro reference is expanded no matter
        // which library defines it.
        for (Path aar : aars) {
            Path r = aar.resolve("res");
            if (Files.isDirectory(r)) collectMacros(r);
        }
        for (Path aar : aars) {
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            // Each library package appears once, in aar order. An aar with no package attribute
            // adds nothing.
            if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            Path r = aar.resolve("res");
            if (!Files.isDirectory(r)) continue;
            // Each library gets its own rewritten directory, named after its unpacked aar, and
            // each becomes one more -S argument.
            Path out = libResRoot.resolve(aar.getFileName().toString());
            rewriteRes(r, out);
            // Scans the rewritten output, so ids declared in extracted inline files are included
            // too.
            collectIds(out);
            libRes.add(out);
        }
        // aapt v1 rejects @id/x used before the @+id/x that creates it (aapt2 accepts): declare every id up front
        collectIds(res);
        // ids.xml sits in _ids/values, and the _ids directory itself is the one passed to aapt as
        // a resource dir.
        Path ids = libResRoot.resolve("_ids").resolve("values");
        Files.createDirectories(ids);
        Files.writeString(ids.resolve("ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + idNames.stream().sorted().map(n -> "    <item type=\"id\" name=\"" + n + "\"/>\n").collect(Collectors.joining())
                + "</resources>\n");
        libRes.add(ids.getParent());
        Path gen = Paths.get(req("gen"));
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.toAbsolutePath().getParent());
        // The app's res is the first -S. With aapt, earlier -S directories take precedence, and
        // --auto-add-overlay lets the library directories add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", req("framework"), "-S", res.toString()));
        for (Path p : libRes) { cmd.add("-S"); cmd.add(p.toString()); }
        if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // --output-text-symbols writes R.txt into work; writeLibraryRs reads it from there.
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
        String app = manifestPackage(manifest);
        // With libR=extra-packages, aapt writes a full R copy for each library package through
        // --extra-packages. Otherwise writeLibraryRs writes trimmed ones after aapt has run.
        boolean extra = "extra-packages".equals(opt.get("libR"));
        // The app's own package must not be passed as an extra package. packages holds no
        // duplicates, so a single remove is enough; a null app removes nothing.
        packages.remove(app);
        List<String> extraPackages = new ArrayList<>(extra ? packages : List.of());
        if (!opt.getOrDefault("appExtraPackages", "").isEmpty())   // the app's own packages that read its R
            extraPackages.addAll(List.of(opt.get("appExtraPackages").split(":")));
        if (!extraPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPackages)); }
        for (String w : warnings) System.out.println("[aar] " + w);
        System.out.println("[aar] aapt: " + libRes.size() + " library res dirs");
        if (opt.containsKey("verbose")) System.out.println("[aar] " + String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            // The partial .ap_ is deleted so that its timestamp cannot make the next run look up
            // to date.
            Files.deleteIfExists(apk);
            throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
        }
        if (!extra) writeLibraryRs(aars, work.resolve("R.txt"), gen);
        // Runs on both paths, so R files that aapt wrote for extra packages are stripped as well.
        stripComments(gen);
        System.out.println("[aar] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- classes

    /** Unpacks each .aar in files/ (what the build uses of it) into dest/NAME/, unless already done. */
    static List<Path> unpackAars(Path files, Path dest) throws IOException {
        // A missing directory gives an empty list, so an absent testAars directory yields no
        // classes.
        List<Path> dirs = new ArrayList<>();
        if (!Files.isDirectory(files)) return dirs;
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(files)) {
            // Sorting fixes the library order, and with it the -S order and the package order,
            // across runs.
            aarFiles = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aarFiles) {
            // For example, foo-1.2.aar is unpacked to dest/foo-1.2.
            Path dir = dest.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            dirs.add(dir);
            Path done = dir.resolve(".unpacked");
            // The .unpacked marker is written last. An unpack counts as done only if the marker is
            // at least as new as the aar, so a replaced aar or an interrupted unpack is redone.
            if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0) continue;
            deleteTree(dir);
            try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory() || !(n.equals("classes.jar") || n.equals("R.txt") || n.equals("AndroidManifest.xml")
                            || (n.startsWith("libs/") && n.endsWith(".jar")) || n.startsWith("res/"))) continue;
                    Path f = dir.resolve(n).normalize();
                    // An entry whose normalized path leads outside dir, through "..", is skipped.
                    if (!f.startsWith(dir)) continue;
                    Files.createDirectories(f.getParent());
                    Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
                }
            }
            // Creates dir even when the aar held none of the wanted entries, so that the marker
            // can always be written.
            Files.createDirectories(dir);
            Files.write(done, new byte[0]);
        }
        return dirs;
    }

    void extractClasses(List<Path> aars, Path dest) throws IOException {
        Files.createDirectories(dest);
        Path stamp = dest.resolve(".aar-classes.stamp");
        int n = 0;
        for (Path aar : aars) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
            Path libs = aar.resolve("libs");
            if (Files.isDirectory(libs))
                try (Stream<Path> s = Files.list(libs)) { s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            for (Path jar : jars) {
                // A jar older than the stamp from the previous run is skipped. The stamp is
                // rewritten only after every jar is done, so a run that fails midway extracts
                // again next time.
                if (Files.exists(stamp) && Files.getLastModifiedTime(jar).compareTo(Files.getLastModifiedTime(stamp)) < 0) continue;
                n++;
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        String name = e.getName();
                        // The per-version trees of multi-release jars are left out, so only
                        // base-version classes reach the class path.
                        if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.startsWith("META-INF/versions/")) continue;
                        Path f = dest.resolve(name).normalize();
                        if (!f.startsWith(dest)) continue;
                        Files.createDirectories(f.getParent());
                        Files.copy(z, f, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        Files.write(stamp, new byte[0]);
        if (n > 0) System.out.println("[aar] extracted " + n + " jars into " + dest);
    }

    // ---------------------------------------------------------------- framework

    void loadFramework(Path apk) throws Exception {
        Process p;
        try {
            p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", apk.toString())
                    .redirectErrorStream(true).start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run aapt: apt-get install aapt android-framework-res", e);
        }
        // For a dump line naming android:attr/textColor, this records textColor under attr.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) framework.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
            }
        }
        // The output is read to its end before waiting, so the process cannot stall on a full
        // pipe.
        p.waitFor();
        // A failed or empty dump leaves no attr entry; knownAttr depends on that entry existing.
        if (!framework.containsKey("attr")) throw new IllegalStateException("cannot read " + apk);
    }

    /**
     * name is given without its android: prefix.
     */
    boolean knownAttr(String name) { return framework.get("attr").contains(name); }

    /** The first reference in s to a framework resource that framework-res lacks, or null. */
    String unknownRef(String s) {
        if (s == null || !s.contains("android:")) return null;
        Matcher m = FW_REF.matcher(s);
        while (m.find()) {
            // A reference without a type is an attr: ?android:textColor is looked up under attr,
            // and @android:style/Theme.Foo under style.
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (s.startsWith("?", m.start()) && m.group(1) == null) type = "attr";
            Set<String> names = framework.get(type);
            // A type that is not in the map at all also counts as missing. The whole matched text,
            // such as ?android:attr/x, is returned for the warning.
            if (names == null || !names.contains(m.group(2))) return m.group();
        }
        return null;
    }

    // ---------------------------------------------------------------- res rewriting

    void collectMacros(Path res) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose parent directory is values or values-* are read.
            for (Path f : s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f);
                // A plain text test avoids parsing files that have no macro.
                if (!text.contains("<macro")) continue;
                Element root = parse(f).getDocumentElement();
                for (Element e : children(root))
                    if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
    }

    String expandMacros(String s) {
        // Repeats up to ten passes so that a macro whose text names another macro is expanded as
        // well. With a="@macro/b" and b="@string/x", pass 1 gives @macro/b and pass 2 gives
        // @string/x. An undefined name stays as @macro/name and uses up all ten passes.
        for (int i = 0; s != null && s.contains("@macro/") && i < 10; i++) {
            Matcher m = MACRO_REF.matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(b);
            s = b.toString();
        }
        return s;
    }

    void rewriteRes(Path in, Path out) throws Exception {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(in)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        for (Path dir : dirs) {
            String dn = dir.getFileName().toString();
            // With api=29, values-v31 is skipped while values-v21 is kept.
            Matcher v = VERSION_QUALIFIER.matcher(dn);
            if (v.find() && Integer.parseInt(v.group(1)) > api) continue;   // only for newer platforms than framework-res knows
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.sorted().collect(Collectors.toList()); }
            for (Path f : files) {
                Path o = out.resolve(dn).resolve(f.getFileName().toString());
                Files.createDirectories(o.getParent());
                // Files other than XML, such as images, are copied unchanged.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
                Document d = parse(f);
                if (dn.startsWith("values")) rewriteValues(d, f);
                else rewriteXml(d, d.getDocumentElement(), f, o, new int[1]);
                write(d, o);
            }
        }
    }

    void rewriteValues(Document d, Path f) {
        Element root = d.getDocumentElement();
        // children returns a snapshot list, so entries can be removed or replaced while iterating.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            String name = e.getAttribute("name");
            // Macros were already recorded by collectMacros, and the element itself is dropped
            // from the output.
            if (tag.equals("macro")) { root.removeChild(e); continue; }
            if (tag.equals("id")) {                       // aapt2 shorthand
                Element item = d.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", name);
                root.replaceChild(item, e);
                continue;
            }
            if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (Element a : children(e)) {
                    String an = a.getAttribute("name");
                    if (!seen.add(an)) { e.removeChild(a); continue; }       // duplicate attr in one styleable
                    if (an.startsWith("android:")) {                         // aapt v1: no re-definition of framework attrs
                        a.removeAttribute("format");
                        while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                    }
                    if (an.startsWith("android:") && !knownAttr(an.substring(8))) {
                        // keep the R.styleable field the library's code reads (Foo_android_bar), backed by an app attr
                        a.setAttribute("name", "android_" + an.substring(8));
                        a.setAttribute("format", "reference|string|integer|boolean|color|float|dimension|fraction");
                        warnings.add("styleable " + name + ": android:" + an.substring(8) + " -> android_" + an.substring(8));
                    }
                }
                continue;
            }
            if (tag.equals("style")) {
                // A style whose parent is a missing framework resource is dropped completely,
                // along with its items.
                String bad = unknownRef(e.getAttribute("parent"));
                if (bad != null) { root.removeChild(e); warnings.add("dropped style " + name + " (" + bad + ")"); continue; }
                for (Element item : children(e)) {
                    String in = item.getAttribute("name");
                    String val = expandMacros(item.getTextContent());
                    // Writes back only when the text changed, because setTextContent replaces any
                    // child nodes of the item.
                    if (!val.equals(item.getTextContent())) item.setTextContent(val);
                    // Removes only the offending items, an unknown android: attribute or a value
                    // that points at a missing framework resource, and keeps the rest of the
                    // style.
                    if ((in.startsWith("android:") && !knownAttr(in.substring(8))) || unknownRef(val) != null)
                        e.removeChild(item);
                }
                continue;
            }
            // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
            // format="fraction" name="w">50%</item>.
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {   // aapt2 accepts a fraction as <dimen>
                Element item = d.createElement("item");
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setAttribute("name", name);
                item.setTextContent(e.getTextContent().trim());
                root.replaceChild(item, e);
                continue;
            }
            // Any other entry, such as a string, color or array, is expanded and then dropped
            // whole if any of its text, nested items included, names a missing framework resource.
            expandMacrosIn(e);
            String bad = unknownRef(e.getTextContent());
            if (bad != null) { root.removeChild(e); warnings.add("dropped " + tag + " " + name + " (" + bad + ") in " + f.getParent().getFileName()); }
        }
    }

    /**
     * Visits every descendant, but changes only text and CDATA nodes, never attributes.
     */
    void expandMacrosIn(Node n) {
        if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
            String v = n.getNodeValue();
            if (v.contains("@macro/")) n.setNodeValue(expandMacros(v));
        }
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) expandMacrosIn(c);
    }

    /** layouts, drawables, colors, animators, menus, xml: drop unknown android: attributes, expand macros,
     *  and move aapt2 inline resources (aapt:attr) into files of their own as aapt2 would. */
    void rewriteXml(Document d, Element e, Path src, Path out, int[] inlineCount) throws Exception {
        NamedNodeMap attrs = e.getAttributes();
        // Goes backwards because removing an attribute shifts the indexes of the NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            String v = a.getValue();
            if (v.contains("@macro/")) a.setValue(v = expandMacros(v));
            // Drops an android: attribute that framework-res lacks, and any attribute whose value
            // refers to a missing framework resource.
            if ((ANDROID_NS.equals(a.getNamespaceURI()) && !knownAttr(a.getLocalName())) || unknownRef(v) != null)
                e.removeAttributeNode(a);
        }
        for (Element c : children(e)) {
            if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
                // Only the first element child of aapt:attr is moved; an aapt:attr with no element
                // child throws here.
                Element content = children(c).get(0);
                String base = out.getFileName().toString().replace(".xml", "");
                // For drawable/ic_x.xml this gives ic_x__inline0, ic_x__inline1 and so on. Nested
                // inline resources share the int[] counter, so their names never repeat within one
                // file.
                String name = base + "__inline" + inlineCount[0]++;
                Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element copy = (Element) nd.importNode(content, true);
                nd.appendChild(copy);
                // carry the namespace declarations the inline element relies on
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
                copy.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:app", "http://schemas.android.com/apk/res-auto");
                // The extracted content is rewritten in turn, which can extract further files of
                // its own before it is written.
                rewriteXml(nd, copy, src, out.resolveSibling(name + ".xml"), inlineCount);
                write(nd, out.resolveSibling(name + ".xml"));
                String attrName = c.getAttribute("name");
                // The resource type is the output directory name without its qualifiers:
                // drawable-v24 gives drawable, so the attribute becomes @drawable/ic_x__inline0.
                String type = out.getParent().getFileName().toString().replaceAll("-.*", "");
                String prefix = attrName.contains(":") ? attrName.substring(0, attrName.indexOf(':')) : null;
                String local = attrName.substring(attrName.indexOf(':') + 1);
                // An android: attribute is set with its namespace so that it replaces the
                // framework attribute. Any other is set under its literal prefixed name, which is
                // written out as given.
                if ("android".equals(prefix)) e.setAttributeNS(ANDROID_NS, "android:" + local, "@" + type + "/" + name);
                else e.setAttribute(attrName, "@" + type + "/" + name);
                e.removeChild(c);
                continue;
            }
            rewriteXml(d, c, src, out, inlineCount);
        }
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
            if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().contains("@macro/")) c.setNodeValue(expandMacros(c.getNodeValue()));
    }

    /**
     * Sorted and free of duplicates, so ids.xml comes out the same on every run.
     */
    final Set<String> idNames = new TreeSet<>();
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    /**
     * Scans the raw text of every XML file, including values files, for @+id/name.
     */
    void collectIds(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = NEW_ID.matcher(Files.readString(f));
                while (m.find()) idNames.add(m.group(1));
            }
        }
    }

    /** Like AGP: one R class per library package holding the symbols of the library's R.txt,
     *  with the values of the app's final table (aapt --output-text-symbols). */
    void writeLibraryRs(List<Path> aars, Path appRtxt, Path gen) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String l : Files.readAllLines(appRtxt)) {
            // Each line is "type class name value". The limit of 4 keeps an int[] value such as "{
            // ... }" whole, and the key is "class name", for example "string title".
            String[] f = l.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
        }
        String app = manifestPackage(Paths.get(req("manifest")));
        Map<String, Map<String, Map<String, String>>> byPkg = new TreeMap<>();
        int n = 0, missing = 0;
        for (Path aar : aars) {
            Path rtxt = aar.resolve("R.txt");
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            // Skips aars with no package, the app's own package, and an absent or empty R.txt.
            if (pkg == null || pkg.equals(app) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Map<String, Map<String, String>> types = byPkg.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String l : Files.readAllLines(rtxt)) {
                String[] f = l.split(" ", 4);
                if (f.length < 4) continue;
                String v = values.get(f[1] + " " + f[2]);
                // A symbol the app table lacks gets 0, or an empty array for int[], and is counted
                // in the summary.
                if (v == null) { missing++; v = f[0].equals("int[]") ? "{ }" : "0"; }
                types.computeIfAbsent(f[1], k -> new LinkedHashMap<>())
                     .putIfAbsent(f[2], "        public static final " + f[0] + ' ' + f[2] + " = " + v + ";\n");
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> e : byPkg.entrySet()) {
            String pkg = e.getKey();
            StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n    private R() {}\n");
            e.getValue().forEach((t, b) -> src.append("    public static final class ").append(t).append(" {\n        private ")
                    .append(t).append("() {}\n").append(String.join("", b.values())).append("    }\n"));
            src.append("}\n");
            // androidx.core, for example, goes to gen/androidx/core/R.java.
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
            n++;
        }
        System.out.println("[aar] library R classes: " + n + (missing > 0 ? ", " + missing + " symbols not in the app table (0)" : ""));
    }

    /** aapt's R.java carries a javadoc block for every attr and styleable: megabytes javac and kotlinc need not read. */
    static void stripComments(Path gen) throws IOException {
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                String t = Files.readString(f);
                if (t.contains("/**")) Files.writeString(f, t.replaceAll("(?s)[ \\t]*/\\*\\*.*?\\*/\\n?", ""));
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Reads the raw text instead of parsing it. DOTALL lets the tag span lines, and the lazy
        // [^>]* keeps the search inside the opening <manifest> tag. A file with no package
        // attribute gives null.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
        return l;
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f0 = DocumentBuilderFactory.newInstance();
        f0.setNamespaceAware(true);
        // Entity references are left unexpanded in the parsed document.
        f0.setExpandEntityReferences(false);
        try (InputStream in = Files.newInputStream(f)) { return f0.newDocumentBuilder().parse(in); }
    }

    static void write(Document d, Path o) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        try (OutputStream os = Files.newOutputStream(o)) { t.transform(new DOMSource(d), new StreamResult(os)); }
    }

    static long newest(List<Path> roots) throws IOException {
        long max = 0;
        for (Path r : roots) {
            if (!Files.exists(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                // The walk includes the directories themselves, so a directory whose entries
                // changed also counts.
                for (Path p : (Iterable<Path>) s::iterator) max = Math.max(max, Files.getLastModifiedTime(p).toMillis());
            }
        }
        return max;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parents, so every directory is empty
            // when its turn comes.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
