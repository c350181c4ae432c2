/*
 * Holds the listener createRole reports through, which can signal only success.
 */
package com.dralato.release.service;

public class CreateRoleService {
    public interface CreateRoleListener {
        void onSuccess();
    }
}
