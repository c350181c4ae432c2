/*
 * Finishes login once the server has returned a token, pairing the UserInfoModel and the game's
 * listener given at construction.
 */
package com.dralato.release.platform;

import com.dralato.release.model.UserInfoModel;
import com.dralato.release.service.LoginService;

/**
 * Hands the logged-in user, with the server's token, to the game.
 */
public class TokenListener {
    private final UserInfoModel mUserInfoModel;
    private final LoginService.GameLoginListener mLoginListener;

    public TokenListener(UserInfoModel userInfoModel, LoginService.GameLoginListener loginListener) {
        mUserInfoModel = userInfoModel;
        mLoginListener = loginListener;
    }

    /**
     * Writes into the shared model rather than a copy, so a second call overwrites token and
     * reports LoginSuccess again with the same object.
     */
    public void onGetTokenListener(String token) {
        mUserInfoModel.token = token;
        mLoginListener.LoginSuccess(mUserInfoModel);
    }
}
