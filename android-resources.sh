#!/usr/bin/env bash
# Android step of the Maven build. Maven puts no AAR on a class path: each AAR that Maven copied to
# $1/aar-files is unpacked into $1/aar/<name>/, and their classes.jar and libs/*.jar are merged
# into $1/aar-jars/aar-classes.jar. Then Debian's aapt builds R for the app and for every library,
# and the resource APK that Robolectric reads (binary resource mode), over the app's res/ and each
# AAR's res/. $1 is Maven's target directory.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
config=$target/robolectric-config/com/android/tools
mkdir -p "$gen" "$config" "$target/aar-jars"

rm -rf "$target/aar" "$target/aar-merged"
mkdir -p "$target/aar-merged"
for file in "$target"/aar-files/*.aar; do
    dir=$target/aar/$(basename "$file" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$file")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$target/aar-merged" && jar xf "$jar")
    done
done
rm -rf "$target/aar-merged/META-INF"
jar cf "$target/aar-jars/aar-classes.jar" -C "$target/aar-merged" .

res_args=(-S "$top/src/main/res")
packages=()
# The androidx AARs that Play services and Robolectric bring define the support library's attributes
# again in other formats: aapt takes their packages (their R) but not their res/.
for aar in "$target"/aar/*/; do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    packages+=("$pkg")
    case "$pkg" in androidx.*) continue;; esac
    if [ -d "$aar/res" ]; then res_args+=(-S "$aar/res"); fi
done

# One assets folder: the app's and each library's (e.g. ThreeTen's time-zone data).
assets=$target/merged-assets
rm -rf "$assets"
mkdir -p "$assets"
for dir in "$target"/aar/*/assets "$top/src/main/assets"; do
    if [ -d "$dir" ]; then cp -r "$dir/." "$assets/"; fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" -A "$assets" \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorvotix.intouch
PROPS
