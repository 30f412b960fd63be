#!/bin/bash
# Run by Maven in generate-sources (cwd = project dir), after dependency:copy-dependencies put every AAR in $1/aar/.
# 1. unzips each AAR to $1/aar/<name>/ and its classes.jar (+ libs/*.jar) into $1/classes,
#    so kotlinc, javac and surefire all see the library classes;
# 2. aapt (v1): R.java for the app and for the AAR packages, and the binary resource apk $1/resources.ap_;
# 3. writes com/android/tools/test_config.properties, which Robolectric reads from the test classpath.
set -eu
T=$1 PKG=$2
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(-S src/main/res) pkgs=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -n "$(ls -A "$d"/res 2>/dev/null)" ]; then
    # aapt2-only syntax -> aapt v1: <id name=..>, format= on android: attrs, forward @id/ references in layouts
    find "$d"/res -path '*/values*/*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g; s|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    find "$d"/res -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$d"/res)
  fi
  # an R class for the AAR's package, if its code uses one (grep the constant pools; keeps generated R sources small)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)
  if [ -f "$d"/classes.jar ] && unzip -p "$d"/classes.jar | grep -qaF "${p//.//}/R\$"; then pkgs+=("$p"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -J "$T/generated-sources/r" --custom-package "$PKG" -F "$T/resources.ap_" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
printf '%s\n' "android_resource_apk=$T/resources.ap_" "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
