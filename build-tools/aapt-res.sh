#!/usr/bin/env bash
# 1. unzip every AAR copied to target/aar-files into target/aar/<name>/ and its
#    classes.jar (+ libs/*.jar) into target/classes (so javac, kotlinc and surefire see them);
# 2. merge app res/ with the res/ of every AAR, generate R.java for the app package and for
#    every library package, and build the resources apk for Robolectric.
# usage: aapt-res.sh <basedir> <android jar/apk holding resources.arsc to link against>
set -euo pipefail
BASE=$1
FRAMEWORK=$2
T=$BASE/target
AAPT=${AAPT:-aapt}
OUT_R=$T/generated-sources/r
OUT_APK=$T/res/resources.ap_
for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done

rm -rf "$T/aar"; mkdir -p "$T/aar" "$T/classes"
for f in "$T"/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  # exit 11 = some of the names are not in this AAR (e.g. no libs/): fine
  unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'R.txt' 'res/*' 'assets/*' 2>/dev/null || [ $? -eq 11 ]
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# aapt 1 (Android 10) does not read some things aapt2-era AARs contain; rewrite them:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format="dimension" name="android:y"/> -> <attr name="android:y"/> (a framework attr is referenced, not redefined)
find "$T/aar" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr [^>]*name="android:/s# format="[^"]*"##'

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$T"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # a library needs its own R class when it has resources (R.txt lists its own + its deps')
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
done
EXTRA_ARGS=()
if [ ${#PKGS[@]} -gt 0 ]; then EXTRA_ARGS=(--extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)"); fi
ASSET_ARGS=()
if [ -d "$BASE/src/main/assets" ]; then ASSET_ARGS=(-A "$BASE/src/main/assets"); fi
rm -rf "$OUT_R"; mkdir -p "$OUT_R" "$(dirname "$OUT_APK")"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$OUT_R" --custom-package res \
  "${EXTRA_ARGS[@]}" \
  -F "$OUT_APK"
