#!/bin/bash
# Unpacks each aar that Maven copied to target/aars (its classes into target/classes), then has aapt
# build R and the resource apk that Robolectric reads.
set -e
cd target
mkdir -p classes generated-sources/r test-classes/com/android/tools
for aar in aars/*.aar; do
    unzip -qo "$aar" -d "${aar%.aar}"
    [ ! -f "${aar%.aar}/classes.jar" ] || unzip -qo "${aar%.aar}/classes.jar" -d classes
done
aapt package -f -m --auto-add-overlay \
    --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:com.edmodo.cropper \
    -I /usr/share/android-framework-res/framework-res.apk -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res -S aars/appcompat-v7/res -S aars/recyclerview-v7/res -S aars/cropper/res \
    -J generated-sources/r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' "$PWD/resources.ap_" \
    "$(dirname "$PWD")/src/main/AndroidManifest.xml" com.fennolor.snappy.photo.filters.stickers \
    > test-classes/com/android/tools/test_config.properties
