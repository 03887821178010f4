package app.telemetry;

import android.content.Context;
import android.os.SystemClock;

import apibase.ApiClientBase;
import apibase.ApiOptions;

import apicalls.ApiCallSpec;
import apicalls.ApiKey;
import apicalls.ApiManager;
import apicalls.ApiTaskCall;
import apicalls.CallStatsListener;
import apicalls.HandlerExecutor;
import apicalls.QueuedApiCall;

import binderbase.ManagerHandler;

import calls.IndexedCall;

import entities.Bookmark;

import features.ApiFeature;

import gmsclient.TelemetryRecord;
import gmsclient.WallClock;

import gmsutil.GmsSupport;

import loaders.ApiClientKey;

import tasks.TaskHandle;
import tasks.TaskSource;

public final class TelemetryClient extends ApiClientBase {
    public static final Bookmark SETTINGS = new Bookmark(new TelemetryClientFactory(0), new ApiClientKey());

    public TelemetryClient(Context context) {
        super(context, SETTINGS, ApiOptions.NONE);
    }

    public final TaskHandle sendTelemetry(TelemetryRecord telemetryRecord) {
        ApiCallSpec builder = new ApiCallSpec();
        ApiFeature[] features = new ApiFeature[]{GmsSupport.telemetryCallFeatures};
        builder.features = features;
        builder.autoResolveMissingFeatures = false;
        builder.remoteCall = new IndexedCall(28, telemetryRecord);
        ApiCallSpec call = new ApiCallSpec(builder, features, false, builder.methodKey);
        TaskSource taskSource = new TaskSource();
        ApiManager manager = this.manager;
        int methodKey = call.methodKey;
        ManagerHandler handler = manager.handler;
        TaskHandle task = taskSource.task;
        if (methodKey != 0) {
            ApiKey apiKey = this.apiKey;
            CallStatsListener statsListener;
            if (!manager.isStatsEnabled()) {
                statsListener = null;
            } else {
                WallClock.getInstance();
                statsListener = new CallStatsListener(manager, methodKey, apiKey, System.currentTimeMillis(), SystemClock.elapsedRealtime());
            }
            if (statsListener != null) {
                task.addCompleteListener(new HandlerExecutor(handler), statsListener);
            }
        }
        ApiTaskCall taskCall = new ApiTaskCall(call, taskSource, exceptionMapper);
        handler.sendMessage(handler.obtainMessage(4, new QueuedApiCall(taskCall, manager.callCounter.get(), this)));
        return task;
    }
}
