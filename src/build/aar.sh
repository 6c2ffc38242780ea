#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes (main code compiles against them, tests see them), and aapt makes R for the app
# and for every AAR with resources, and the resource apk that Robolectric loads.
# Usage (from the project's root): bash src/build/aar.sh <framework-res.apk>
set -euo pipefail
T=target
res=""; pacotes=""
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res="$res -S $d/res"
    pacotes="$pacotes:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" \
  -S src/main/res $res -J "$T/generated-sources/r" --extra-packages "${pacotes#:}" \
  -F "$T/pontodigital.ap_"
