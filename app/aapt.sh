#!/bin/bash
# Runs Debian's aapt over src/main/res and the AARs' res (unpacked by ../libs): writes R.java for
# the app and for each library package, the resource APK, and Robolectric's test_config.properties.
set -e
cd "$(dirname "$0")"
AARS=../libs/target/aars
GEN=target/generated-sources/r
mkdir -p "$GEN" target/test-classes/com/android/tools
RES=() PKGS=()
for d in "$AARS"/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && PKGS+=("$pkg")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$EXTRA" \
    -J "$GEN" -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/target/resources.ap_
android_merged_manifest=$(cd ..; pwd)/src/main/AndroidManifest.xml
android_custom_package=com.EvlaLio.MSchat
PROPS
