/*
 * The game's exit hook for back-key handling; in the tests, the exit button of onBackKey's dialog
 * reaches exitGame.
 */
package com.dralato.release.inter;

public interface OnKeyPress {
    void exitGame();
}
