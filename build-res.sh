#!/bin/bash
# Run by Maven at generate-sources: unpacks each AAR (its classes into target/classes), makes R
# with Debian's aapt, and writes Robolectric's test_config.properties.
set -e
T=target
mkdir -p $T/classes $T/r $T/test-classes/com/android/tools
S="-S src/main/res"
P=
for a in $T/aar/*.aar; do
    d=${a%.aar}
    rm -rf $d
    unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        if [ -f $j ]; then unzip -qo $j -d $T/classes -x 'META-INF/*'; fi
    done
    if [ -d $d/res ]; then S="$S -S $d/res"; fi
    P=${P:+$P:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.ap_ --extra-packages $P
printf 'android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.fbcoms.sowaroum\n' \
    $PWD/src/main/AndroidManifest.xml $PWD/src/main/assets $PWD/$T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
