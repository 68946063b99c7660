#!/usr/bin/env bash
# Android build step (run by Maven in generate-sources): puts each unpacked AAR's classes on the class path,
# compiles the app's, the stand-ins' and the AARs' resources with Debian's aapt into the R classes and the
# resource file that Robolectric loads.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res -S stubs/res)
pkgs=com.drabebex.baselib:com.dovar.dtoast
for a in $T/aar/*.aar; do
  d=${a%.aar}/
  [ "$a" -nt "$d" ] && { rm -rf "$d"; unzip -qo "$a" -d "$d"; }
  case "$d" in *monitor*|*espresso-idling-resource*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ -f "$d"AndroidManifest.xml ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs=$pkgs:$p
  # the support library's resources clash with AndroidX's: its R classes are made from AndroidX's same names
  case "$p" in android.support.*|android.arch.*) continue;; esac
  [ -d "$d"res ] && res+=(-S "$d"res)
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" --extra-packages "$pkgs" -I $FW -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.drabebex.zenborn
PROPS
