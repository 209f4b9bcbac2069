/*
 * An immutable holder of the session token, fixed when the object is constructed.
 */
package com.veldato.module.common.Model;

/**
 * The signed-in user.
 */
public class UserModel {
    private final String token;

    public UserModel(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
