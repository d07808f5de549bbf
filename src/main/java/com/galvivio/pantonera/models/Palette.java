/*
 * Holds five string values as a record stored by Realm. Each value has a plain getter and setter
 * with no checks, so nulls and any text pass through unchanged.
 */
package com.galvivio.pantonera.models;

import io.realm.RealmObject;

public class Palette extends RealmObject {
    private String claroapagado;
    private String apagado;
    private String brillante;
    private String oscuroapagado;
    private String brillanteclaro;

    /**
     * Realm needs a public constructor with no arguments to build instances when it reads records,
     * so keep it even though nothing here calls it.
     */
    public Palette() {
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
