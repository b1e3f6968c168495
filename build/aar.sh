#!/bin/sh
# Run by Maven at generate-sources: puts each AAR's classes on the class path (test-scope AARs on
# the test class path) and runs Debian's aapt once for R and the resource apk Robolectric reads.
set -e
cd "$(dirname "$0")/.."
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
res=""
pkgs=""
for scopedir in target/aar/*; do
    dest=target/classes
    [ "$(basename "$scopedir")" = test ] && dest=target/test-classes
    for aar in "$scopedir"/*.aar; do
        d="$out/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'; fi
        done
        [ "$dest" = target/classes ] || continue
        if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    --extra-packages "${pkgs#:}" -A src/main/assets \
    -J target/generated-sources/r -F target/resources.ap_
