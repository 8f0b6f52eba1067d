#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs, builds the lolinfo asset
# from SQL, generates R with Debian's aapt and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
X=$T/aar-x
rm -rf "$X" "$T/generated-sources/r" "$T/assets" "$T/aar-classes"
mkdir -p "$X" "$T/classes/com/android/tools" "$T/test-classes" "$T/generated-sources/r" "$T/assets"

resdirs=() packages=()
for scope in compile runtime test; do
  [ -d "$T/aar/$scope" ] || continue
  dest=$T/aar-classes; [ "$scope" = test ] && dest=$T/test-classes
  for aar in $(ls "$T/aar/$scope"/*.aar | sort); do
    d=$X/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
    if [ -d "$d/res" ] && [ "$scope" != test ]; then
      # aapt2-only forms that Debian's aapt (v1) does not read
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
      resdirs+=(-S "$d/res")
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$scope" != test ] && packages+=("$p")
  done
done

mkdir -p "$T/aar-classes" && cp -r "$T/aar-classes/." "$T/classes/"

# assets: the project's own, plus the lolinfo database built from SQL text
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
if [ -f src/main/sql/lolinfo.sql ]; then
  rm -f "$T/assets/lolinfo"
  sqlite3 "$T/assets/lolinfo" < src/main/sql/lolinfo.sql
fi

own=kr.lorvelor.ppmain:kr.lorvelor.pplib:kr.lorvelor.ppboard:kr.lorvelor.ppgames:kr.lorvelor.ppgames.minesweeper
extra=$own:$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A "$T/assets" -0 mp3 -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=kr.lorvelor.helperoflol
PROPS
