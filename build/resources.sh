#!/usr/bin/env bash
# Build step run by Maven (generate-sources): fixes the unpacked AARs' res for Debian's aapt v1,
# links src/main/res with them into R.java and a resource apk, puts the AARs' classes on the
# class path and tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
exec 9>"$T/.resources.lock"; flock 9

fixed=$T/aar-fixed
gen=$T/generated-sources/r
mkdir -p "$T/aar" "$fixed" "$gen" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$T/aar/$name" ] || unzip -qo "$aar" -d "$T/aar/$name"
done
for dir in "$T"/aar/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ ! -e "$fixed/$name.done" ]; then
    jar="$T/classes"
    case "$name" in monitor-[0-9]*|espresso-*) jar="$T/test-classes" ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$jar"
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$jar"; done
    if [ -d "$dir/res" ]; then
      rm -rf "$fixed/$name" && cp -r "$dir/res" "$fixed/$name"
      find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>##g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
      find "$fixed/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$fixed/$name.done"
  fi
  [ -d "$fixed/$name" ] && [ -n "$(ls -A "$fixed/$name")" ] && res+=(-S "$fixed/$name")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$fixed/$name" ] && pkgs+=("$pkg")
done

rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.lorrefen.mobilcustomer
PROPS

