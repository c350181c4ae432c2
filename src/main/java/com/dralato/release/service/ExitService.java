/*
 * Holds the exit listener; in Game, onSuccess follows the exit dialog's exit button.
 */
package com.dralato.release.service;

public class ExitService {
    public interface GameExitListener {
        void onSuccess();
    }
}
