/*
 * Turns event models into SendEventTask lists and launches them as coroutines in the sender's
 * scope. Sequences go through dispatch, which wraps them in a SendSequenceJob on the sequence
 * dispatcher. Single events launch on a separate dispatcher. Every task and job receives this
 * sender, so the identifiers, registry, template and storage held here go along with it.
 */
package io.bidmachine.rendering.internal.event;

import io.bidmachine.rendering.internal.Dispatchers;
import io.bidmachine.rendering.internal.groups.GroupRegistry;
import io.bidmachine.rendering.internal.state.StateScope;
import io.bidmachine.rendering.model.EventGroupModel;
import io.bidmachine.rendering.model.EventModel;
import io.bidmachine.rendering.model.SendMode;
import io.bidmachine.rendering.model.TriggerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import unnamed.CollectionUtils;
import unnamed.CoroutineBuilders;
import unnamed.Dispatcher;
import unnamed.Scope;
import unnamed.SendSequenceJob;

public final class EventSender {
    public final String adId;
    public final Map advanceDataStorage;
    public final Dispatchers dispatchers;
    public final io.bidmachine.media3.exoplayer.video.c macroTemplate;
    public final GroupRegistry requestGroup;
    public final Scope scope;

    public EventSender(String adId, GroupRegistry requestGroup, io.bidmachine.media3.exoplayer.video.c macroTemplate, 
                      StateScope scope, Dispatchers dispatchers, Map advanceDataStorage) {
        this.adId = adId;
        this.requestGroup = requestGroup;
        this.macroTemplate = macroTemplate;
        this.scope = scope;
        this.dispatchers = dispatchers;
        this.advanceDataStorage = advanceDataStorage;
    }

    /**
     * Builds one task per EventGroupModel in list order and always sends them with
     * SendMode.Sequence, using SequenceCallback.INSTANCE as the completion callback. An empty list
     * still launches a job that has no tasks.
     */
    public static final void sendSequence(EventSender sender, TriggerModel trigger, List modelList, List payloadList) {
        ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(modelList, 10));
        for (EventGroupModel group : (List<EventGroupModel>) modelList) {
            arrayList.add(new SendEventTask(sender, group, trigger, payloadList, 0));
        }
        
        SequenceCallback callback = SequenceCallback.INSTANCE;
        sender.dispatch(SendMode.Sequence, arrayList, callback);
    }

    public final void launchSingle(TriggerModel trigger, Object payload, List list) {
        // Single sends use forSingle while sequences use forSequence, so the two kinds can run on
        // different dispatchers.
        Dispatcher dispatcher = this.dispatchers.forSingle();
        com.moloco.sdk.internal.services.init.g job = 
            new com.moloco.sdk.internal.services.init.g(this, trigger, payload, list, null, 3);
        CoroutineBuilders.launch(this.scope, dispatcher, null, job, 2);
    }

    public final void dispatch(SendMode sendMode, List sequence, Function0 callback) {
        Dispatcher dispatcher = this.dispatchers.forSequence();
        // The job receives the tasks, the mode and the callback along with this sender, and
        // SendSequenceJob decides the order and when the callback fires.
        SendSequenceJob job = new SendSequenceJob(sequence, sendMode, callback, this, null);
        CoroutineBuilders.launch(this.scope, dispatcher, null, job, 2);
    }

    public final void dispatchAll(List modelSequence, SendMode sendMode, TriggerModel trigger, List payloadList, Function0 onComplete) {
        ArrayList arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(modelSequence, 10));
        for (EventModel event : (List<EventModel>) modelSequence) {
            // Unlike sendSequence, the caller chooses the mode and the completion callback here,
            // and each task is built from a single EventModel.
            arrayList.add(new SendEventTask(this, trigger, event, payloadList));
        }
        this.dispatch(sendMode, arrayList, onComplete);
    }
}
