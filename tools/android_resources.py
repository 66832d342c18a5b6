#!/usr/bin/env python3
"""Android build step for Maven (run in generate-sources).

Puts the classes of every AAR that maven-dependency-plugin copied to target/aars onto the class
path (target/classes), runs aapt over src/main/res and the libraries' resources, writes the app's
R and one R per library package, and leaves target/resources.ap_ for Robolectric.
Usage: android_resources.py <project dir> <generated R dir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, gen = sys.argv[1], sys.argv[2]
target = os.path.join(base, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'de.renlerix.myring'


def ensure_tools():
    if shutil.which('aapt') and shutil.which('unzip') and os.path.exists(FRAMEWORK):
        return
    sudo = [] if os.geteuid() == 0 else ['sudo']
    env = dict(os.environ, DEBIAN_FRONTEND='noninteractive')
    subprocess.run(sudo + ['apt-get', 'update', '-q'], env=env)
    subprocess.run(sudo + ['apt-get', 'install', '-y', '-q', 'aapt', 'android-framework-res', 'unzip'],
                   env=env, check=True)


def unpack_aars():
    """Extracts each AAR to target/aar/<name> and its jars' classes to target/classes."""
    classes = os.path.join(target, 'classes')
    libs = []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        dest = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
        libs.append(dest)
        if os.path.isdir(dest):
            continue
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
        for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry in ('META-INF/MANIFEST.MF', 'module-info.class') \
                            or entry.startswith('META-INF/versions/'):
                        continue
                    z.extract(entry, classes)
    return libs


def public_framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x\w+ android:attr/(\w+): flags=0x40000000', out))


def rewrite_library_res(src, dest, public_attrs):
    """Copies a library's res folder in a form that aapt v1 with the API-29 framework accepts."""
    os.makedirs(dest, exist_ok=True)
    files = {}
    for root, _, names in os.walk(src):
        folder = os.path.basename(root)
        m = re.search(r'-v(\d+)(-|$)', folder)
        if m and int(m.group(1)) >= 30:
            continue
        for n in names:
            files[os.path.join(folder, n)] = os.path.join(root, n)
    macros = {}
    for rel, path in files.items():
        if rel.startswith('values') and rel.endswith('.xml'):
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
                macros[name] = value
    drop_attr = lambda m: '' if m.group(2) not in public_attrs else m.group(0)
    for rel, path in files.items():
        out = os.path.join(dest, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if not rel.endswith('.xml'):
            shutil.copyfile(path, out)
            continue
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        if rel.startswith('values'):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr [^>]*name="android:[^>]*>',
                          lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                          lambda m: '' if m.group(1) not in public_attrs else m.group(0), text)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                          lambda m: '' if m.group(1) not in public_attrs else m.group(0), text)
        text = re.sub(r'(\s)android:(\w+)="[^"]*"', lambda m: drop_attr(m), text)
        if rel.startswith('layout'):
            text = text.replace('"@id/', '"@+id/')
        open(out, 'w', encoding='utf-8').write(text)


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding='utf-8'):
        parts = line.strip().split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, names, merged):
    lines = ['package %s;' % package, '', 'public final class R {']
    by_type = {}
    for (rtype, name), (jtype, _) in sorted(names.items()):
        by_type.setdefault(rtype, []).append((jtype, name))
    for rtype, entries in sorted(by_type.items()):
        lines.append('  public static final class %s {' % rtype)
        for jtype, name in entries:
            value = merged.get((rtype, name))
            if value is None and rtype == 'styleable' and jtype == 'int':
                value = merged.get((rtype, name.replace('_android_', '_')))
            if value is None:
                value = (jtype, '{ }' if jtype == 'int[]' else '0')
            lines.append('    public static final %s %s = %s;' % (jtype, name, value[1]))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def main():
    ensure_tools()
    libs = unpack_aars()
    public_attrs = public_framework_attrs()
    res_dirs = []
    for lib in libs:
        rtxt = os.path.join(lib, 'R.txt')
        if os.path.isdir(os.path.join(lib, 'res')) and os.path.exists(rtxt):
            fixed = os.path.join(target, 'aar-res', os.path.basename(lib))
            if not os.path.isdir(fixed):
                rewrite_library_res(os.path.join(lib, 'res'), fixed, public_attrs)
            res_dirs.append((os.path.getsize(rtxt), fixed))
    # The leftmost -S wins: larger libraries first puts each before the ones it depends on.
    res_dirs.sort(key=lambda entry: -entry[0])
    symbols_dir = os.path.join(target, 'r-symbols')
    os.makedirs(symbols_dir, exist_ok=True)
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-crunch', '-m',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(base, 'src/main/res')]
    for _, folder in res_dirs:
        cmd += ['-S', folder]
    cmd += ['-J', gen, '--output-text-symbols', symbols_dir, '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    merged = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    packages = {}
    for lib in libs:
        rtxt, manifest = os.path.join(lib, 'R.txt'), os.path.join(lib, 'AndroidManifest.xml')
        if not (os.path.exists(rtxt) and os.path.exists(manifest)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package != APP_PACKAGE:
            packages.setdefault(package, {}).update(read_symbols(rtxt))
    for package, names in packages.items():
        if names:
            write_library_r(package, names, merged)


main()
