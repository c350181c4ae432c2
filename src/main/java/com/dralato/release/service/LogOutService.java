/*
 * Holds the logout listener, which declares no callbacks, so logout reports nothing.
 */
package com.dralato.release.service;

public class LogOutService {
    public interface GameLogoutListener {
    }
}
