#!/usr/bin/env bash
# Links the app's resources with every AAR's into one table (Debian's aapt): R.java for the app's packages and for each
# library package, the resource APK, and the config that tells Robolectric where they are.
# Usage: aapt.sh <project root> <app target dir> <android-libs target dir> <local Maven repository>
set -euo pipefail
root=$1 target=$2 libs=$3 repo=$4
manifest=$root/src/main/AndroidManifest.xml
gen=$target/generated-sources/r
config=$target/generated-test-resources
rm -rf "$gen" && mkdir -p "$gen" "$config/com/android/tools" "$target/tmp"
res=(-S "$root/src/main/res")
for d in "$libs"/aar-res/*/res; do res+=(-S "$d"); done
packages=$(sort -u "$libs/aar-packages" | grep -v '^$' | tr '\n' ':')com.bytedance.android
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --custom-package com.qinfandaoliuliang.wifl --extra-packages "$packages" \
  -J "$gen" -F "$target/resources.ap_"
cat > "$config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.qinfandaoliuliang.wifl
PROPS
echo "org.robolectric\\:android-all\\:15-robolectric-14663667-2=$repo/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar" \
  > "$config/robolectric-deps.properties"
