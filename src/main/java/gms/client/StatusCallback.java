/*
 * Bridges a PendingResult to a TaskCompletionSource. Registered as a status listener, onComplete
 * either completes the task with the mapped result or fails it with an exception built from the
 * status.
 */
package gms.client;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.api.PendingResult;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.zas;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallback implements PendingResult.StatusListener {

    public final PendingResult pendingResult;

    public final TaskCompletionSource taskSource;

    public final PendingResultUtil.ResultConverter resultMapper;

    public final zas connectionCallbacks;

    public StatusCallback(PendingResult pendingResult, TaskCompletionSource taskSource, PendingResultUtil.ResultConverter resultMapper, zas connectionCallbacks) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.resultMapper = resultMapper;
        this.connectionCallbacks = connectionCallbacks;
    }

    @Override
    public final void onComplete(Status status) {
        // On a success status, the result is read with a zero timeout and mapped into the task.
        // Otherwise the task fails with the converted status.
        if (status.isSuccess()) {
            // The zero timeout means this call does not wait. It returns whatever result the
            // pending result holds at that moment.
            Result result = pendingResult.await(0L, TimeUnit.MILLISECONDS);
            // The task gets the converter's output. With NullResultMapper, for example, the task
            // completes with null.
            taskSource.setResult(resultMapper.convert(result));
            return;
        }
        taskSource.setException(ApiExceptionUtil.fromStatus(status));
    }
}
