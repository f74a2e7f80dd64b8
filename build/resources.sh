#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources), from the project root, with the build folder as $1.
# 1. Unpacks each AAR that maven-dependency-plugin copied to $1/aars, and its classes into $1/classes.
# 2. Makes the app's R, every library's R and the resource APK that Robolectric reads, with aapt.
# 3. Makes the local backend's certificate (key store and trust store) and the hosts file that
#    points the backend's names at this machine (see README).
set -euo pipefail
T="$1"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$T/classes" && jar xf "$jar")
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$T/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/app-res.apk" \
    --extra-packages "$extra"

# The backend stand-in's certificate, for the names the app's URLs use.
if [ ! -f "$T/backend.p12" ]; then
    keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=backend.example" -ext "SAN=dns:backend.example,dns:api.example,dns:vendor.example,dns:i.ytimg.com" \
        -keystore "$T/backend.p12" -storetype PKCS12 -storepass backend -keypass backend -noprompt
    keytool -exportcert -alias backend -keystore "$T/backend.p12" -storepass backend -file "$T/backend.crt"
    keytool -importcert -alias backend -file "$T/backend.crt" -keystore "$T/backend.jks" \
        -storetype PKCS12 -storepass backend -noprompt
fi
printf '127.0.0.1 localhost backend.example api.example vendor.example i.ytimg.com\n::1 localhost\n' > "$T/hosts"
