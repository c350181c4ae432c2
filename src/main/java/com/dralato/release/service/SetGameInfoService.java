/*
 * Holds setGameInfo's listener, whose only callback is success.
 */
package com.dralato.release.service;

public class SetGameInfoService {
    public interface SetGameInfoListener {
        void onSuccess();
    }
}
