#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR of the dependency graph to target/aar-files/<repository layout>/.
#  1. installs Debian's aapt, framework-res.apk and unzip when missing (root or sudo)
#  2. unpacks each AAR to target/aar/<g>/<a>/<v>/, fixing what aapt v1 rejects in its res
#  3. classes.jar (+ libs/*.jar) of every AAR -> target/classes, so they are on javac's,
#     kotlinc's and Surefire's class path without being named anywhere
#  4. aapt: app res + every AAR's res -> R.java (final ids) for the app package and the extra
#     packages, R.txt, and target/android/resources.ap_ for Robolectric
#  5. AarTool: jetify target/classes (ARouter 1.5.2 wants android.support); SmartRefreshLayout 2.0.5
#     relocated to its 1.x package names; one small R per
#     AAR package from its R.txt; R2 = copy of R for the packages that use R2
#  6. com/android/tools/test_config.properties for Robolectric
# usage: android-prep.sh BASEDIR TARGET EXTRA_R_PKGS(a:b) R2_PKGS(a:b) [JAVA_HOME]
set -euo pipefail
BASEDIR=$1; TARGET=$2; EXTRA_R=$3; R2_PKGS=$4; JHOME=${5:-}
JAVA=${JHOME:+$JHOME/bin/}java
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes
AARS=$TARGET/aar

# 1. tools ---------------------------------------------------------------------------
if ! command -v aapt >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "[android-prep] installing aapt, android-framework-res, unzip (Debian)"
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# 2. unpack AARs (once per file) ---------------------------------------------------------
mkdir -p "$CLASSES" "$TARGET/android"
while IFS= read -r f; do
  rel=${f#"$TARGET/aar-files/"}; d=$AARS/$(dirname "$rel")
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    # AARs are built with aapt2; rewrite the few things aapt v1 rejects in their res:
    #  - a format on a framework attr in <declare-styleable> (constraintlayout 2.x:
    #    <attr format="float" name="android:alpha"/>): drop the format
    #  - <id name="x"/> in values (lifecycle 2.3+, savedstate 1.1+): <item type="id" name="x"/>
    #  - @id/x pointing forward in a layout (material 1.3+): @+id/x
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g' \
        -e 's/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g' \
        -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's/"@id\//"@+id\//g' {} +
    fi
    touch "$d/.unpacked"
  fi
done < <(find "$TARGET/aar-files" -name '*.aar' 2>/dev/null)
mapfile -t AAR_DIRS < <(find "$AARS" -name AndroidManifest.xml -printf '%h\n' 2>/dev/null | sort)

# 3. AAR classes -> target/classes --------------------------------------------------------
for d in "${AAR_DIRS[@]}"; do
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
done
# keep META-INF/services and *.kotlin_module; drop signatures and module-info (a
# module-info.class in target/classes would make javac treat the app as a named module)
rm -f "$CLASSES"/META-INF/MANIFEST.MF "$CLASSES"/META-INF/*.SF "$CLASSES"/META-INF/*.RSA "$CLASSES"/META-INF/*.DSA
find "$CLASSES" -name module-info.class -delete
# ARouter's route processor goes there too (jetified in step 5): javac is given no
# -processorpath, so it loads -processor classes from the class path, target/classes first
for j in "$TARGET"/apt-jars/arouter-compiler-*.jar; do
  if [ -f "$j" ]; then unzip -qo "$j" 'com/*' -d "$CLASSES"; fi
done

# 4. aapt ----------------------------------------------------------------------------------
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
RES_ARGS=(-S "$BASEDIR/src/main/res")      # first -S wins: app, then libraries
LIBR_ARGS=()
for d in "${AAR_DIRS[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then LIBR_ARGS+=("$p=$d/R.txt"); fi
done
ASSET_ARGS=(); [ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")
EXTRA_ARGS=(); [ -n "$EXTRA_R" ] && EXTRA_ARGS=(--extra-packages "$EXTRA_R")
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" "${EXTRA_ARGS[@]}" \
  -J "$GEN" -F "$TARGET/android/resources.ap_" --output-text-symbols "$TARGET/android"

# 5. jetify + library R classes ---------------------------------------------------------------
# SmartRefreshLayout 2.0.5 under the 1.x names that the app imports (RefreshComponent was RefreshInternal,
# the Default*Creator/Initializer were in api)
SRL=com/scwang/smart/refresh; SRL1=com/scwang/smartrefresh/layout
"$JAVA" "$BASEDIR/tools/AarTool.java" jetify "$CLASSES" -- relocate "$CLASSES" \
  $SRL/layout/api/RefreshComponent=$SRL1/api/RefreshInternal \
  $SRL/layout/listener/DefaultRefreshHeaderCreator=$SRL1/api/DefaultRefreshHeaderCreator \
  $SRL/layout/listener/DefaultRefreshFooterCreator=$SRL1/api/DefaultRefreshFooterCreator \
  $SRL/layout/listener/DefaultRefreshInitializer=$SRL1/api/DefaultRefreshInitializer $SRL/layout/=$SRL1/ $SRL/header/=$SRL1/header/ \
  $SRL/footer/=$SRL1/footer/ $SRL/classics/=$SRL1/internal/ -- libr "$TARGET/android/R.txt" "$GEN" "${LIBR_ARGS[@]}"
IFS=: read -r -a R2 <<<"$R2_PKGS"
for p in "${R2[@]}"; do
  dir=$GEN/${p//.//}
  [ -f "$dir/R.java" ] || { echo "[android-prep] no R.java for $p: add it to android.extraRPackages"; exit 1; }
  sed 's/^public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
echo "[android-prep] ${#AAR_DIRS[@]} AARs; full R for $APP_PKG ${EXTRA_R//:/ }; R2 for ${R2[*]}"

# 6. Robolectric build-system properties ------------------------------------------------------
TC=$TARGET/generated-test-resources/android/com/android/tools
mkdir -p "$TC"
cat > "$TC/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/android/resources.ap_
android_custom_package=$APP_PKG
EOF
