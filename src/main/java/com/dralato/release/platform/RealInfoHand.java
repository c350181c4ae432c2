/*
 * Holds one static anti-addiction handler, which other code installs with register and triggers
 * with changeAntiAddiction. A later register replaces the earlier handler, and triggering with
 * none installed does nothing.
 */
package com.dralato.release.platform;

import android.app.Activity;

import com.dralato.release.inter.StringCallBack;

public class RealInfoHand {
    private static OnChangeAntiAddiction sAddiction;

    public static void changeAntiAddiction(Activity context, StringCallBack callBack){
        OnChangeAntiAddiction addiction = sAddiction;
        if (addiction != null) {
            addiction.doSome(context,callBack);
        }
    }

    public static void register(OnChangeAntiAddiction addiction) {

        sAddiction = addiction;
    }

    public interface OnChangeAntiAddiction {
        void doSome(Activity context, StringCallBack callBack);
    }
}
