#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies src/main/java to target/build-src and stubs/ to target/build-stubs, less the paths in
   build/excluded-sources.txt (one path under src/main/java, or stubs/..., a line; a line ending
   in / leaves out a whole folder).
2. Unpacks the AARs that Maven copied to target/aar/{main,test}: their classes into
   target/classes (test AARs into target/test-classes), their res for aapt.
3. Packs the config tables of src/main/config into the asset impossible.mp3 (a plain zip).
4. Runs aapt: R for the app, the engine and every AAR package, and target/resources.ap_.
5. Writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.pelsalio.chuanqirensheng'
# The first commit ships R.java for these packages; aapt must not make them again.
OWN_R = {'androidx.activity', 'androidx.compose.ui.graphics', 'androidx.coordinatorlayout'}
# Packages that share the app's resources through their own R class.
EXTRA_OWN = ['com.pelsalio.core']


def excluded():
    path = os.environ.get('BUILD_EXCLUDES') or os.path.join(ROOT, 'build', 'excluded-sources.txt')
    files, dirs = set(), []
    for line in open(path, encoding='utf-8'):
        line = line.strip()
        if not line or line.startswith('#'):
            continue
        (dirs.append(line) if line.endswith('/') else files.add(line))
    return files, dirs


def copy_sources(src, out, prefix=''):
    files, dirs = excluded()
    os.makedirs(out, exist_ok=True)
    wanted = set()
    for base, _, names in os.walk(src):
        for name in names:
            rel = os.path.relpath(os.path.join(base, name), src).replace(os.sep, '/')
            if not name.endswith(('.kt', '.java')) or prefix + rel in files \
                    or any((prefix + rel).startswith(d) for d in dirs):
                continue
            wanted.add(rel)
            dst = os.path.join(out, rel)
            path = os.path.join(base, name)
            if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(path):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(path, dst)
    for base, _, names in os.walk(out):
        for name in names:
            rel = os.path.relpath(os.path.join(base, name), out).replace(os.sep, '/')
            if rel not in wanted:
                os.remove(os.path.join(base, name))


def fix_values(res):
    """aapt v1 can't read two forms that newer AARs use."""
    for base, _, names in os.walk(res):
        for name in names:
            if not name.endswith('.xml') or not os.path.basename(base).startswith('values'):
                continue
            path = os.path.join(base, name)
            text = open(path, encoding='utf-8').read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr name="android:lStar"\s*/>', '', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def unpack_aars(kind, classes):
    """Returns (res folder, package) for each AAR of target/aar/<kind>."""
    folder = os.path.join(TARGET, 'aar', kind)
    found = []
    if not os.path.isdir(folder):
        return found
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(os.listdir(folder)):
        if not aar.endswith('.aar') or (kind == 'test' and os.path.exists(os.path.join(TARGET, 'aar', 'main', aar))):
            continue
        out = os.path.join(TARGET, 'aar-unpacked', kind, aar[:-4])
        stamp = os.path.join(out, '.done')
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                z.extractall(out)
            fix_values(os.path.join(out, 'res'))
            open(stamp, 'w').close()
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith('.class') and not entry.startswith('META-INF/versions'):
                            dst = os.path.join(classes, entry)
                            if not os.path.exists(dst):
                                os.makedirs(os.path.dirname(dst), exist_ok=True)
                                with open(dst, 'wb') as f:
                                    f.write(z.read(entry))
                        elif entry.startswith('META-INF/') and entry.endswith(('.kotlin_module', '.version')):
                            dst = os.path.join(classes, entry)
                            os.makedirs(os.path.dirname(dst), exist_ok=True)
                            with open(dst, 'wb') as f:
                                f.write(z.read(entry))
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, 'res')
        found.append((res if os.path.isdir(res) and os.listdir(res) else None, package))
    return found


def pack_config(assets):
    """The loader opens the asset impossible.mp3 and unzips it: the tables go in unencrypted."""
    tables = os.path.join(ROOT, 'src', 'main', 'config')
    if not os.path.isdir(tables):
        return
    with zipfile.ZipFile(os.path.join(assets, 'impossible.mp3'), 'w', zipfile.ZIP_DEFLATED) as z:
        for name in sorted(os.listdir(tables)):
            z.write(os.path.join(tables, name), name)


def run_aapt(aars):
    assets = os.path.join(TARGET, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    own_assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(own_assets):
        shutil.copytree(own_assets, assets)
    os.makedirs(assets, exist_ok=True)
    pack_config(assets)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = [p for _, p in aars if p not in OWN_R]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-S', os.path.join(ROOT, 'src', 'main', 'res'), '-A', assets]
    for res, _ in aars:
        if res:
            cmd += ['-S', res]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages)) + EXTRA_OWN),
            '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(cmd, check=True)


def write_test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def main():
    copy_sources(SRC, os.path.join(TARGET, 'build-src'))
    copy_sources(os.path.join(ROOT, 'stubs'), os.path.join(TARGET, 'build-stubs'), 'stubs/')
    aars = unpack_aars('main', os.path.join(TARGET, 'classes'))
    test_aars = unpack_aars('test', os.path.join(TARGET, 'test-classes'))
    run_aapt(aars + test_aars)
    write_test_config()


if __name__ == '__main__':
    sys.exit(main())
