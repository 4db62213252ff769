/*
 * Exception wrapping a ConnectionResult that must carry a resolution. checkArgument throws
 * IllegalArgumentException otherwise, so a built instance always holds a resolvable result.
 */
package gms.client;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ResolvableException extends Exception {

    public final ConnectionResult connectionResult;

    /**
     * 해결 방법을 포함한 {@code connectionResult}로 새 인스턴스를 생성합니다.
     */
    public ResolvableException(ConnectionResult connectionResult) {
        Preconditions.checkArgument(connectionResult.hasResolution(), "ResolvableConnectionException can only be created with a connection result containing a resolution.");
        this.connectionResult = connectionResult;
    }

}
