#!/bin/sh
# Unpacks the AAR dependencies onto the class paths and runs Debian's aapt: R.java for the app and
# every library package, and target/resources.ap_ with the resources and assets for Robolectric.
# Run by Maven in generate-sources; $1 is the framework-res.apk to compile against.
set -e
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
unpack() { # $1 = list of AARs, $2 = classes folder
    for aar in $(tr ':' ' ' < "$1"); do
        dir=$T/aar/$(basename "$aar" .aar)
        [ -d "$dir" ] || { mkdir -p "$dir"; (cd "$dir" && jar xf "$aar"); }
        for jar in $(find "$dir" -maxdepth 2 -name '*.jar'); do
            (cd "$2" && jar xf "$OLDPWD/$jar")
        done
        echo "$dir"
    done
    rm -rf "$2/META-INF" "$2/module-info.class"
}
dirs=$(unpack $T/aars.txt $T/classes)
unpack $T/aars-test.txt $T/test-classes > /dev/null
res="" packages=""
for dir in $dirs; do
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f)" ]; then
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res="$res -S $dir/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -S src/main/res $res -A src/main/assets -I "$1" -J $T/generated-sources/r \
    --extra-packages "$packages" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=lanrino.sharewifi.favoritappindia
PROPS
