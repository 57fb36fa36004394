#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs copied to target/aars (classes into
# target/classes), links the app's and the AARs' resources with aapt2 into target/app.ap_ with
# the given R.java's ids, and tells Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/flat" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/flat" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
packages=()
overlays=()
for aar in "$t"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$t/aar/$name"
    [ ! -f "$t/aar/$name/classes.jar" ] || unzip -qo "$t/aar/$name/classes.jar" -d "$t/classes"
    if [ -n "$(ls -A "$t/aar/$name/res" 2>/dev/null)" ]; then
        aapt2 compile --dir "$t/aar/$name/res" -o "$t/flat/$name.zip"
        overlays+=(-R "$t/flat/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar/$name/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
# The given R.java keeps its numbers: each of its ids becomes a stable id.
awk '/static final class/ { type = $5 } /static final int/ { sub(";", "", $7); printf "com.valrotia.czechlotterygenerator:%s/%s = 0x%08x\n", type, $5, $7 }' \
    src/main/java/com/valrotia/czechlotterygenerator/R.java > "$t/stable-ids.txt"
aapt2 link -o "$t/app.ap_" -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --stable-ids "$t/stable-ids.txt" --auto-add-overlay \
    --java "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    "${overlays[@]}" -R "$t/flat/app.zip"
# The app's own R is the given one.
rm -rf "$t/generated-sources/r/com/valrotia"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/app.ap_" com.valrotia.czechlotterygenerator \
    > "$t/test-classes/com/android/tools/test_config.properties"
