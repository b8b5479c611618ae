#!/bin/sh
# Unpacks the support library's AARs and compiles every resource into R and target/resources.ap_.
set -e
t=target; rm -rf $t/aar $t/r; mkdir -p $t/aar $t/r $t/classes
res="-S src/main/res"; pkgs=""; n=0
for a in $(tr ':' ' ' < $t/aars.txt); do
  n=$((n+1)); d=$t/aar/$n; unzip -qo "$a" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res="$res -S $d/res"
  [ -s $d/R.txt ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m -M src/main/AndroidManifest.xml $res --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/resources.ap_ \
  --extra-packages "${pkgs#:}"
