#!/bin/sh
# Android build steps that Maven has no plugin for, run by the pom at generate-sources:
# unpacks the AARs that maven-dependency-plugin copied, puts their classes into target/classes,
# links the app's and the libraries' resources and assets into one APK with Debian's aapt, and writes
# R for the app and for each library package that reads its own R, plus the
# test_config.properties through which Robolectric finds the manifest and the resource APK.
# Usage: android-resources.sh <project dir> <build dir> <framework-res.apk>
set -e
base=$1
target=$2
framework=$3
aars=$target/aars
gen=$target/generated-sources/r
classes=$target/classes

mkdir -p "$aars" "$classes" "$gen" "$target/assets"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$aars/$name" ] && continue
  mkdir -p "$aars/$name"
  unzip -qo "$aar" classes.jar 'res/*' 'assets/*' R.txt AndroidManifest.xml 'libs/*' -d "$aars/$name" || [ $? -eq 11 ]
  [ -d "$aars/$name/assets" ] && mkdir -p "$target/assets" && cp -r "$aars/$name/assets/." "$target/assets/"
  for jar in "$aars/$name"/classes.jar "$aars/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$classes"
  done
  values=$aars/$name/res/values/values.xml
  if [ -f "$values" ]; then
    # aapt 1 knows neither the bare <id> tag nor a format given again to a framework attribute,
    # and its framework (API 29) has no android:lStar; core's own lStar stands in for it below.
    sed -i -e 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/' \
           -e 's/<attr format="[a-z]*" name="android:/<attr name="android:/' \
           -e '/<attr name="android:lStar"\/>/d' "$values"
  fi
done

# the app's own assets beside the libraries'
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"

set --
for res in "$aars"/*/res; do set -- "$@" -S "$res"; done
rm -rf "$target/r-flat" && mkdir -p "$target/r-flat"
aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "$@" \
  -A "$target/assets" -I "$framework" -F "$target/resources.ap_" -J "$target/r-flat"

app=$gen/com/galsario/afarinak/tv
mkdir -p "$app"
# Library R classes extend the app's nested classes, so those may not be final.
sed -e 's/public static final class/public static class/' \
    -e 's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' \
    "$target/r-flat/R.java" > "$app/R.java"

types=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$app/R.java")
packages=app.player
for manifest in "$aars"/*/AndroidManifest.xml; do
  [ -s "$(dirname "$manifest")/R.txt" ] || continue
  packages="$packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)"
done
for package in $packages; do
  dir=$gen/$(echo "$package" | tr . /)
  mkdir -p "$dir"
  {
    echo "package $package;"
    echo "public final class R {"
    for type in $types; do
      echo "  public static final class $type extends com.galsario.afarinak.tv.R.$type {}"
    done
    echo "}"
  } > "$dir/R.java"
done

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.galsario.afarinak.tv
EOF
