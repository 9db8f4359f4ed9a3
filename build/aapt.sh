#!/usr/bin/env bash
# Links the app's resources with Debian's aapt (v1) against framework-res.apk, puts the AARs' classes on the
# class paths, writes the library R classes and Robolectric's test_config.properties. The committed R.java stays
# the app's only R: every resource the res folders define is pinned to the id R.java lists (R.anim aside: type
# 0x01 must be attr), and the build fails when an id drifts.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
R=src/main/java/com/melmetix/app/hk_app/R.java
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/aapt
rm -rf "$T/aar" "$T/generated-sources/aapt" "$T/pub" "$W"
mkdir -p "$W" "$T/aar" "$T/generated-sources/aapt" "$T/pub/values" "$T/classes" "$T/test-classes/com/android/tools"

# Unpack each AAR; its classes go to target/classes, or target/test-classes for the test-only ones.
res=() libs=()
for f in "$T"/aars/test/*.aar; do
  n=$(basename "$f" .aar) d=$T/aar/$n
  unzip -qo "$f" -d "$d"
  out=$T/test-classes
  if [ -f "$T/aars/main/$n.aar" ]; then
    out=$T/classes
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && libs+=("$d")
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
done

# Ids are pinned only when declared in values, so every id R.java lists is declared here.
types() { awk '/public static final class/ {t=$5} /public static int [A-Za-z0-9_]+ = 0x/ {gsub(/;/,""); print t, $4, $6}' "$R"; }
{ echo '<resources>'; types | awk '$1=="id" {print "  <item type=\"id\" name=\"" $2 "\"/>"}'; echo '</resources>'; } > "$T/pub/values/ids.xml"

link() { # $1: R.java output folder
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S "$T/pub" -S src/main/res "${res[@]}" \
    -A src/main/assets -J "$1" --output-text-symbols "$1" -F "$T/resources.ap_" 2>&1 | { grep -v "nothing matches overlay" || true; }
}
# First link: which of R.java's resources res defines. Second: the same, with those pinned to R.java's ids.
link "$W"
awk 'NR==FNR {if ($1=="int") d[$2" "$3]=1; next} $1!="anim" && $1!="styleable" && d[$1" "$2] {print}' "$W/R.txt" <(types) > "$W/pinned.txt"
{ echo '<resources>'
  while read -r t n id; do
    name=$n
    [ "$t" = style ] && name=$(grep -rhoE "<style name=\"${n//_/[._]}\"" src/main/res | head -1 | sed 's/.*name="\([^"]*\)"/\1/')
    echo "  <public type=\"$t\" name=\"$name\" id=\"$id\"/>"
  done < "$W/pinned.txt"
  # Every other type gets its id pinned through one library resource: R.java's type id (anim aside), else a
  # free one past 0x01, at an entry R.java doesn't use.
  awk 'FILENAME==ARGV[1] {p[$1]=1; next}
    FILENAME==ARGV[2] {if ($1!="anim") {tid[$1]=substr($3,5,2); used[substr($3,5,2)]=1}; e[$1" "substr($3,7,4)]=1; r[$1" "$2]=1; next}
    $1=="int" && $2!="styleable" && !p[$2] && !done[$2] && !r[$2" "$3] {done[$2]=1
      if (!($2 in tid)) {for (i=2; used[sprintf("%02x", i)]; i++); tid[$2]=sprintf("%02x", i); used[tid[$2]]=1}
      for (i=0; e[$2" "sprintf("%04x", i)]; i++);
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x7f%s%04x\"/>\n", $2, $3, tid[$2], i}' \
    "$W/pinned.txt" <(types) "$W/R.txt"
  echo '</resources>'; } > "$T/pub/values/public.xml"
rm -rf "$W/com" "$W/R.txt"
link "$W"
awk '$1=="int" {print $2, $3, $4}' "$W/R.txt" | sort > "$W/linked.txt"
drift=$(sort "$W/pinned.txt" | comm -23 - "$W/linked.txt")
[ -z "$drift" ] || { echo "aapt.sh: resource ids drift from R.java:"; echo "$drift"; exit 1; }

# Each library's R: the symbols of its R.txt, with the linked ids.
for d in "${libs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  mkdir -p "$T/generated-sources/aapt/${pkg//.//}"
  awk -v pkg="$pkg" 'NR==FNR {v[$2" "$3]=substr($0, index($0, $4)); next}
    ($2" "$3) in v {f[$2]=f[$2] "    public static final " $1 " " $3 " = " v[$2" "$3] ";\n"}
    END {print "package " pkg ";\n\npublic final class R {"; for (t in f) printf "  public static final class %s {\n%s  }\n", t, f[t]; print "}"}' \
    "$W/R.txt" "$d/R.txt" > "$T/generated-sources/aapt/${pkg//.//}/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.melmetix.app.hk_app
EOF
