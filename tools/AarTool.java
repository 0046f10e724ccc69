import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build helper run by tools/android-prep.sh (Java 11+ single-file launch, no dependencies):
 *
 * jetify DIR
 *   Minimal "jetifier" for a directory of .class files: rewrites android.support.* names to their
 *   androidx.* names inside the constant pool (class refs, descriptors, signatures, string
 *   constants in / and . form). UTF8 entries may change length; nothing in a class file points at
 *   byte offsets of the constant pool, so the rest of the file is copied verbatim.
 *
 * libr APP_R_TXT GEN_DIR PKG=LIB_R_TXT...
 *   Like AGP: an AAR's code reads PKG.R at run time, and needs just the fields its R.txt lists,
 *   with the app's final values (taken from the R.txt that aapt wrote for the app).
 *
 * relocate DIR FROM=TO...
 *   Moves the classes named by FROM (a package prefix ending in '/', or a whole class name) to TO and
 *   rewrites every reference to them under DIR; R classes stay where their package's R is generated.
 *   Used to give SmartRefreshLayout 2.0.5 the 1.x package names that the app's code imports.
 *
 * Several commands may follow each other on one command line, separated by "--".
 */
public class AarTool {
  // exact class names (inner classes follow: Fragment$SavedState) or package prefixes ending in '/'
  static final String[][] MAP = {
    {"android/support/annotation/", "androidx/annotation/"},
    {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
    {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
    {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
    {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
    {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"},
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    // SmartRefreshLayout 2.0.5 (see relocate)
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
    {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
    {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
    {"android/support/v4/view/NestedScrollingParent2", "androidx/core/view/NestedScrollingParent2"},
    {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
    {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
    {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
  };
  static final byte[] NEEDLE1 = "android/support/".getBytes(StandardCharsets.UTF_8);
  static final byte[] NEEDLE2 = "android.support.".getBytes(StandardCharsets.UTF_8);

  public static void main(String[] args) throws IOException {
    List<String> cmd = new ArrayList<>();
    for (String a : args) {
      if (a.equals("--")) { run(cmd); cmd.clear(); } else cmd.add(a);
    }
    run(cmd);
  }

  static void run(List<String> cmd) throws IOException {
    if (cmd.isEmpty()) return;
    switch (cmd.get(0)) {
      case "jetify": jetify(Paths.get(cmd.get(1))); break;
      case "libr": libR(cmd.subList(1, cmd.size())); break;
      case "relocate": relocate(Paths.get(cmd.get(1)), cmd.subList(2, cmd.size())); break;
      default: throw new IllegalArgumentException("unknown command " + cmd);
    }
  }

  // ---------------------------------------------------------------- libr
  static void libR(List<String> a) throws IOException {
    Map<String, String> app = new HashMap<>(); // "type name" -> value
    for (String line : Files.readAllLines(Paths.get(a.get(0)))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) app.put(f[1] + " " + f[2], f[3]);
    }
    Path gen = Paths.get(a.get(1));
    int files = 0, fields = 0;
    List<String> missing = new ArrayList<>();
    // several AARs may share a package: merge their R.txt files
    Map<String, List<Path>> byPkg = new LinkedHashMap<>();
    for (String spec : a.subList(2, a.size())) {
      byPkg.computeIfAbsent(spec.substring(0, spec.indexOf('=')), k -> new ArrayList<>())
          .add(Paths.get(spec.substring(spec.indexOf('=') + 1)));
    }
    for (Map.Entry<String, List<Path>> pe : byPkg.entrySet()) {
      String pkg = pe.getKey();
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      if (Files.exists(out)) continue; // aapt already wrote a full R there (app/extra package)
      Map<String, StringBuilder> byType = new TreeMap<>();
      Set<String> seen = new HashSet<>();
      List<String> lines = new ArrayList<>();
      for (Path rtxt : pe.getValue()) lines.addAll(Files.readAllLines(rtxt));
      for (String line : lines) {
        String[] f = line.split(" ", 4);
        if (f.length != 4 || !seen.add(f[1] + " " + f[2])) continue;
        String v = app.get(f[1] + " " + f[2]);
        if (v == null) { missing.add(pkg + " " + f[1] + " " + f[2]); continue; }
        byType.computeIfAbsent(f[1], k -> new StringBuilder())
            .append("        public static final ").append(f[0]).append(' ').append(f[2])
            .append(" = ").append(v).append(";\n");
        fields++;
      }
      StringBuilder src = new StringBuilder("/* generated from the app's and the library's R.txt */\npackage ")
          .append(pkg).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
        src.append("    public static final class ").append(e.getKey()).append(" {\n")
            .append(e.getValue()).append("    }\n");
      }
      src.append("}\n");
      Files.createDirectories(out.getParent());
      Files.write(out, src.toString().getBytes(StandardCharsets.UTF_8));
      files++;
    }
    System.out.println("[libr] " + files + " library R classes, " + fields + " fields");
    if (!missing.isEmpty()) {
      // symbols of a library's R.txt that the merged resources lack (e.g. they came from an
      // excluded or upgraded dependency); code reading them would fail with NoSuchFieldError
      Path list = Paths.get(a.get(0)).resolveSibling("libr-missing.txt");
      Files.write(list, missing);
      System.out.println("[libr] " + missing.size() + " R.txt symbols have no resource; see " + list);
    }
  }

  // ---------------------------------------------------------------- jetify
  static void jetify(Path root) throws IOException {
    int changed = 0;
    Set<String> unmapped = new TreeSet<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(root)) {
      // androidx itself keeps some android.support.* names (AIDL stubs, meta-data keys): skip it
      files = s.filter(p -> p.toString().endsWith(".class"))
          .filter(p -> { String r = root.relativize(p).toString().replace('\\', '/');
                         return !r.startsWith("androidx/") && !r.startsWith("android/support/")
                             && !r.startsWith("com/google/android/material/"); })
          .collect(Collectors.toList());
    }
    for (Path p : files) {
      byte[] b = Files.readAllBytes(p);
      if (indexOf(b, NEEDLE1) < 0 && indexOf(b, NEEDLE2) < 0) continue;
      byte[] out = rewrite(b, unmapped);
      if (out != null) {
        Files.write(p, out);
        changed++;
        System.out.println("[jetify] " + root.relativize(p));
      }
    }
    System.out.println("[jetify] rewrote " + changed + " class files under " + root);
    for (String u : unmapped) System.out.println("[jetify] WARNING unmapped reference: " + u);
  }

  // ---------------------------------------------------------------- relocate
  static List<String[]> relocations = new ArrayList<>();

  static void relocate(Path root, List<String> specs) throws IOException {
    relocations.clear();
    for (String spec : specs) relocations.add(spec.split("=", 2));
    List<Path> files;
    try (Stream<Path> s = Files.walk(root)) {
      files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
    }
    byte[][] needles = new byte[relocations.size()][];
    for (int i = 0; i < needles.length; i++) needles[i] = relocations.get(i)[0].getBytes(StandardCharsets.UTF_8);
    int changed = 0, moved = 0;
    for (Path p : files) {
      byte[] b = Files.readAllBytes(p);
      boolean hit = false;
      for (byte[] n : needles) hit |= indexOf(b, n) >= 0;
      if (hit) {
        byte[] out = rewrite(b, new TreeSet<>(), AarTool::relocated);
        if (out != null) { Files.write(p, out); changed++; }
      }
      String rel = root.relativize(p).toString().replace('\\', '/');
      String name = rel.substring(0, rel.length() - ".class".length());
      String to = relocated(name);
      if (!to.equals(name)) {
        Path dest = root.resolve(to + ".class");
        Files.createDirectories(dest.getParent());
        Files.move(p, dest, StandardCopyOption.REPLACE_EXISTING);
        moved++;
      }
    }
    System.out.println("[relocate] moved " + moved + " classes, rewrote " + changed + " class files under " + root);
  }

  static String relocated(String s) {
    for (String[] m : relocations) {
      if (!s.contains(m[0])) continue;
      StringBuilder sb = new StringBuilder();
      int i = 0;
      while (true) {
        int j = s.indexOf(m[0], i);
        if (j < 0) break;
        int end = j + m[0].length();
        int k = end;
        while (k < s.length() && (isIdentPart(s.charAt(k)) || s.charAt(k) == '/' || s.charAt(k) == '$')) k++;
        String rest = s.substring(end, k);
        String simple = rest.replaceAll("\\$.*", "");
        simple = simple.substring(simple.lastIndexOf('/') + 1);
        boolean prefix = m[0].endsWith("/");
        boolean ok = prefix ? !simple.equals("R") : (end == s.length() || !isIdentPart(s.charAt(end)));
        sb.append(s, i, j).append(ok ? m[1] : m[0]);
        i = end;
      }
      s = sb.append(s.substring(i)).toString();
    }
    return s;
  }

  static byte[] rewrite(byte[] b, Set<String> unmapped) throws IOException {
    return rewrite(b, unmapped, AarTool::map);
  }

  static byte[] rewrite(byte[] b, Set<String> unmapped, java.util.function.UnaryOperator<String> mapper) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 64);
    DataOutputStream out = new DataOutputStream(bos);
    out.writeInt(in.readInt()); // magic
    out.writeShort(in.readUnsignedShort()); // minor
    out.writeShort(in.readUnsignedShort()); // major
    int count = in.readUnsignedShort();
    out.writeShort(count);
    boolean any = false;
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1: {
          String s = in.readUTF();
          String r = mapper.apply(s);
          if (!r.equals(s)) any = true;
          if (r.contains("android/support/") || r.contains("android.support.")) unmapped.add(r);
          out.writeUTF(r);
          break;
        }
        case 3: case 4: out.writeInt(in.readInt()); break;
        case 5: case 6: out.writeLong(in.readLong()); i++; break;
        case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
        case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
        case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
        default: throw new IOException("bad constant pool tag " + tag);
      }
    }
    if (!any) return null;
    in.transferTo(out); // the rest of the class file is copied verbatim
    out.flush();
    return bos.toByteArray();
  }

  static String map(String s) {
    if (!s.contains("android/support/") && !s.contains("android.support.")) return s;
    for (String[] m : MAP) {
      s = replace(s, m[0], m[1]);
      s = replace(s, m[0].replace('/', '.'), m[1].replace('/', '.'));
    }
    return s;
  }

  /** replaces from->to where 'from' is a package prefix (ends with / or .) or a whole class name */
  static String replace(String s, String from, String to) {
    boolean prefix = from.endsWith("/") || from.endsWith(".");
    StringBuilder sb = new StringBuilder();
    int i = 0;
    while (true) {
      int j = s.indexOf(from, i);
      if (j < 0) break;
      int end = j + from.length();
      boolean ok = prefix || end == s.length() || !isIdentPart(s.charAt(end));
      sb.append(s, i, j).append(ok ? to : from);
      i = end;
    }
    return sb.append(s.substring(i)).toString();
  }

  static boolean isIdentPart(char c) {
    return Character.isLetterOrDigit(c) || c == '_';
  }

  static int indexOf(byte[] h, byte[] n) {
    outer:
    for (int i = 0; i + n.length <= h.length; i++) {
      for (int k = 0; k < n.length; k++) if (h[i + k] != n[k]) continue outer;
      return i;
    }
    return -1;
  }
}
