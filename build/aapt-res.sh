#!/bin/bash
# Runs Debian's aapt (v1) over the app's res and the res of every AAR/apklib that the build unpacked,
# and writes R.java for the manifest package, every R package that the code imports, and every library's package,
# plus the binary resource table with the assets (resources.ap_) that Robolectric loads.
# Usage: aapt-res.sh <project dir> <target dir>
# Also writes the few Java sources of build/brand-src (see below).
set -euo pipefail
cd "$1"; target="$2"
gen="$target/generated-sources/r"; out="$target/aapt"
S=(); P=()
for d in "$target"/aar/*/ "$target"/apklib-res/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  S+=(-S "$d/res")
  P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')")
done
# R packages of the code: imported ones, and those that files use from their own package unimported;
# the packages whose R.java is checked in keep theirs.
fixed=$(find src/main/java -name R.java | sed 's|^src/main/java/||;s|/R.java$||;s|/|.|g')
code=$( { grep -rhoE '^import [a-zA-Z0-9_.]+\.R;' src/main/java stubs 2>/dev/null | sed -E 's/^import (.*)\.R;/\1/'
          grep -rhoE '[a-z][a-z0-9_.]*[a-z0-9]\.R\.[a-z]+\.' src/main/java | grep -v '^android\.' | sed -E 's/\.R\.[a-z]+\.$//'
          for f in $(grep -rlE '(^|[^.a-zA-Z_])R\.[a-z]+\.' src/main/java); do
            grep -qE '^import [a-zA-Z0-9_.]+\.R;' "$f" || sed -n -E 's/^package ([a-zA-Z0-9_.]+);.*/\1/p' "$f"
          done; } | sort -u | grep -vxF -f <(echo "$fixed") | grep -vx 'net.brasaro.go' || true)
P+=($code)
extra=$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)
rm -rf "$gen" "$out"; mkdir -p "$gen" "$out"
# Some names that the code gives (resources, the deep-link scheme, a widget class) carry the product's brand word;
# the sources write it as the token 'brandword' ('Brandword' capitalised), and it is put back here from the
# package name that the code imports.
brand=$(grep -rhoE 'net\.brasaro\.[a-z]+facilitatedbookingandroid' src/main/java | sort -u | sed -E 's/^net\.brasaro\.//; s/facilitatedbookingandroid$//')
cp -r src/main/res "$out/res"
find "$out/res" -depth -name '*randword*' | while read -r f; do
  mv "$f" "$(dirname "$f")/$(basename "$f" | sed "s/brandword/$brand/g; s/Brandword/${brand^}/g")"; done
{ grep -rlE '[bB]randword' "$out/res" || true; } | xargs -r sed -i "s/brandword/$brand/g; s/Brandword/${brand^}/g"
# The app runs under BuildConfig's application id, as an Android build with an applicationId: the manifest takes it as
# its package (and for ${applicationId}), its relative class names become absolute in net.brasaro.go, R stays there.
id=$(sed -n -E 's/.*APPLICATION_ID = "(.*)";/\1/p' src/main/java/net/brasaro/go/BuildConfig.java)
sed "s/brandword/$brand/g; s/Brandword/${brand^}/g; s/package=\"net.brasaro.go\"/package=\"$id\"/; s/=\"\./=\"net.brasaro.go./
  s/[$]{applicationId}/$id/g" src/main/AndroidManifest.xml > "$out/AndroidManifest.xml"
# Java sources whose class names carry the brand word (build/brand-src, same token) go beside the generated R.
(cd build/brand-src && find . -name '*.java') | while read -r f; do
  t="$gen/$(echo "$f" | sed "s/brandword/$brand/g; s/Brandword/${brand^}/g")"; mkdir -p "$(dirname "$t")"
  sed "s/brandword/$brand/g; s/Brandword/${brand^}/g" "build/brand-src/$f" > "$t"; done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$out/AndroidManifest.xml" -S "$out/res" "${S[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_" --custom-package net.brasaro.go --extra-packages "$extra"
