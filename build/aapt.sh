#!/bin/bash
# Run by the Maven build (generate-sources): unpacks the AARs that copy-dependencies left in
# target/aar, their classes into target/classes (test ones into target/test-classes), and builds
# R and the resource package target/instazoom.ap_ with Debian's aapt from the app's and the AARs'
# resources.
set -e
cd target
res=(); pkgs=()
for aar in aar/*/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    out=classes; [[ $aar == aar/test/* ]] && out=test-classes
    mkdir -p $out
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    [[ $aar == aar/test/* ]] && continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
mkdir -p generated-sources/r
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -A ../src/main/assets \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F instazoom.ap_
