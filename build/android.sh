#!/usr/bin/env bash
# Android build step that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unpacks the AARs that Maven copied to target/aar and puts their classes on the class path
#     (target/classes);
#  2. runs Debian's aapt on src/main/res and each AAR's res/: R.java for the app, the older version's
#     R packages and each AAR's package, and the resource apk that Robolectric loads;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where they are.
set -euo pipefail
base=$1
aars=$2
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
out=$target/android
mkdir -p "$target/classes" "$gen" "$out"

# ActionBarSherlock (the older version's action bar) redefines attributes of the support library:
# it goes last, and its copies of attributes already defined become references to them.
files=$(ls "$aars"/*.aar | grep -v /com.actionbarsherlock.; ls "$aars"/com.actionbarsherlock.*.aar)
res_dirs=()
packages=(fr.allano.tv.android fr.priremex fr.solvanor.components.nfalarmmanager fr.solvanor.component.NFTwitter fr.solvanor.application.nfsocial fr.allano.wanbox)
for file in $files; do
    aar=$aars/unpacked/$(basename "$file" .aar)/
    if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
        rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" -d "$aar"
    fi
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 'android/support/v4/app/Watson*' || [ $? -eq 11 ]; fi
    done
    if [ -d "$aar"res ]; then
        res_dirs+=("$aar"res)
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
    fi
done

python3 - "${res_dirs[@]}" <<'PY'
import glob, re, sys
seen = set()
attr = re.compile(r'<attr\b([^>]*?)(/>|>.*?</attr>)', re.S)
for res in sys.argv[1:]:
    for path in sorted(glob.glob(res + '/values*/*.xml')):
        text = open(path, encoding='utf-8').read()
        mine = set()
        def fix(m):
            name = re.search(r'name="([^"]+)"', m.group(1)).group(1)
            if name.startswith('android:') or ('format=' not in m.group(1) and m.group(2) == '/>'):
                return m.group(0)
            if name in seen:
                return '<attr name="%s"/>' % name
            mine.add(name)
            return m.group(0)
        def fix_top(m):
            return '' if fix(m) != m.group(0) else m.group(0)
        parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', text, flags=re.S)
        new = ''.join(attr.sub(fix, part) if part.startswith('<declare-styleable') else attr.sub(fix_top, part)
                      for part in parts)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
        seen |= mine
PY

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
res_args=()
for dir in "${res_dirs[@]}"; do res_args+=(-S "$dir"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"

mkdir -p "$target/classes/com/android/tools"
{
    echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
    echo "android_resource_apk=$out/resources.ap_"
    [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
    echo "android_custom_package=com.sollevia.bouygues.btv"
} > "$target/classes/com/android/tools/test_config.properties"
