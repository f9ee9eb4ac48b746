#!/bin/sh
# Unpacks each support library (AAR), makes R.java for the app and each library, and the
# resource table that Robolectric loads.
set -e
root="$(cd "$(dirname "$0")/.." && pwd)"
cd "${1:-$root/target}"
res="" pkgs=""
for a in aar/*.aar; do
  d=${a%.aar}
  mkdir -p "$d" classes && (cd "$d" && jar xf "../$(basename "$a")")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
rm -rf classes/META-INF
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" $res \
  -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  -F resources.ap_ --extra-packages "${pkgs#:}"
