/*
 * Checks resource wiring under Robolectric in three separate ways. The first test scans Java
 * sources with a regex for R.type.name references and looks each one up by reflection on the app's
 * R nested classes. The second walks the seed JSON for ids found under keys ending in "Set" and
 * resolves each id's capital letters to a drawable. The third parses one layout and reads a
 * RatingBar's attributes by index through AttrGroups.ratingBarAttrs. The tests share no state;
 * hasField serves the first test and collectFacilityIds the second.
 */
package com.nordafen.ry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import cn.com.crtamg.www.rongyu.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nordafen.ry.util.TextFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * The resources that the code names exist in the built R, and the numbers that widget.RatingBar
 * reads its attributes by hold.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Group 1 captures the resource type and group 2 the field name. The leading word boundary
     * keeps text like xR.id.y from matching, while a qualified ...rongyu.R.id.y still matches.
     * Only the listed types are checked, so R.raw.x or R.styleable.x is never looked up.
     */
    private static final Pattern NAME = Pattern.compile(
            "\\bR\\.(layout|drawable|id|style|anim|color|string|dimen|xml|attr)\\.(\\w+)");

    /** Every R.type.name in the sources (main code and stand-ins) is a field of the app's R. */
    @Test
    public void everyResourceNamedInTheCodeExists() throws IOException {
        // A sorted set makes the failure message list each unresolved name once, in order. count
        // adds one for every match, duplicates included.
        TreeSet<String> missing = new TreeSet<>();
        int count = 0;
        // Both roots are relative paths, so they resolve against the directory the test runs in. A
        // root that is not a directory there is skipped.
        for (String root : new String[]{"src/main/java", "stubs"}) {
            if (!Files.isDirectory(Paths.get(root))) {
                continue;
            }
            // The paths are collected first so the walk's stream is closed before any file is
            // read.
            List<Path> files = new ArrayList<>();
            try (Stream<Path> walk = Files.walk(Paths.get(root))) {
                walk.filter(p -> p.toString().endsWith(".java")).forEach(files::add);
            }
            for (Path file : files) {
                // The whole file is matched as UTF-8 text, so references inside comments and
                // string literals are counted and checked too.
                String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                // A stand-in may name its own library's R; only the app's R is checked there.
                if (root.equals("stubs") && !text.contains("import cn.com.crtamg.www.rongyu.R;")) {
                    continue;
                }
                Matcher m = NAME.matcher(text);
                while (m.find()) {
                    count++;
                    // Group 1 selects the nested class. For example, R.drawable.ic_x looks up the
                    // field ic_x of R$drawable.
                    if (!hasField(m.group(1), m.group(2))) {
                        missing.add("R." + m.group(1) + "." + m.group(2) + " (" + file.getFileName() + ")");
                    }
                }
            }
        }
        // Guards against a scan that finds nothing, for example when both roots are skipped. That
        // case would otherwise pass the empty check below.
        assertTrue("no resource names found", count > 100);
        assertTrue("missing: " + missing, missing.isEmpty());
    }

    /**
     * StoreDetailActivity, DoorDetailActivity and CompleteBtmPopup find a facility's icon by the
     * lower-cased capitals of its id: each facility of the stand-in server's seed data has one.
     */
    @Test
    public void everyFacilityOfTheSeedDataHasAnIcon() throws IOException {
        TreeSet<String> ids = new TreeSet<>();
        // If the seed resource is absent, ids stays empty, so the loop below asserts nothing and
        // the test passes.
        try (InputStream in = getClass().getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                // The walk starts with inSet false, so top-level ids are not collected. Only
                // objects reached through a key ending in "Set" contribute ids.
                collectFacilityIds(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)), false, ids);
            }
        }
        Context context = RuntimeEnvironment.getApplication();
        for (String id : ids) {
            String name = TextFormatter.extractUppercaseLetters(id);
            // getIdentifier returns 0 when no drawable of that name exists in the app's package,
            // which fails the assertion for that id.
            assertTrue("no icon " + name + " for " + id,
                    context.getResources().getIdentifier(name, "drawable", context.getPackageName()) != 0);
        }
    }

    /** The RatingBar attributes of a layout come back under the numbers of AttrGroups. */
    @Test
    public void ratingBarAttributesKeepTheirNumbers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The loop stops at the first start tag whose name ends in "RatingBar" and whose
        // android:id resolves to ratingBar1. This matches both a plain RatingBar and a
        // package-qualified subclass.
        XmlResourceParser parser = context.getResources().getLayout(R.layout.activity_evaluate_edit);
        AttributeSet attrs = null;
        for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if (type == XmlPullParser.START_TAG && parser.getName().endsWith("RatingBar")
                    && parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0) == R.id.ratingBar1) {
                // The returned AttributeSet reads from the parser at its current tag. Breaking out
                // here leaves the parser on the RatingBar for the styling below.
                attrs = Xml.asAttributeSet(parser);
                break;
            }
        }
        assertNotNull(attrs);
        // The overall bar: not clickable, 5 stars, the three star pictures, sizes, 5 stars shown,
        // half steps.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrGroups.ratingBarAttrs);
        // Every index follows the order of AttrGroups.ratingBarAttrs, so reordering that array
        // breaks these assertions. Each default is the opposite of the expected value (true here,
        // 0 for the count, -1 for index 8), so an attribute that does not resolve fails.
        assertFalse(ta.getBoolean(0, true));
        assertEquals(5, ta.getInteger(1, 0));
        for (int i = 2; i <= 4; i++) {
            assertNotNull(ta.getDrawable(i));
        }
        assertTrue(ta.getDimension(5, 0) > 0 && ta.getDimension(6, 0) > 0);
        assertEquals(5f, ta.getFloat(7, 0f), 0f);
        assertEquals(0, ta.getInt(8, -1));
        // Returns the TypedArray for reuse; it must not be read after this.
        ta.recycle();
    }

    /**
     * Arrays pass the flag down unchanged, so every element of a "...Set" array counts as being in
     * the set. An object in a set adds its id and its uid when present, then recurses into each
     * member with the flag recomputed from that member's key. For example,
     * {"facilitySet":[{"id":"AbC","x":{"id":"Q"}}]} collects "AbC" but not "Q". Primitives end the
     * recursion.
     */
    private static void collectFacilityIds(JsonElement e, boolean inSet, TreeSet<String> ids) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collectFacilityIds(x, inSet, ids));
        } else if (e.isJsonObject()) {
            for (String key : new String[]{"id", "uid"}) {
                if (inSet && e.getAsJsonObject().has(key)) {
                    ids.add(e.getAsJsonObject().get(key).getAsString());
                }
            }
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                collectFacilityIds(entry.getValue(), entry.getKey().endsWith("Set"), ids);
            }
        }
    }

    /**
     * Loads the class named R$type and asks for a public field of that name. An unknown type
     * throws ClassNotFoundException and an unknown name throws NoSuchFieldException; both are
     * caught as ReflectiveOperationException and reported as absent.
     */
    private static boolean hasField(String type, String name) {
        try {
            Class.forName("cn.com.crtamg.www.rongyu.R$" + type).getField(name);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
