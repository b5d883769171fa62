#!/usr/bin/env bash
# Run by the build (mvn generate-sources): unpacks the AARs that target/aars holds into
# target/classes, links the manifest, their resources and src/main/assets with Debian's aapt into
# target/resources.apk, and compiles the R classes beside them.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes
res=() packages=()
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml \
    "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.apk
javac -nowarn -d classes $(find gen -name R.java)
