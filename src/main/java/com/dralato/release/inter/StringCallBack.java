/*
 * Empty callback type that RealInfoHand.changeAntiAddiction hands to the registered handler as the
 * same object.
 */
package com.dralato.release.inter;

public interface StringCallBack {
}
