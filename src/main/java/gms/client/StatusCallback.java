package gms.client;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

import api.PendingResult;

import api.ResultValue;

import tasks.ResultSource;

public final class StatusCallback implements PendingResult.ResultCallback {

    public final PendingResult pendingResult;

    public final ResultSource taskSource;

    public final ResultMappings.Mapper resultMapper;

    public final ConnectionCallbacks connectionCallbacks;

    public StatusCallback(PendingResult pendingResult, ResultSource taskSource, ResultMappings.Mapper resultMapper, ConnectionCallbacks connectionCallbacks) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.resultMapper = resultMapper;
        this.connectionCallbacks = connectionCallbacks;
    }

    @Override
    public final void onResult(Status status) {
        // When u() is true, the result is read with a zero timeout and mapped into the task.
        // Otherwise the task fails with the converted status.
        if (status.u()) {
            ResultValue result = pendingResult.await(0L, TimeUnit.MILLISECONDS);
            taskSource.setResult(resultMapper.map(result));
            return;
        }
        taskSource.setException(StatusConverter.toException(status));
    }
}
