#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
# Args: <basedir> <java.home>
# 1. unpacks AARs copied by maven-dependency-plugin (target/aar/{main,test}/*.aar)
#    main AARs: classes.jar (+libs/*.jar) -> target/classes, res/ -> aapt
#    test AARs: classes.jar -> target/test-classes
# 2. aapt: links app res + AAR res against framework-res.apk, writes R.java for the
#    app package and every AAR package, and the binary resource apk for Robolectric
# 3. writes com/android/tools/test_config.properties for Robolectric
# 4. gcc: builds the native stand-ins stubs/native/*.c into target/native/lib<name>.so
set -euo pipefail
B="$1"; JH="$2"
T="$B/target"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes" "$T/aar-x" "$T/generated-sources/r" "$T/android"
RES_ARGS=(-S "$B/src/main/res")
PKGS=()
for scope in main test; do
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    # test dir also holds the main AARs (excludeScope cannot drop them): skip those
    [ $scope = test ] && [ -e "$T/aar/main/$(basename "$aar")" ] && continue
    d="$T/aar-x/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    dest="$T/classes"; [ $scope = test ] && dest="$T/test-classes"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
    if [ $scope = main ]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt (v1) does not know aapt2's <id name="x"/> shorthand
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        RES_ARGS+=(-S "$d/res")
      fi
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && PKGS+=("$p")
    fi
  done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
rm -f "$T/android/resources.ap_"
aapt package -f -m --auto-add-overlay \
  --extra-packages "$EXTRA" \
  -M "$B/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"


PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$PKG
PROPS

mkdir -p "$T/native"
for c in "$B"/stubs/native/*.c; do
  [ -e "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/lib$(basename "$c" .c).so" "$c"
done
