#!/usr/bin/env bash
# Unpacks the AAR dependencies into the class folders and lets Debian's aapt build R and the resource package.
# $1 = target dir, $2 = generated sources dir. Called by Maven in generate-sources.
set -euo pipefail
target=$1 gen=$2 base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$target/aar/x"
res=() pkgs=com.dorrivex.Interface
for aar in "$target"/aar/test/*.aar; do
  name=$(basename "$aar" .aar) dir=$target/aar/x/$name out=$target/test-classes
  [ -f "$target/aar/main/$name.aar" ] && out=$target/classes
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do  # exit 11: nothing left to take after the exclusion
      [ -f "$j" ] && { unzip -qo "$j" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
  fi
  [ "$out" = "$target/classes" ] || continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -J "$gen" --extra-packages "$pkgs" -F "$target/resources.ap_"
