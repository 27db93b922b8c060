#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), before the compilers.

1. Unpacks each AAR that Maven copied to target/aar/{main,test}: its classes onto the class path
   (target/classes, or target/test-classes for test-scoped ones), its res/ into target/aar-res with
   the fixes that Debian's aapt v1 needs.
2. Runs aapt over the app's res/ and the AARs' res/: R.java for the app and each library package
   (target/generated-sources/r) and the resource apk (target/app.ap_).
3. Copies src/main/java less the files in build/excludes.txt to target/included-src (the sources
   the compilers see).
4. Writes com/android/tools/test_config.properties, through which Robolectric finds the manifest,
   the resource apk and the assets.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "ai.art.generator.paint.draw.photo"


def unpack_aars():
    res_dirs, packages = [], []
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        for aar in sorted(glob.glob(os.path.join(T, "aar", scope, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            if scope == "test" and os.path.exists(os.path.join(T, "aar", "main", name + ".aar")):
                continue
            out = os.path.join(T, "aar-x", name)
            if not os.path.exists(out + ".done"):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(aar) as z:
                    z.extractall(out)
                jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for n in z.namelist():
                                if not n.startswith("META-INF/") or n.endswith(".kotlin_module"):
                                    z.extract(n, os.path.join(T, classes))
                fixed = os.path.join(T, "aar-res", name)
                shutil.rmtree(fixed, ignore_errors=True)
                if os.path.isdir(os.path.join(out, "res")):
                    shutil.copytree(os.path.join(out, "res"), fixed)
                    fix_res(fixed)
                open(out + ".done", "w").close()
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            fixed = os.path.join(T, "aar-res", name)
            if scope == "main" and os.path.isdir(fixed) and os.listdir(fixed):
                res_dirs.append(fixed)
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return res_dirs, packages


def fix_res(res):
    # resource folders for API 30 and above name framework resources that API 29's framework-res lacks
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, "values*", "*.xml")):
        for name, text in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding="utf-8").read(), re.S):
            macros[name] = text.strip()
    ids = set()
    for f in glob.glob(os.path.join(res, "*", "*.xml")):
        s = open(f, encoding="utf-8").read()
        o = s
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr name="android:lStar"\s*/>', "", s)
        s = re.sub(r'\s+android:lStar="[^"]*"', "", s)
        s = re.sub(r'<item name="android:lStar">[^<]*</item>', "", s)
        s = re.sub(r'<macro name="[^"]+">.*?</macro>', "", s, flags=re.S)
        for _ in range(3):
            s = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), s)
        s = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", s)
        s = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", s)
        s = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                   r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        if s != o:
            open(f, "w", encoding="utf-8").write(s)
        ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', s))
    forward = sorted(ids)  # declared ahead, since a layout may name an id before its @+id
    if forward:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "zz_ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in forward) + "</resources>\n")


def run_aapt(res_dirs, packages):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-F", os.path.join(T, "app.ap_"),
            "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        restore_lstar(r)


LSTAR = 0x01010647  # android:lStar (API 31), which API 29's framework-res lacks


def restore_lstar(path):
    """Puts android:lStar back into core's ColorStateListItem styleable, which fix_res took out for
    aapt: the libraries' compiled code reads R.styleable.ColorStateListItem_android_lStar, and the
    Android that Robolectric runs knows the attribute."""
    s = open(path, encoding="utf-8").read()
    m = re.search(r"(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)", s)
    if not m or "ColorStateListItem_android_lStar" in s:
        return
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
    at = sum(1 for i in ids if i < LSTAR)
    ids.insert(at, LSTAR)
    s = s[:m.start(2)] + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        " + s[m.end(2):]

    def shift(f):
        n = int(f.group(2))
        return "%s%d;" % (f.group(1), n + 1 if n >= at else n)
    s = re.sub(r"(public static final int ColorStateListItem_\w+\s*=\s*)(\d+);", shift, s)
    s = s.replace("public static final int ColorStateListItem_android_alpha",
                  "public static final int ColorStateListItem_android_lStar = %d;\n"
                  "        public static final int ColorStateListItem_android_alpha" % at, 1)
    open(path, "w", encoding="utf-8").write(s)


def copy_sources():
    src = os.path.join(ROOT, "src/main/java")
    out = os.path.join(T, "included-src")
    excluded = set()
    for line in open(os.environ.get("EXCLUDES", os.path.join(ROOT, "build/excludes.txt")), encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if rel in excluded or any(rel.startswith(e) for e in excluded if e.endswith("/")):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(T, "app.ap_"))
        f.write("android_merged_assets=%s\n" % os.path.join(ROOT, "src/main/assets"))
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    copy_sources()
    test_config()
