#!/bin/sh
# Unpacks the AARs that Maven copied (their classes onto the class path, their res/ for aapt)
# and makes R for the app and for each AAR's package with Debian's aapt.
set -e
t=target
res=""; pk=""
for a in $t/aar/*.aar $t/aar-test/*.aar; do
  [ -f "$a" ] || continue
  d=$t/unpacked/$(basename "$a" .aar)
  mkdir -p $d && unzip -qo "$a" -d $d
  case $a in */aar-test/*) out=$t/test-classes ;; *) out=$t/classes
    [ -d $d/res ] && res="$res -S $d/res"
    pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)" ;;
  esac
  mkdir -p $out && if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $out; fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages ${pk#:}
