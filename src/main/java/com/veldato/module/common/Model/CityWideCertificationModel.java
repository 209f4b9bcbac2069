package com.veldato.module.common.Model;

/**
 * The user's certification: audit_state -1 not submitted, 0 in review, 1 certified, 2 refused;
 * auth_type 1 personal, 2 company.
 */
public class CityWideCertificationModel {
    private int audit_state;
    private int auth_type;

    public int getAudit_state() {
        return audit_state;
    }

    public int getAuth_type() {
        return auth_type;
    }
}
