/*
 * Init listener: success carries an auto-login flag and a message, failure only a message.
 */
package com.dralato.release.service;

public class InitService {
    public interface GameInitListener {
        void initSuccess(boolean isAutoLogin, String msg);

        void initFail(String msg);
    }
}
