#!/usr/bin/env bash
# Runs in Maven's initialize phase (pom.xml, maven-antrun-plugin):
#  1. unpacks each library AAR copied to target/aar and puts its classes on the compile class path;
#  2. mends the few library resources that Debian's aapt v1 can't read;
#  3. runs aapt over src/main/res, src/main/assets and the libraries' res: the R classes and target/resources.ap_;
#  4. copies src/main/java less the files on not-yet-built.txt into target/admitted-sources.
set -euo pipefail
own_packages="$1"
cd "$(dirname "$0")/.."
aar=target/aar
for f in "$aar"/*.aar; do
  d="${f%.aar}"
  [ -d "$d" ] && continue
  mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$f")")
  if [ -d "$d/res" ]; then
    # aapt v1 knows no <id name="x"/> in values, nor the API 31 attribute android:lStar.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
      -e 's#android:lStar#lStar#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' -exec sed -i -e 's#android:lStar#lStar#g' {} +
    # material 1.6: aapt v1 takes no fraction in a <dimen>, nor the API 31 system colours of its -v31 folders.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    case "$d" in */material-*) rm -rf "$d"/res/*-v31 ;; esac
    # Layouts that name an id before the view that declares it.
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    # A styleable that lists one attribute twice (constraintlayout 2.0).
    find "$d/res" -path '*/values*' -name '*.xml' -exec python3 -c '
import re, sys
for p in sys.argv[1:]:
    s = open(p, encoding="utf-8").read()
    def dedupe(m):
        seen = set()
        def one(a):
            n = re.search(r"name=\"([^\"]+)\"", a.group(0)).group(1)
            if n in seen: return ""
            seen.add(n); return a.group(0)
        return re.sub(r"<attr [^>]*?(/>|>.*?</attr>)", one, m.group(0), flags=re.S)
    t = re.sub(r"<declare-styleable .*?</declare-styleable>", dedupe, s, flags=re.S)
    if t != s: open(p, "w", encoding="utf-8").write(t)
' {} +
  fi
done
# The compiled classes start afresh each build, so nothing of a file now left out lingers there.
rm -rf target/classes; mkdir -p target/classes
for d in "$aar"/*/; do
  [ -f "$d/classes.jar" ] && (cd target/classes && jar xf "../../$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd target/classes && jar xf "../../$j"); done
done

packages=$(for m in "$aar"/*/AndroidManifest.xml; do
  d=$(dirname "$m"); [ -d "$d/res" ] || [ -f "$d/R.txt" ] || continue
  grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2
done | sort -u | tr '\n' ':')
res_dirs=$(for d in "$aar"/*/res; do [ -d "$d" ] && printf ' -S %s' "$d"; done)
rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res_dirs \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${packages}${own_packages}" \
  -J target/generated-sources/r -F target/resources.ap_
# The lStar attribute above became a local one: keep the name the compiled libraries read.
find target/generated-sources/r -name R.java -exec sed -i -E \
  's/public static (final )?int ColorStateListItem_lStar=(0x[0-9a-f]+|[0-9]+);/&\n            public static \1int ColorStateListItem_android_lStar=\2;/' {} +

rm -rf target/admitted-sources; cp -r src/main/java target/admitted-sources
if [ -f not-yet-built.txt ]; then
  (cd target/admitted-sources && sed -e 's/\s*#.*$//' -e '/^\s*$/d' ../../not-yet-built.txt | xargs -r rm -f)
fi
