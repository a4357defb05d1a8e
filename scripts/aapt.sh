#!/usr/bin/env bash
# Packages the app's resources with Debian's aapt and writes every R class (the app's, the payment
# module's and each AAR's), and puts the classes of each AAR on the class path.
# Called by Maven (pom.xml) in generate-sources; $1 is the project's folder.
set -euo pipefail
base=$1
target=$base/target
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes"
res_args=(-S "$base/src/main/res")
packages=com.nordafen.paysdk
for file in "$target"/aar/*.aar; do
  aar=$target/aar/$(basename "$file" .aar)
  rm -rf "$aar" && unzip -qo "$file" -d "$aar"
  # The classes of the AAR and the jars it carries.
  if [ -f "$aar/classes.jar" ]; then unzip -qo "$aar/classes.jar" -d "$target/classes" -x 'META-INF/*'; fi
  for jar in "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt 1 does not take <id name="x"/> in values.
    find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  --auto-add-overlay --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/app.ap_"
