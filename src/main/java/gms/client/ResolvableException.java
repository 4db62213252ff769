package gms.client;

import common.ResultInfo;

public final class ResolvableException extends Exception {

    public final ResultInfo connectionResult;

    /**
     * 해결 방법을 포함한 {@code connectionResult}로 새 인스턴스를 생성합니다.
     */
    public ResolvableException(ResultInfo connectionResult) {
        // Only results with a resolution are accepted; any other result fails this check.
        Checks.checkArgument(connectionResult.hasResolution(), "ResolvableConnectionException can only be created with a connection result containing a resolution.");
        this.connectionResult = connectionResult;
    }

}
