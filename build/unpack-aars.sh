#!/usr/bin/env bash
# Unpacks every AAR in <target>/aars: classes.jar and libs/*.jar into <target>/classes; with "res", each AAR's
# res/ into <target>/aar-res/<name>/res (made readable by aapt v1) and its manifest package into <target>/aar-packages.
set -euo pipefail
target=$1
mode=${2:-}
mkdir -p "$target/classes"
rm -rf "$target/aar-res" "$target/aar-tmp"
: > "$target/aar-packages"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$target/aar-tmp/$name"
  mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  [ "$mode" = res ] || continue
  sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$target/aar-packages"
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mkdir -p "$target/aar-res/$name"
    mv "$tmp/res" "$target/aar-res/$name/res"
  fi
done
if [ "$mode" = res ]; then
  # aapt v1 knows neither aapt2's <id name="x"/> nor the attribute android:lStar (API 31): the first becomes
  # <item type="id" .../>, the second a private attr android_lStar, so that R.styleable keeps the field core reads.
  find "$target/aar-res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g' \
    -e '/<item name="android:lStar">/d'
fi
rm -rf "$target/aar-tmp"
