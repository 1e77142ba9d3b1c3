#!/bin/bash
# Unpacks the AARs Maven copied, then builds R (for the app and every package the code imports R from)
# and the resource package with aapt, and tells Robolectric where they are.
set -euo pipefail
shopt -s nullglob
t=target
rm -rf $t/aars $t/generated-sources/r; mkdir -p $t/aars $t/generated-sources/r $t/classes
res=() pkgs=(com.garrilix.xxcd com.garrilix.answer com.garrilix.common com.common.withdraw com.ralrolio.common_business)
for f in $t/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/MANIFEST.MF'
  if [ -d "$d/res" ]; then
    sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
python3 jetify.py $t/classes/com/scwang
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.garrilix.walk
P
