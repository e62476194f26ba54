#!/usr/bin/env bash
# Called by Maven (generate-sources): puts the support libraries' AAR classes on the class path,
# runs aapt over src/main/res and the AARs' res/ folders to generate R and package the resources,
# and tells Robolectric where the packaged resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
fw=/usr/share/android-framework-res/framework-res.apk
pkg=com.privenex.polarisoffice.entbiz

unpack() { # $1: folder of AARs, $2: where their classes go
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ -d "$t/aar-res/$name" ] && continue
        mkdir -p "$t/aar-res/$name"
        unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$t/aar-res/$name" 2>/dev/null || true
        if [ -f "$t/aar-res/$name/classes.jar" ]; then
            unzip -qo "$t/aar-res/$name/classes.jar" -d "$2" || [ $? -eq 11 ]
        fi
    done
}
unpack "$t/aars/main" "$t/support-classes"
unpack "$t/aars/test" "$t/test-support-classes"
mkdir -p "$t/classes"
cp -r "$t/support-classes/." "$t/classes/"

res=(-S src/main/res)
extra=com.solmetro.launcher
for aar in "$t"/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    [ -d "$t/aar-res/$name/res" ] && res+=(-S "$t/aar-res/$name/res")
    p=$(grep -o 'package="[^"]*"' "$t/aar-res/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && extra="$extra:$p"
done

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r" "$t/empty-sourcepath"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res[@]}" ${assets[@]+"${assets[@]}"} -I "$fw" \
    --custom-package "$pkg" --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/robolectric-config/com/android/tools"
cat > "$t/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
