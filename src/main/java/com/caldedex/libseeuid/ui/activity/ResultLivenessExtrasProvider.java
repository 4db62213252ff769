/*
 * Supplies the CreationExtras for ResultLivenessActivity's view model: the producer's extras when
 * there are any, otherwise the owner activity's defaults.
 */
package com.caldedex.libseeuid.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResultLivenessExtrasProvider extends Lambda implements Function0 {
    public final Function0 extrasProducer;
    public final ComponentActivity owner;

    public ResultLivenessExtrasProvider(Function0 extrasProducer, ComponentActivity owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        // A null producer and a producer that returns null both fall through to the defaults.
        // ResultLivenessActivity passes null, so it always gets the defaults.
        if (producer != null) {
            CreationExtras produced = (CreationExtras) producer.invoke();
            if (produced != null) {
                return produced;
            }
        }
        return this.owner.getDefaultViewModelCreationExtras();
    }
}
