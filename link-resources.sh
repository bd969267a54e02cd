#!/usr/bin/env bash
# Run by the pom at generate-sources: unpacks the AARs that maven-dependency-plugin copied, links
# their res/ and src/main/res with Debian's aapt2, and writes Robolectric's test_config.properties.
# The committed R files of ir.obmedex.Tutpos and androidx.fragment are compiled as they are: their
# ids are handed to aapt2 as stable ids, and the copies that the link writes are dropped.
# Usage: link-resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
cd "$(dirname "$0")"
target=$1 framework=$2
aars=$target/aars res=$target/res gen=$target/generated-sources/r
mkdir -p "$res" "$target/classes" "$target/test-classes"
links=() packages=()

# unpack AAR_FILE CLASSES_DIR: its jars go into CLASSES_DIR; echoes the folder it was unpacked in
unpack() {
    local dir=${1%.aar}
    if [ ! -d "$dir" ]; then
        unzip -q -o "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
    fi
    echo "$dir"
}

for aar in "$aars"/main/*.aar; do
    dir=$(unpack "$aar" "$target/classes")
    name=$(basename "$dir")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        [ -f "$res/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$res/$name.zip"
        links+=(-R "$res/$name.zip")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
# Robolectric's own AARs (androidx.test) go on the test class path only
for aar in "$aars"/test/*.aar; do
    [ -f "$aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes" >/dev/null
done

# One line a resource, "ir.obmedex.Tutpos:type/name = 0x7f......", from the committed R files.
# A style's field has each "." of its name turned into "_".
awk '/public static final class / { type = $5 }
     /public static int [A-Za-z0-9_]+ = 0x7f/ && type != "styleable" {
         name = $4; id = $6; sub(/;/, "", id)
         if (type == "style") gsub(/_/, ".", name)
         print "ir.obmedex.Tutpos:" type "/" name " = " id }' \
    src/main/java/ir/obmedex/Tutpos/R.java src/main/java/androidx/fragment/R.java | sort -u > "$res/stable-ids.txt"

rm -f "$res/app.zip"
aapt2 compile --dir src/main/res -o "$res/app.zip"
rm -rf "$gen"
mkdir -p "$gen"
aapt2 link -o "$target/app.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay --warn-manifest-validation --stable-ids "$res/stable-ids.txt" --java "$gen" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" "${links[@]}" -R "$res/app.zip"
rm "$gen/ir/obmedex/Tutpos/R.java" "$gen/androidx/fragment/R.java"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=ir.obmedex.Tutpos
EOF
