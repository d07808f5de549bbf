/*
 * Turns a UTF-8 JSON stream holding an array of color objects into a list of PantoneColor.
 * leerFlujoJson wraps the stream in a JsonReader and passes it to leerArrayColores, which calls
 * leerColor once per array element; each step expects the reader to sit just before the array or
 * object it consumes.
 */
package com.galvivio.pantonera.utils;

import android.util.JsonReader;

import com.galvivio.pantonera.models.PantoneColor;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JsonColorParser {

    public List<PantoneColor> leerFlujoJson(InputStream entrada) throws IOException {
        JsonReader lector = new JsonReader(new InputStreamReader(entrada, "UTF-8"));
        try {
            return leerArrayColores(lector);
        } finally {
            lector.close();
        }
    }

    public List<PantoneColor> leerArrayColores(JsonReader jsonReader) throws IOException {
        List<PantoneColor> colores = new ArrayList<>();
        // Throws if the top-level value is not an array; an empty array yields an empty list.
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            colores.add(leerColor(jsonReader));
        }
        jsonReader.endArray();
        return colores;
    }

    public PantoneColor leerColor(JsonReader jsonReader) throws IOException {
        // Keys absent from the object leave their field null, and that null goes to the
        // constructor.
        String pantone = null;
        String hexadecimal = null;
        String rgb = null;
        String cmyk = null;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // Matching is case-sensitive, so "pantone" is skipped; a repeated key overwrites the
            // earlier value.
            switch (name) {
                case "PANTONE":
                    pantone = jsonReader.nextString();
                    break;
                case "HEXADECIMAL":
                    hexadecimal = jsonReader.nextString();
                    break;
                case "RGB":
                    rgb = jsonReader.nextString();
                    break;
                case "CMYK":
                    cmyk = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue(); // Salta el valor de esta clave en el JSON
                    break;
            }
        }
        jsonReader.endObject();

        return new PantoneColor(pantone, hexadecimal, rgb, cmyk);
    }

}
