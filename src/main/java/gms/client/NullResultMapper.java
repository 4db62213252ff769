package gms.client;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

/**
 * 결과 값을 매핑하지 않고 항상 null을 반환하는 매퍼
 */
public final class NullResultMapper implements PendingResultUtil.ResultConverter {

    /**
     * Discards the result, so the task completes with null.
     */
    @Override
    public final Object convert(Result result) {
        return null;
    }
}
