#!/bin/bash
# Android build steps Maven has no plugin for. Called by maven-antrun-plugin (generate-sources),
# after maven-dependency-plugin:copy-dependencies copied every AAR to target/aars/.
#  1. unpacks each AAR to target/aar/NAME/ (classes.jar, libs/, res/, assets/, AndroidManifest.xml, R.txt)
#     and extracts its classes.jar and libs/*.jar into target/classes, which is on javac's and
#     surefire's class path already
#  2. compiles the app's res/ with the res/ of every AAR using Debian's aapt
#     (apt-get install aapt android-framework-res) into
#       target/generated-sources/r/**/R.java  R for the app and for every library package (same ids)
#       target/resources.ap_                  binary resources + binary manifest, for Robolectric
#     with target/AndroidManifest.xml: the app's manifest plus the libraries' <application> entries
#  3. writes target/generated-test-resources/aapt/com/android/tools/test_config.properties
# usage: build-res.sh PROJECT_DIR TARGET_DIR
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
target=${2:-$base/target}
manifest=$base/src/main/AndroidManifest.xml
framework=/usr/share/android-framework-res/framework-res.apk
classes=$target/classes

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "build-res.sh: $tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "build-res.sh: $framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 1. AARs -------------------------------------------------------------------------------
mkdir -p "$target/aar" "$classes"
n_new=0
for f in "$target"/aars/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  d=$target/aar/$name
  [ -f "$d/.unpacked" ] && [ "$d/.unpacked" -nt "$f" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    rc=0; unzip -q -o "$j" -x 'META-INF/*' -d "$classes" || rc=$?
    [ $rc = 0 ] || [ $rc = 11 ] || { echo "build-res.sh: unzip $j failed ($rc)" >&2; exit 1; }  # 11: only META-INF inside
  done
  # fix-ups for AAPT2-era AARs that aapt (v1) rejects:
  #  <id name="x"/> shorthand (lifecycle-runtime 2.6)            -> <item name="x" type="id"/>
  #  <attr format=".." name="android:x"/> in a declare-styleable -> no format (constraintlayout 2.0, material 1.3+)
  #  "@id/x" used before "@+id/x" in a layout                    -> "@+id/x" (material 1.3+)
  if [ -d "$d/res" ]; then
    { grep -rlE '<id name="[^"]+" */>|<attr format="[^"]*" name="android:|"@id/' "$d/res" --include='*.xml' || true; } |
      xargs -r sed -i -E -e 's#<id name="([^"]+)" */>#<item name="\1" type="id"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#"@id/#"@+id/#g'
  fi
  touch "$d/.unpacked"
  n_new=$((n_new + 1))
done

# --- 2. aapt -------------------------------------------------------------------------------
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
gen=$target/generated-sources/r
cfg=$target/generated-test-resources/aapt/com/android/tools
apk=$target/resources.ap_

# -S order = precedence: the app first, then the libraries (later ones are overlays).
res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$target"/aar/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # a library needs its own R class only if its code was built against one (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
  fi
done
# com.store.app: the package whose R.layout the data-binding mapper names
extra=$(printf '%s\n' "${pkgs[@]}" com.store.app | sort -u | paste -sd: -)

merged=$target/AndroidManifest.xml
if [ -f "$apk" ] && [ -f "$merged" ] && [ -d "$gen" ] && [ $n_new = 0 ] && [ -z "$(find "$base/src/main/res" "$manifest" "$0" "$base/merge-manifest.py" -newer "$apk" | head -1)" ]; then
  echo "build-res.sh: resources up to date"
else
  # the libraries' <application> entries (Firebase registrars, gms.version, providers...) join the app's
  python3 "$base/merge-manifest.py" "$manifest" "$merged" "$target"/aar/*/AndroidManifest.xml
  rm -rf "$gen"; mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay \
    -M "$merged" -I "$framework" "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$gen" -F "$apk"
  echo "build-res.sh: $n_new AARs unpacked; aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $app_pkg + ${#pkgs[@]} library packages -> $apk"
fi

# --- 3. Robolectric ------------------------------------------------------------------------
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$merged
android_resource_apk=$apk
android_custom_package=$app_pkg
EOF
