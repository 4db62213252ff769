package gms.client;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.Preconditions;

/**
 * SparseIntArray를 사용한 API 가용성 캐시 구현
 */
public final class AvailabilityCache {

    public final SparseIntArray cache = new SparseIntArray();

    public GoogleApiAvailabilityLight client;

    /**
     * 새 캐시 빌드
     * @param client 가용성을 확인하는 서비스 클라이언트
     */
    public AvailabilityCache(GoogleApiAvailabilityLight client) {
        Preconditions.checkNotNull(client);
        this.client = client;
    }

    /**
     * 주어진 키에 대한 캐시된 값을 가져옵니다.
     * @param context 패키지 컨텍스트
     * @param apiKey 캐시 키
     * @return 캐시된 값, 알 수 없는 경우 -1
     */
    public final int getCachedVersion(Context context, int apiKey) {
        // context is unused. -1 marks a key with no cached entry.
        return cache.get(apiKey, -1);
    }

    /**
     * API가 사용 가능하고 호환되는지 확인합니다.
     * @param context 패키지 컨텍스트
     * @param request API에 대한 버전 요청
     * @return 확인된 상태 값, 요청이 해당되지 않으면 0
     */
    public final int getAvailableVersion(Context context, Api.Client request) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(request);
        // A request that is not present returns 0 and is never cached.
        if (!request.requiresGooglePlayServices()) {
            return 0;
        }
        int apiKey = request.getMinApkVersion();
        // 재해석을 방지하기 위한 빠른 캐시 확인
        int version = getCachedVersion(context, apiKey);
        if (version != -1) {
            return version;
        }

        // 요청된 키보다 큰 키가 이미 0으로 캐시되어 있으면 조회 없이 0을 사용합니다.
        int status = 0;
        int pointer = 0;
        while (true) {
            if (pointer >= cache.size()) {
                status = -1;
                break;
            }
            int apk_version = cache.keyAt(pointer);
            if (apk_version > apiKey && cache.get(apk_version) == 0) {
                break;
            }
            pointer++;
        }

        if (status == -1) {
            status = client.isGooglePlayServicesAvailable(context, apiKey);
        }
        // Every result, including derived zeros, is stored, so a repeat request skips the scan.
        cache.put(apiKey, status);
        return status;
    }

    /**
     * 가용성 캐시를 지웁니다.
     */
    public final void clear() {
        cache.clear();
    }
}
