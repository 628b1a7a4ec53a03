#!/usr/bin/env bash
# Android build steps Maven cannot do; exec-maven-plugin runs this in generate-sources
# (after maven-dependency-plugin copied the AARs to target/aars/{main,test}-files):
#  1. explode each AAR to target/aars/{main,test}/<name>/
#  2. its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#  3. aapt v1: R.java for the app + every library package, and a binary resource apk
#     (target/ruscjh-resources.ap_) that Robolectric loads via test_config.properties.
set -euo pipefail
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")/.." && pwd)}
TARGET=${TARGET:-$BASEDIR/target}
CLASSES=${CLASSES:-$TARGET/classes}
TEST_CLASSES=${TEST_CLASSES:-$TARGET/test-classes}
AARS=$TARGET/aars/main
WORK=$TARGET/aapt
GEN=$TARGET/generated-sources/r

extract() { # zip dest [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v "${UNZIP:-unzip}" >/dev/null; then "${UNZIP:-unzip}" -qo "$zip" "$@" -d "$dest"
  else (cd "$dest" && jar xf "$zip" "$@"); fi
}

# aapt2-era library XML that aapt v1 rejects:
#  <id name="x"/>                                 -> <item type="id" name="x"/>
#  <attr format="dimension" name="android:foo"/>   -> <attr name="android:foo"/>  (in declare-styleable)
aapt1_compat() { # res-dir
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]*"\s*)/>}{<item type="id"$1/>}g;
    s{<id(\s+name="[^"]*"\s*)>(.*?)</id>}{<item type="id"$1>$2</item>}gs;
    s{(<attr\b[^>]*>)}{my $t=$1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge;'
}

explode() { # kind(main|test) classes-dir
  local kind=$1 out=$2 aar name dir
  mkdir -p "$TARGET/aars/$kind" "$out"
  for aar in "$TARGET/aars/$kind-files"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$TARGET/aars/$kind/$name
    if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
      rm -rf "$dir"; extract "$aar" "$dir"
      [ -d "$dir/res" ] && aapt1_compat "$dir/res"
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] && extract "$j" "$out"
      done
      touch "$dir/.stamp"
    fi
  done
  for dir in "$TARGET/aars/$kind"/*/; do   # forget AARs no longer depended on
    name=$(basename "$dir"); [ -e "$TARGET/aars/$kind-files/$name.aar" ] || rm -rf "$dir"
  done
}
explode main "$CLASSES"
explode test "$TEST_CLASSES"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$WORK" && mkdir -p "$WORK/gen" "$GEN"

# aapt v1 has no res/navigation type: stage app res, move navigation/*.xml to xml/
# and declare <item type="navigation"> aliases so @navigation/x and R.navigation.x still work.
cp -r "$BASEDIR/src/main/res" "$WORK/res-app"
if [ -d "$WORK/res-app/navigation" ]; then
  mkdir -p "$WORK/res-app/xml" "$WORK/res-app/values"
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    for f in "$WORK/res-app/navigation"/*.xml; do
      n=$(basename "$f" .xml)
      [ -e "$WORK/res-app/xml/$n.xml" ] && { echo "name clash: xml/$n.xml" >&2; exit 1; }
      mv "$f" "$WORK/res-app/xml/$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
    done
    echo '</resources>'
  } > "$WORK/res-app/values/zz_navigation_aliases.xml"
  rmdir "$WORK/res-app/navigation"
fi

S_ARGS=(-S "$WORK/res-app")
PKGS=()
for d in "$AARS"/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # every library package gets an R class (its code reads its own R at run time)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${S_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$EXTRA" \
  -J "$WORK/gen" \
  -F "$WORK/resources.ap_"

# only touch R.java files that changed, so warm builds don't recompile everything
(cd "$WORK/gen" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$WORK/gen/$f" "$GEN/$f"; then mkdir -p "$(dirname "$GEN/$f")"; cp "$WORK/gen/$f" "$GEN/$f"; fi
done
cp "$WORK/resources.ap_" "$TARGET/ruscjh-resources.ap_"
echo "android-prep: aapt linked $(( ${#S_ARGS[@]} / 2 )) res dirs, R classes for ${#PKGS[@]} library packages"
