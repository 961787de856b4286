#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources):
#   android-prepare.sh <basedir> <target dir> <framework-res.apk>
# 1. unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,all}
# 2. rewrites android.support.* references of SmartRefreshLayout 2.x to androidx (jarjar, "jetifier")
# 3. puts classes.jar (+ libs/*.jar) of main AARs into target/classes, of test-only AARs into
#    target/aar-test-classes (surefire adds that directory to the test class path)
# 4. runs aapt (v1) over the app's res/ plus every main AAR's res/:
#    R.java for the app and for each AAR package (same ids) + target/resources.ap_
set -euo pipefail
BASE=$1; T=$2; FW=$3
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip is ~10x faster than starting a JVM for every `jar xf` (about 80 archives)
if command -v unzip >/dev/null; then extract() { unzip -q -o "$1" -d "$2"; }
else extract() { (cd "$2" && jar xf "$1"); }; fi

X="$T/aar/x"; GEN="$T/generated-sources/r"
rm -rf "$X" "$GEN" "$T/aar-test-classes"
mkdir -p "$X" "$GEN" "$T/classes" "$T/aar-test-classes"

RES_ARGS=(); PKGS=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar); dir="$X/$name"
  mkdir -p "$dir"; extract "$aar" "$dir"
  if [ -f "$T/aar/main/$name.aar" ]; then out="$T/classes"; main=1; else out="$T/aar-test-classes"; main=0; fi
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    case "$name" in
      io.github.scwang90.*)   # compiled against the old support library: rewrite to androidx
        java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process "$BASE/jetify.rules" "$j" "$j.jetified"
        mv "$j.jetified" "$j" ;;
    esac
    stage="$dir/classes"; rm -rf "$stage"; mkdir -p "$stage"; extract "$j" "$stage"
    case "$name" in
      com.tencent.mm.opensdk.*)  # ProGuard output: class version 51 without StackMapTable -> VerifyError
        # on the JVM; as version 50 the JVM falls back to the type-inference verifier
        while IFS= read -r c; do
          if [ "$(od -An -tu1 -j7 -N1 "$c" | tr -d ' ')" = 51 ]; then
            printf '\x32' | dd of="$c" bs=1 seek=7 conv=notrunc status=none
          fi
        done < <(find "$stage" -name '*.class') ;;
    esac
    cp -R "$stage/." "$out/"
  done
  [ "$main" = 1 ] || continue
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  # every AAR whose R.txt is non-empty has code that reads <its package>.R
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF/MANIFEST.MF"

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FW" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
echo "android-prepare: $(ls "$T"/aar/all/*.aar | wc -l) AARs, R for ${#PKGS[@]} library packages, $(du -k "$T/resources.ap_" | cut -f1) KiB resources.ap_"
