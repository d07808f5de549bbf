/*
 * Feeds JSON text to JsonColorParser as a UTF-8 byte stream and checks the list of PantoneColor it
 * returns. Keys are matched by name in any order, unknown keys with nested values are skipped, and
 * a missing key leaves its field null.
 */
package com.galvivio.pantonera.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvivio.pantonera.models.PantoneColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonColorParserTest {

    private static List<PantoneColor> parse(String json) throws IOException {
        // Wraps the string in a byte stream, because leerFlujoJson takes an InputStream, not text.
        return new JsonColorParser().leerFlujoJson(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void coloursAreReadInOrderSkippingUnknownKeys() throws IOException {
        // NOTE holds a nested object and array that must be skipped whole; the second object lists
        // its keys in a different order.
        List<PantoneColor> colors = parse("[{\"PANTONE\":\"Yellow C\",\"HEXADECIMAL\":\"#FEDD00\","
                + "\"RGB\":\"254,221,0\",\"CMYK\":\"0,13,100,0\",\"NOTE\":{\"a\":[1,2]}},"
                + "{\"HEXADECIMAL\":\"#001489\",\"PANTONE\":\"Reflex Blue C\"}]");

        assertEquals(2, colors.size());
        assertEquals("Yellow C", colors.get(0).getPantone());
        assertEquals("#FEDD00", colors.get(0).getHexadecimal());
        assertEquals("254,221,0", colors.get(0).getRgb());
        assertEquals("0,13,100,0", colors.get(0).getCmyk());
        assertEquals("Reflex Blue C", colors.get(1).getPantone());
        // The second object has no RGB or CMYK keys, so those getters return null.
        assertNull(colors.get(1).getRgb());
        assertNull(colors.get(1).getCmyk());
    }

    @Test
    public void anEmptyArrayGivesNoColours() throws IOException {
        // An empty array gives an empty list, not null.
        assertTrue(parse("[]").isEmpty());
    }
}
