#!/usr/bin/env bash
# Runs in app's generate-sources (exec-maven-plugin). Input: $1 = android-libs/target/aars (AARs unzipped there).
#  1. aapt (v1, Debian) compiles the root's src/main/res + every AAR's res/ against framework-res.apk (API 29):
#       R.java for the app package, the app's extra R packages and every AAR package -> target/generated-sources/r
#       binary resources -> target/resources.ap_
#  2. Robolectric's com/android/tools/test_config.properties -> target/test-classes
set -euo pipefail
cd "$(dirname "$0")"
APP_PKG=com.cylario
# colon-separated: the app's other R packages (every package the code imports an R from)
APP_EXTRA_PKGS="com.cylario.home:com.cylario.media:com.cylario.squad:com.cylario.profile:com.cylario.settings:com.cylario.data:com.cylario.navigation:com.galvimex.coreui:com.galvimex.trivia2:com.originsdigital.compositeadapter"
MAIN="$(cd .. && pwd)/src/main"                 # the app's manifest, res and assets
FW=/usr/share/android-framework-res/framework-res.apk
T="$PWD/target"
AARS="$(cd "${1:?usage: build-res.sh AARS_DIR}" && pwd)"
GEN="$T/generated-sources/r"
APK="$T/resources.ap_"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 1. aapt -------------------------------------------------------------------------------------
# aapt v1 knows no 'navigation' resource type (aapt2 only). Stage the app's res/ with res/navigation*/X.xml moved to
# res/xml*/X.xml and @navigation/ rewritten to @xml/; after aapt, every R.java gets an R.navigation class aliasing
# those ids, so code can keep using R.navigation.X.
RES="$T/app-res"; mkdir -p "$T"
rm -rf "$RES"; cp -r "$MAIN/res" "$RES"
NAV_NAMES=()
for nd in "$RES"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$RES/xml${nd#"$RES"/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    [ -e "$xd/$(basename "$f")" ] && { echo "res clash: $f vs xml/ of the same name" >&2; exit 1; }
    mv "$f" "$xd/"; NAV_NAMES+=("$(basename "$f" .xml)")
  done
  rmdir "$nd"
done
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  { grep -rlZ '@navigation/' "$RES" || true; } | xargs -0 -r sed -i 's#@navigation/#@xml/#g'
fi
S_ARGS=()
declare -A LIB_RTXT=()      # AAR package -> its R.txt files (an AAR whose R.txt is non-empty has classes using its R)
for d in "$AARS"/*/; do
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then LIB_RTXT[$pkg]+="$d/R.txt "; fi
done
# aapt v1 does not allow a reference to an id (@id/x) above the @+id/x that declares it (aapt2 does): declare every
# id used anywhere in app or AAR res up front, in an extra values file of the staged app res.
mkdir -p "$RES/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#S_ARGS[@]}; i += 2)); do echo "${S_ARGS[i]}"; done | xargs -d '\n' grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$RES" \
    | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$RES/values/zz_all_ids.xml"
rm -rf "$GEN" "$T/r-txt"; mkdir -p "$GEN" "$T/r-txt"
# Full R.java for the app package and the app's extra packages; R.txt (all symbols, final values) for the libraries
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" \
  -S "$RES" "${S_ARGS[@]}" \
  -I "$FW" \
  -J "$GEN" ${APP_EXTRA_PKGS:+--extra-packages "$APP_EXTRA_PKGS"} \
  --output-text-symbols "$T/r-txt" \
  $( [ -d "$MAIN/assets" ] && echo -A "$MAIN/assets" ) \
  -F "$APK"
# Library R classes: only the symbols each AAR's R.txt names, with the final values
for pkg in "${!LIB_RTXT[@]}"; do
  # shellcheck disable=SC2086
  perl "$PWD/gen-lib-r.pl" "$T/r-txt/R.txt" "$GEN" "$pkg" ${LIB_RTXT[$pkg]}
done
[ -d "$MAIN/assets" ] || mkdir -p "$T/empty-assets"
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  NAVS="$(printf '%s ' "${NAV_NAMES[@]}")"
  find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e '
    my %n = map { $_ => 1 } split / /, "'"$NAVS"'";
    my ($xml) = /public static final class xml \{(.*?)\n    \}/s;
    my $body = "";
    while ($xml =~ /public static final int (\w+)=(0x[0-9a-f]+);/g) { $body .= "        public static final int $1=$2;\n" if $n{$1}; }
    s/(public final class R \{\n)/$1    public static final class navigation {\n$body    }\n/ if $body;'
fi

# --- 2. Robolectric binary-resources config --------------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$APK
android_merged_assets=$( [ -d "$MAIN/assets" ] && echo "$MAIN/assets" || echo "$T/empty-assets" )
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(( ${#S_ARGS[@]} / 2 )) AAR res dirs; full R: $APP_PKG:$APP_EXTRA_PKGS; library R: ${#LIB_RTXT[@]} packages"
