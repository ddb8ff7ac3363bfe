#!/bin/sh
# Links the app's resources and assets with Debian's aapt, the way the Android build would:
# unpacks every AAR that Maven resolved (target/aars.txt), puts its classes on the class path,
# writes the libraries' R classes and the resource apk that Robolectric loads.
# The app's own R (src/main/java/com/galrivia/translatecnja/R.java) is kept, not regenerated.
set -e
pkg="$1"
base=$(pwd)
t="$base/target"
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res="-S $base/src/main/res"
extra=""
n=0
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
    n=$((n + 1))
    d="$t/aar/$n-$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/classes"
    for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$t/classes"; done
    [ -d "$d/res" ] && res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && extra="$extra:$p"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" $res \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${extra#:}" -F "$t/resources.ap_" -J "$t/generated-sources/r"
# The kept R.java of the app is the one compiled.
mv "$t/generated-sources/r/$(echo "$pkg" | tr . /)/R.java" "$t/app-R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
EOF
