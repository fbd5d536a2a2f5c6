#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class path (target/classes), compiles all resources with aapt v1 into one resource APK, writes
# R.java for the app, the own packages and every library package that has resources, writes R2.java
# (ButterKnife's copy of R) for the own packages, and the Robolectric test_config.properties.
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; OWN_PKGS=$4
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

X=$T/aar-unpacked; GEN=$T/generated-sources/r; ASSETS=$T/merged-assets
CFG=$T/generated-test-resources/android/com/android/tools
rm -rf "$X" "$GEN" "$ASSETS"; mkdir -p "$X" "$GEN" "$ASSETS" "$CFG" "$T/classes"

# aapt2 accepts some res that aapt v1 (Android 10) rejects; rewrite a copy so aapt v1 takes it:
#  - <attr format="dimension" name="android:translationZ"/> (re-declared framework attr): drop the format
#  - <id name="x"/> shorthand: write <item type="id" name="x"/>
#  - forward references "@id/x" to an id declared later in the file: write "@+id/x"
aapt1_fix() {
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}

RES=(); PKGS=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d=$X/$(basename "$aar" .aar); mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$T/classes" -x 'META-INF/*' 'module-info.class' 2>/dev/null
  done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$ASSETS/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt1_fix "$d/res"
    RES+=(-S "$d/res")
  fi
  # a library needs its own R class when it has resources (R.txt lists its symbols)
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done

# a few AARs still name android.support classes (their POMs rely on Jetifier): rename them to AndroidX
python3 "$(dirname "$0")/jetify.py" "$T/classes"

EXTRA=$(printf '%s\n' "${PKGS[@]}" $(echo "$OWN_PKGS" | tr ':' ' ') | grep -vx "$APP_PKG" | sort -u | paste -sd: -)

OWN_RES=$T/res-own; rm -rf "$OWN_RES"; mkdir -p "$OWN_RES"
cp -r "$BASE/src/main/res/." "$OWN_RES/" 2>/dev/null || true
aapt1_fix "$OWN_RES"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"


aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$OWN_RES" "${RES[@]}" \
  -A "$ASSETS" \
  -I "$FW" \
  -J "$GEN" \
  --custom-package "$APP_PKG" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_" 2> >(grep -v "libpng warning" >&2)


# aapt puts every resource's doc comment in R.java (80% of its size, and there is one R per
# package): strip them to keep javac fast
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s/^\s*\n//mg' {} +

# R2: ButterKnife wants compile-time constants; aapt (app mode) writes final ids already,
# so R2 is R renamed, once per own package.
APP_R=$GEN/$(echo "$APP_PKG" | tr . /)/R.java
for p in $(echo "$OWN_PKGS" | tr ':' ' '); do
  dir=$GEN/$(echo "$p" | tr . /); mkdir -p "$dir"
  sed -e "s/^package .*;/package $p;/" -e 's/public final class R {/public final class R2 {/' "$APP_R" > "$dir/R2.java"
done

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
PROPS

