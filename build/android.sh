#!/bin/sh
# Prepares what Android's own build would: unpacks the AARs that Maven copied to target/aar,
# puts their classes beside the app's (a library still on the support library rewritten to AndroidX,
# as Jetifier would), and makes R and the resource package with Debian's aapt
# from src/main/res and the libraries' resources. Robolectric reads the package through
# com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=""
pkgs=""
for aar in "$t"/aar/*.aar; do
    d="$t/aar-x/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] || continue
        if unzip -p "$jar" | grep -qaE "android/support/(annotation|design|v4/app/Fragment|v4/content|v4/view|v4/widget|v7)"; then
            java -cp "$t/tools/*" build/Jetify.java "$jar" "$jar.x" && mv "$jar.x" "$jar"
        fi
        unzip -qq -o "$jar" -d "$t/classes"
    done
    if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
extra=$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res $res -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.beldario.passenger
PROPS
