# Unzips the AARs that maven-dependency-plugin copied to target/aar: their classes go on the class
# path, their res/ are linked with src/main/res by Debian's aapt into R.java and a resource APK that
# Robolectric loads through com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")/.."
TARGET=target
mkdir -p $TARGET/generated-sources/r $TARGET/classes/com/android/tools
RES_DIRS="-S src/main/res"; PACKAGES=""
for aar in $TARGET/aar/*.aar; do
  dir=${aar%.aar}; rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $TARGET/classes -x 'META-INF/*'
  # Kotlin finds an AAR's top-level functions (core-ktx's drawToBitmap) through its module file.
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $TARGET/classes 2>/dev/null || true; }
  [ -d "$dir/res" ] && RES_DIRS="$RES_DIRS -S $dir/res"
  PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES_DIRS $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk -J $TARGET/generated-sources/r \
  --extra-packages "${PACKAGES#:}" -F $TARGET/resources.ap_
cat > $TARGET/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$TARGET/resources.ap_
android_custom_package=com.oh.app
PROPS
[ -d src/main/assets ] && echo "android_merged_assets=$PWD/src/main/assets" >> $TARGET/classes/com/android/tools/test_config.properties
exit 0
