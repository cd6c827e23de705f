#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root. Puts the classes of the AARs that Maven
# copied to target/aars into target/classes, links src/main/res with their res using Debian's aapt
# into target/app.ap_ and R.java files under target/gen, and points Robolectric at them.
set -euo pipefail
T=target
rm -rf $T/aar $T/gen
mkdir -p $T/aar $T/gen $T/classes $T/test-classes/com/android/tools
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; fi
done
# Forms in the AARs' res that aapt v1 rejects.
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
  -e 's/<attr format="[^"]*"[[:space:]]+(name="android:)/<attr \1/g' {} +
find $T/aar -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
# Dependents before their dependencies: the first -S wins.
order="material appcompat appcompat-resources viewpager2 recyclerview constraintlayout coordinatorlayout
  cardview transition fragment activity drawerlayout vectordrawable-animated vectordrawable core immersionbar"
res=(-S src/main/res); pkgs=com.example.http:com.tencent.qcloud.tuikit.tuichat:com.tencent.qcloud.tuikit.timcommon
for n in $order $(ls $T/aar); do
  d=$T/aar/$n
  [ -d "$d/res" ] && [[ " ${res[*]} " != *" $d/res "* ]] && res+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ ":$pkgs:" != *":$p:"* ]] && pkgs+=":$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -J $T/gen -F $T/app.ap_
# The committed R.java files are the R of these two packages.
rm -f $T/gen/com/example/http/R.java $T/gen/com/example/module_home/R.java
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.module_home
PROPS
