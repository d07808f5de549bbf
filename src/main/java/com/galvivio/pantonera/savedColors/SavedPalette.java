/*
 * Holds one saved palette as five color strings. Each is either text Color.parseColor accepts or
 * null when the palette had fewer colors, and the adapter shows a null as a disabled, blank
 * swatch.
 */
package com.galvivio.pantonera.savedColors;

public class SavedPalette {

    private String claroapagado;
    private String apagado;
    private String brillante;
    private String oscuroapagado;
    private String brillanteclaro;

    /**
     * Leaves all five colors null, which the adapter shows as five disabled swatches.
     */
    public SavedPalette() {
    }

    /**
     * Arguments are taken in stored line order, with the first line as claroapagado. The adapter
     * shows them in a different order.
     */
    public SavedPalette(String claroapagado, String apagado, String brillante, String oscuroapagado, String brillanteclaro) {
        this.claroapagado = claroapagado;
        this.apagado = apagado;
        this.brillante = brillante;
        this.oscuroapagado = oscuroapagado;
        this.brillanteclaro = brillanteclaro;
    }

    public String getClaroapagado() {
        return claroapagado;
    }

    public void setClaroapagado(String claroapagado) {
        this.claroapagado = claroapagado;
    }

    public String getApagado() {
        return apagado;
    }

    public void setApagado(String apagado) {
        this.apagado = apagado;
    }

    public String getBrillante() {
        return brillante;
    }

    public void setBrillante(String brillante) {
        this.brillante = brillante;
    }

    public String getOscuroapagado() {
        return oscuroapagado;
    }

    public void setOscuroapagado(String oscuroapagado) {
        this.oscuroapagado = oscuroapagado;
    }

    public String getBrillanteclaro() {
        return brillanteclaro;
    }

    public void setBrillanteclaro(String brillanteclaro) {
        this.brillanteclaro = brillanteclaro;
    }
}
