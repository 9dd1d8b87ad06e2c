// Stand-in for Mojang's authlib (com.mojang.authlib.properties.Property): a named, optionally signed value.
package com.mojang.authlib.properties;

public class Property {
    private final String name;
    private final String value;
    private final String signature;

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    /**
     * This stub has no name getter, unlike authlib's Property.
     */
    public String getValue() { return value; }
    public String getSignature() { return signature; }

    @Override
    public String toString() { return "Property{" + name + "=" + value + (signature == null ? "" : ", signed") + "}"; }
}
