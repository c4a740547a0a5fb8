#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every .aar dependency to target/aars/.
#  - unzips each aar, and puts its classes.jar (and libs/*.jar) content into target/classes,
#    where javac and the tests find it
#  - runs aapt over the app's res plus every aar's res: R.java for the app package and for every
#    aar package (target/generated-sources/r) and the resource package target/resources.ap_
set -euo pipefail
cd "$(dirname "$0")"
out=$PWD/target
mkdir -p "$out/classes" "$out/generated-sources/r"

# firebase-ui-firestore's pom imports a firebase-bom that Maven Central lacks, so Maven cannot
# resolve it as a dependency: fetch the aar itself from Central into the local repository
ui=firebase-ui-firestore-7.2.0.aar
cache="$HOME/.m2/repository/com/firebaseui/firebase-ui-firestore/7.2.0"
if [ ! -s "$cache/$ui" ]; then
  mkdir -p "$cache"
  curl -sSfL -o "$cache/$ui.part" "https://repo.maven.apache.org/maven2/com/firebaseui/firebase-ui-firestore/7.2.0/$ui"
  mv "$cache/$ui.part" "$cache/$ui"
fi
cp "$cache/$ui" "$out/aars/"

res=() pkgs=()
for aar in "$out"/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 lacks aapt2's <id name=".."/> short form, and its API 29 framework-res lacks
    # android:lStar (API 31, declared by androidx.core >= 1.7.0): declare an app attr
    # "android_lStar" instead, so that R.styleable.ColorStateListItem_android_lStar still exists
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's/<id \(name="[^"]*"\)/<item type="id" \1/g; s/<\/id>/<\/item>/g' \
      -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then       # the library's code uses resources: it needs its own R class
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
opts=()
if [ ${#pkgs[@]} -gt 0 ]; then opts+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
if [ -d src/main/assets ]; then opts+=(-A src/main/assets); fi

aapt package -f -m --auto-add-overlay "${opts[@]}" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
