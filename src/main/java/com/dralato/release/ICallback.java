/*
 * Marker interface with no methods; BasePlatform.init takes one, and every caller here passes
 * null.
 */
package com.dralato.release;

public interface ICallback {
}
