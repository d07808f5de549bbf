/*
 * Carries one colour's data as four strings, all set together by the constructor and each
 * replaceable later by its setter. Nothing checks their format.
 */
package com.galvivio.pantonera.models;

/**
 * Clase modelo pantonera. Contiene los datos de un color.
 */
public class PantoneColor {
    private String pantone;
    private String hexadecimal;
    private String rgb;
    private String cmyk;

    /**
     * Arguments go in the order pantone, hexadecimal, rgb, cmyk. Swapping two of them still
     * compiles, since all four are Strings.
     */
    public PantoneColor(String pantone, String hexadecimal, String rgb, String cmyk) {
        this.pantone = pantone;
        this.hexadecimal = hexadecimal;
        this.rgb = rgb;
        this.cmyk = cmyk;
    }

    public String getPantone() {
        return pantone;
    }

    public void setPantone(String pantone) {
        this.pantone = pantone;
    }

    public String getHexadecimal() {
        return hexadecimal;
    }

    public void setHexadecimal(String hexadecimal) {
        this.hexadecimal = hexadecimal;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public String getCmyk() {
        return cmyk;
    }

    public void setCmyk(String cmyk) {
        this.cmyk = cmyk;
    }
}
