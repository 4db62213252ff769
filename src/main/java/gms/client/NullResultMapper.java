package gms.client;

import api.ResultValue;

/**
 * 결과 값을 매핑하지 않고 항상 null을 반환하는 매퍼
 */
public final class NullResultMapper implements ResultMappings.Mapper {

    /**
     * Discards the result, so the task completes with null.
     */
    @Override
    public final Object map(ResultValue result) {
        return null;
    }
}
