#!/usr/bin/env bash
# Does for the Maven build what Android's Gradle plugin would: links src/main/java less the files named in
# left-out.txt into target/src-main, puts each AAR's classes on the class path, and runs aapt to make R and
# the resource apk that Robolectric loads. Called by pom.xml in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

# After kapt: a generated class that the tree also holds is built once, from the tree.
if [ "${1:-}" = dedupe ]; then
  (cd "$T/src-epoxy" && find . -type f -o -type l) | while read -r f; do
    rm -f "$T/generated-sources/kapt/compile/$f" "$T/generated-sources/kaptKotlin/compile/$f"
    mv "$T/src-epoxy/$f" "$T/src-main/$f"
  done
  exit 0
fi

if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  [ "$(id -u)" = 0 ] || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
  apt-get update -q && apt-get install -y -q aapt android-framework-res
fi

# 1. Sources: src/main/java less left-out.txt (one path a line, then its reason).
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
cp -as "$PWD/src/main/java/." "$T/src-main/"
sed -e 's/#.*//' left-out.txt | awk 'NF {print $1}' | while read -r f; do
  rm -rf "$T/src-main/${f#src/main/java/}"
done

# Kapt sees the sources less the Epoxy code that the tree already holds in generated form, so that
# the processor makes each class once; the dedupe step then puts the tree's copy back in its place.
rm -rf "$T/src-epoxy"; mkdir -p "$T/src-epoxy"
(cd "$T/src-main" && { find . \( -name '*_.java' -o -name 'EpoxyProcessorKotlinExtensions.kt' \) -print
  grep -Rl --include='*Builder.java' 'OnModelBoundListener' . || true; }) | while read -r f; do
  mkdir -p "$T/src-epoxy/$(dirname "$f")"; mv "$T/src-main/$f" "$T/src-epoxy/$f"
done

# 2. AARs: classes.jar and libs/*.jar onto the class path, res/ rewritten for aapt v1.
unpack() { # $1 = aar dir, $2 = classes dir
  mkdir -p "$2" "$T/aar/x"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/x/$(basename "$aar" .aar)"
    [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && [ -d "$2/META-INF" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? = 11 ]
    done
    if [ -d "$d/res" ]; then
      for v in "$d"/res/*-v[0-9]*; do
        n=$(basename "$v" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
        [ -n "$n" ] && [ "$n" -gt 33 ] && rm -rf "$v"
      done
      perl tools/aapt1-res.pl "$d/res"
    fi
    touch "$d/.done"
  done
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

# 3. The API-33 resource table for aapt's -I.
FW="$T/framework/android-table.apk"
if [ ! -f "$FW" ]; then
  rm -rf "$T/framework/t"; mkdir -p "$T/framework/t"
  unzip -q -o "$T/framework/android-table.jar" resources.arsc AndroidManifest.xml -d "$T/framework/t"
  (cd "$T/framework/t" && zip -q -0 ../android-table.apk resources.arsc AndroidManifest.xml)
fi

# 4. aapt: the app's res first (it wins conflicts), then each AAR's.
G="$T/generated-sources/aapt"; rm -rf "$G"; mkdir -p "$G" "$T/android"
args=(-S src/main/res)
for r in "$T"/aar/x/*/res; do [ -d "$r" ] && args+=(-S "$r"); done
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -I "$FW" \
  --min-sdk-version 21 --target-sdk-version 34 -J "$G" -F "$T/android/resources.ap_" >/dev/null
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
APPR="$G/${APP//.//}/R.java"
sed -i 's/public static final class/public static class/' "$APPR"
types=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$APPR")

# 5. R of every library package and of the tree's own packages: classes that inherit the app R's fields.
pkgs="com.syveria.ott.sdk com.syveria.android.sdk"
for d in "$T"/aar/x/*; do
  [ -s "$d/R.txt" ] && pkgs+=" $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
for p in $(echo "$pkgs" | tr ' ' '\n' | sort -u); do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$G/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $APP.R.$t {}"; done
    echo "}"; } > "$G/${p//.//}/R.java"
done
