#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin), after maven-dependency-plugin copied every
# AAR dependency (compile and test scope, transitive) to <build>/aars/<groupId>.<artifactId>.aar.
#  1. unpacks each AAR to <build>/aar/<groupId>.<artifactId>/ (classes.jar, libs/, res/, R.txt, manifest, ...);
#  2. unzips the AARs' classes.jar and libs/*.jar into <build>/classes, which is on both the
#     compile and the test class path (Maven puts no AAR on a class path);
#  3. links src/main/res with the AARs' res/ using Debian's aapt against Debian's
#     framework-res.apk: R.java for the app package and for each AAR package that has an
#     R.txt (so library code finds its R fields) into <build>/generated-sources/r, and the
#     resource APK <build>/resources.ap_ that Robolectric loads (test_config.properties).
# Usage: scripts/prepare-android.sh <basedir> <build dir>
set -euo pipefail
base=$(cd "${1:-.}" && pwd)
out=${2:-$base/target}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # extract <zip> <dest dir>: all of it (unzip prints "caution" lines for patterns that match nothing)
  mkdir -p "$2"
  unzip -qqo "$1" -d "$2"
}

mkdir -p "$out/classes" "$out/aar"
mkdir -p "$out/classes/META-INF/aars"
for f in "$out"/aars/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  d="$out/aar/$name"
  mark="$out/classes/META-INF/aars/$name"   # gone with target/classes, so a wiped output re-unpacks
  if [ ! -e "$mark" ] || [ "$f" -nt "$mark" ]; then
    rm -rf "$d"
    extract "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then extract "$j" "$out/classes"; fi
    done
    touch "$mark"
  fi
done

args=(package -f -m --auto-add-overlay
      -M "$base/src/main/AndroidManifest.xml"
      -I "$framework"
      -S "$base/src/main/res")            # the first -S wins over those after it
pkgs=()
for d in "$out"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then              # the library's code uses an R class
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi
mkdir -p "$out/generated-sources/r"
args+=(-J "$out/generated-sources/r" -F "$out/resources.ap_")
printf '%q ' aapt "${args[@]}" > "$out/aapt-command.txt"; echo >> "$out/aapt-command.txt"
aapt "${args[@]}"
