/*
 * A single mutable static shared by the whole process, so the value assigned last applies to every
 * later caller.
 */
package com.dralato.release.api;

public class Url {
    /**
     * The server root, ending in "/". It is a setting: a run points it at its server.
     */
    public static String BASE_URL = "http://localhost/";
}
