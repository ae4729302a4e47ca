#!/usr/bin/env bash
# Unpacks the resolved AARs onto the class paths and links the app's resources with Debian's aapt,
# writing R.java for the app and each library package (there is no Android Gradle plugin here).
set -euo pipefail
target="$1"; pkg="$2"; base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"; classes="$target/classes"; testClasses="$target/test-classes"; gen="$target/generated-sources/r"
mkdir -p "$aars" "$classes" "$testClasses" "$gen"

unpack() { # $1 = aar, $2 = class output dir
  local aar="$1" out="$2" dir="$aars/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name 'values*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' {} +
      find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out" || true
  done
}

read -r -a mainAars < <(tr ':' ' ' < "$target/aars-main.txt") || true
read -r -a testAars < <(tr ':' ' ' < "$target/aars-test.txt") || true
resArgs=(); extra=()
for aar in "${mainAars[@]}"; do
  unpack "$aar" "$classes"
  dir="$aars/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resArgs+=(-S "$dir/res"); fi
  libPkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$libPkg" ] && [ -d "$dir/res" ] && extra+=("$libPkg")
done
for aar in "${testAars[@]}"; do
  case " ${mainAars[*]} " in *" $aar "*) ;; *) unpack "$aar" "$testClasses" ;; esac
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resArgs[@]}" \
  -I "$framework" -J "$gen" -F "$target/antiquesnap.ap_" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")"
