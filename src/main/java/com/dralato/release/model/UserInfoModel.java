/*
 * Public mutable fields for the logged-in user; TokenListener fills token in place before the game
 * sees the model.
 */
package com.dralato.release.model;

public class UserInfoModel {
    public String id;
    public String token;
}
