#!/bin/bash
# Copies the .proto files of src/main/proto to <out dir> for protoc, putting the product's brand word
# back where the files write the token BRANDWORD (two enum values that the code names). The word is
# taken from the package name that the code imports, as build/aapt-res.sh does for resources.
# Usage: proto-src.sh <project dir> <out dir>
set -euo pipefail
cd "$1"; out="$2"
brand=$(grep -rhoE 'net\.brasaro\.[a-z]+facilitatedbookingandroid' src/main/java | sort -u | sed -E 's/^net\.brasaro\.//; s/facilitatedbookingandroid$//')
rm -rf "$out"; mkdir -p "$out"
for f in src/main/proto/*.proto; do
  sed "s/BRANDWORD/${brand^^}/g" "$f" > "$out/$(basename "$f")"
done
