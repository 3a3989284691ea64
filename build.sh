#!/bin/sh -e
# Builds with no Gradle or Android SDK and starts MainActivity on Robolectric.
npm ci
rm -rf android target
npx cap add android
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=target
java -jar target/ivy-2.5.2.jar -ivy ivy.xml -retrieve 'target/lib/[artifact]-[revision].[ext]'
C=node_modules/@capacitor/android/capacitor/src/main A=android/app/src/main T=target/classes/com/android/tools
P=com.getcapacitor.android CP=src/test/resources:target/lib/*
for f in target/lib/*.aar; do d=${f%.aar}; unzip -qo $f -d $d; CP=$CP:$d/classes.jar
  P=$P:$(sed -n 's/.*package="\([^"]*\).*/\1/p' $d/AndroidManifest.xml); done
sed -i 's/<id name=/<item type="id" name=/' target/lib/*/res/values/values.xml
mkdir -p target/gen target/p/values $T
awk 'BEGIN{print "<resources>"} /class/{t=$5} /int/{if(t=="style")gsub("_",".",$4)
print "<public type=\""t"\" name=\""$4"\" id=\""$6"\"/>"} END{print "</resources>"}' \
  src/main/java/com/zenlavo/app/R.java | tr -d ';' >target/p/values/public.xml
sed -i 's/${applicationId}/com.zenlavo.app/; s/<manifest/& package="com.zenlavo.app"/' $A/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $A/AndroidManifest.xml -S $A/res -S target/p -S $C/res \
  $(printf ' -S %s' target/lib/*/res) -A $A/assets -A $C/assets -I target/lib/android-all-14-*.jar \
  -J target/gen -F target/app.apk --extra-packages $P
rm target/gen/com/zenlavo/app/R.java
javac -d target/classes -cp "$CP" $(find src/*/java $C/java target/gen -name '*.java')
echo android_resource_apk=$PWD/target/app.apk >$T/test_config.properties
java -cp "target/classes:$CP" org.junit.runner.JUnitCore com.zenlavo.app.MainActivityTest
