#!/usr/bin/env bash
# Android part of the Maven build: AAR classes onto the class path, R.java and the resource apk
# from aapt, the native stand-in library, and Robolectric's test_config.properties.
set -euo pipefail
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/native" "$T/test-classes/com/android/tools"

res=() pkgs=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    # aapt 1 rejects <id name="..."/> in values
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# Robolectric needs androidx.test:monitor's classes on the test class path
for a in "$T"/test-aars/*.aar; do
  [ -d "$T/test-aars/classes" ] || { mkdir -p "$T/test-aars/x" && unzip -q -o "$a" classes.jar -d "$T/test-aars/x" && unzip -q -o "$T/test-aars/x/classes.jar" -d "$T/test-aars/classes"; }
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/app.ap_"

gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  stubs/nativesecure/nativesecure.c -o "$T/native/libnativesecure.so"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lanmedor.dailywatch.earn
PROPS
