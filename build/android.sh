#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied, compiles the resources with aapt into the
# apk Robolectric reads, generates the libraries' R classes and puts the AAR classes on the class paths.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar file, $2 classes dir
    local dir=$T/aar/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        # aapt 10 rejects two forms that newer AAR resources use.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e \
                's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g' {} +
        fi
    fi
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
    done
    return 0
}

for aar in $T/aar-files/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aar-files/test/*.aar; do
    [ -f "$T/aar-files/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

res=(-S src/main/res)
packages=()
for aar in $T/aar-files/main/*.aar; do
    dir=$T/aar/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$pkg")
done
rm -rf $T/aapt-gen && mkdir -p $T/aapt-gen
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml "${res[@]}" -I $FRAMEWORK \
    -J $T/aapt-gen --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F $T/app-resources.apk

# The app's own R.java is committed; only the libraries' R classes are generated.
rm -rf $T/generated-sources/aapt && mkdir -p $T/generated-sources/aapt
(cd $T/aapt-gen && find . -name R.java ! -path './com/telnevel/alarmclock/R.java' \
    -exec cp --parents {} ../generated-sources/aapt/ \;)

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app-resources.apk
android_custom_package=com.telnevel.alarmclock
EOF
