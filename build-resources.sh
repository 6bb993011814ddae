#!/bin/bash
# Build step run by Maven (pom.xml, generate-sources): links src/main/res with every unpacked
# AAR's res through Debian's aapt, writing R for the app and for each library package, the
# resource apk that Robolectric reads, and puts each AAR's classes.jar on the class path.
# Argument: the build directory (Maven's ${project.build.directory}).
set -e
out=$1
res=(-S src/main/res)
packages=()
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
for file in "$out"/aars/*.aar; do
    aar="${file%.aar}"
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    classes="$out/classes"
    case "$aar" in */monitor-*) classes="$out/test-classes" ;; esac
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes" -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$out/resources.ap_"
# The app keeps its own Manifest class.
rm -f "$out/generated-sources/r/com/valrozo/csc/business/Manifest.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$(realpath "$out/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.valrozo.csc.business
PROPERTIES
