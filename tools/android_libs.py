#!/usr/bin/env python3
"""Build step of the libs module: unpacks the AARs that Maven copied to <target>/aars and compiles every resource.

- each AAR's classes.jar (and libs/*.jar) goes into <target>/classes;
- each AAR's res/ is copied to <target>/lib-res/<name>, with the mechanical fixes Debian's aapt v1 needs;
- aapt compiles the app's res (first: it wins) with the libraries' res into <target>/resources.ap_ and writes
  R.java for the app and every library package into <target>/generated-sources/r;
- com/android/tools/test_config.properties tells Robolectric where the manifest and resources are.
usage: android_libs.py <target dir> <app src/main dir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target, main = (os.path.abspath(a) for a in sys.argv[1:3])
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
libres = os.path.join(target, "lib-res")
FIRST = ["material", "appcompat", "appcompat-resources"]  # a library's res before those it depends on
LAST = ["core"]


def fix_values(text):
    text = re.sub(r"<id name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<attr (format=\"[^\"]*\" )?(name=\"android:[^\"]*\")( format=\"[^\"]*\")?", r"<attr \2", text)
    text = re.sub(r"<dimen name=(\"[^\"]*\")>([^<]*%)</dimen>", r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', "")
    return text


def fix(res):
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        for name, value in re.findall(r"<macro name=\"([^\"]*)\">([^<]*)</macro>", text):
            macros[name] = value
        text = re.sub(r"\s*<macro name=\"[^\"]*\">[^<]*</macro>", "", text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(fix_values(text))
    for folder in glob.glob(os.path.join(res, "*")):
        api = re.search(r"-v(\d+)", os.path.basename(folder))
        if api and int(api.group(1)) >= 30:
            shutil.rmtree(folder)
            continue
        for path in glob.glob(os.path.join(folder, "*.xml")):
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            if not os.path.basename(folder).startswith("values"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def order(name):
    base = re.sub(r"-[\d.]+$", "", name)
    return (0, FIRST.index(base)) if base in FIRST else (2, 0) if base in LAST else (1, base)


shutil.rmtree(libres, ignore_errors=True)
packages, res_dirs = [], []
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar")), key=lambda p: order(os.path.basename(p)[:-4])):
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        for jar in [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
            z.extract(jar, os.path.join(target, "jars", name))
            with zipfile.ZipFile(os.path.join(target, "jars", name, jar)) as j:
                j.extractall(classes, [n for n in j.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
        packages.append(re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode())
        res = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if res:
            z.extractall(os.path.join(libres, name), res)
            fix(os.path.join(libres, name, "res"))
            res_dirs.append(os.path.join(libres, name, "res"))

os.makedirs(gen, exist_ok=True)
manifest = os.path.join(main, "AndroidManifest.xml")
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--extra-packages", ":".join(packages),
       "-J", gen, "-M", manifest, "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk]
for res in [os.path.join(main, "res")] + res_dirs:
    cmd += ["-S", res]
subprocess.run(cmd, check=True)

# core's bytecode reads ColorStateListItem_android_lStar, an attr that aapt v1 can't declare
for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
    with open(r, encoding="utf-8") as f:
        text = f.read()
    if "ColorStateListItem_lStar" in text:
        text = re.sub(r"(public static (final )?int ColorStateListItem_lStar\s*=\s*\w+;)",
                      r"\1\n        public static final int ColorStateListItem_android_lStar = ColorStateListItem_lStar;", text)
        with open(r, "w", encoding="utf-8") as f:
            f.write(text)

config = os.path.join(classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n"
            "android_custom_package=com.cynonex.app.sports.cricket\n")
