#!/bin/bash
# Does what the Android Gradle plugin would: unpacks the AARs (jetifying the support-library ones),
# links the resources with aapt into R classes and a resource APK, and points Robolectric at them.
# Usage: prepare.sh <jetifier class path>
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r && mkdir -p $T/aar-x $T/jetified $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  case "$name" in
    com.afollestad.*|me.zhanghai.*)
      java -cp "$1" build/Jetify.java "$aar" $T/jetified/$name.aar
      aar=$T/jetified/$name.aar ;;
  esac
  unzip -q -o "$aar" -d $T/aar-x/$name
  # androidx.test and tracing come with Robolectric: test class path only.
  case "$name" in androidx.test*|androidx.tracing*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in $T/aar-x/$name/classes.jar $T/aar-x/$name/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $out -x 'META-INF/*'
  done
done
res=() packages=()
for dir in $T/aar-x/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  # R only for the libraries whose classes read their own R.
  if [ -f "$dir/classes.jar" ] && unzip -l "$dir/classes.jar" >/dev/null 2>&1 \
     && unzip -p "$dir/classes.jar" | grep -aq "${pkg//.//}/R\\$"; then packages+=("$pkg"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.peldelin.todolist.task
PROPS
