package com.caldedex.libseeuid.common;

import android.content.Context;

import app.license.LicenseClient;
import face.liveness.SessionStore;
import kotlin.Unit;
import store.ErrorCode;

/**
 * Licence state of the SDK. init runs the licence check with the configured user key; getError
 * answers NO_ERROR only after a check succeeded.
 */
public final class DliteStore {
    private ErrorCode error = ErrorCode.UNKNOWN_ERROR;

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
    }

    public void init(Context context) {
        error = ErrorCode.UNKNOWN_ERROR;
        new LicenseClient(SessionStore.settings.getUserKey(), context).checkLicense(valid -> {
            if (Boolean.TRUE.equals(valid)) {
                error = ErrorCode.NO_ERROR;
            } else if (error == ErrorCode.NO_ERROR) {
                error = ErrorCode.LICENSE_INVALID;
            }
            return Unit.INSTANCE;
        });
    }
}
