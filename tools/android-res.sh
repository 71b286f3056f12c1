#!/usr/bin/env bash
# Unzips AARs, runs aapt, writes Robolectric's test_config ($1 = target dir; run from basedir).
set -euo pipefail
shopt -s nullglob
T=$1
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FW" ] ||
  { echo "android-res.sh: needs 'apt-get install aapt android-framework-res unzip'" >&2; exit 1; }
unpack() {
  local aars=() a d j
  IFS=: read -ra aars < "$1" || true
  rm -rf "$2" && mkdir -p "$2" "$3"
  for a in "${aars[@]}"; do
    d=$2/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    grep -rlZ '<id name=' "$d"/res 2>/dev/null | xargs -0r sed -i 's|<id name=|<item type="id" name=|g' || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$3"; done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
unpack "$T/aar-main.txt" "$T/aar/main" "$T/classes"
unpack "$T/aar-test.txt" "$T/aar/test" "$T/test-classes"
res=(-S src/main/res) pkgs=()
for d in "$T"/aar/*/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=(); [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
gen=$T/generated-test-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M example/AndroidManifest.xml "${res[@]}" -A example/assets \
  -I "$FW" -J "$gen" -F "$T/resources.ap_" "${extra[@]}"
cfg=$T/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<E
android_merged_manifest=$PWD/example/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/example/assets
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=cn.branotia.example
E
