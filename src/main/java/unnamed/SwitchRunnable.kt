/*
 * Runs one deferred call chosen by an integer case number. The caller builds the runnable with a
 * case id and up to three arguments. run() casts those arguments to the types that case expects,
 * then makes the matching call or runs an inline block. Most inline blocks check for a session,
 * loader or ad object, set a state field and then call it. Any error is sent to a reporting call,
 * and the load and show cases also pass it to a failure callback. A case id paired with the wrong
 * arguments fails at the first cast, and any id not handled by 0 to 28 falls to the last branch.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.AttachedSurfaceControl
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.window.SurfaceSyncGroup

import com.iab.omid.library.appodeal.adsession.AdSession
import com.iab.omid.library.appodeal.adsession.ErrorType

import io.bidmachine.AdPlacementConfig
import io.bidmachine.AdProcessCallback
import io.bidmachine.AdRequest
import io.bidmachine.AdsFormat
import io.bidmachine.BidMachine
import io.bidmachine.BidTokenCallback
import io.bidmachine.DeviceInfo
import io.bidmachine.protobuf.InitRequest
import io.bidmachine.protobuf.sdk.MaskedSignals

/**
 * Runs one of several captured actions, chosen by [caseId], on the three captured values.
 */
class SwitchRunnable(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {
    override fun run() {
        // Each case casts first, second and third in that order. Nothing checks the types before
        // the cast, so the caller must pass values that match what the case expects.
        when (caseId) {
            // Cases 0 through 9 pass the three arguments unchanged to a single static call each,
            // with no local handling or error catching.
            0 -> com.applovin.impl.sdk.d.a(first as com.applovin.impl.sdk.d, second as com.applovin.impl.sdk.ad.b, third as com.applovin.impl.sdk.d.b)
            1 -> com.applovin.impl.g1.b(first as com.applovin.impl.g1, second as com.applovin.impl.h1, third as ApplovinCallback)
            2 -> com.applovin.impl.g1.a(first as com.applovin.impl.g1, second as List<*>, third as ApplovinCallback)
            3 -> com.applovin.impl.mediation.h.q(first as com.applovin.impl.mediation.h, second as String, third as Runnable)
            4 -> com.applovin.impl.mediation.h.p(first as com.applovin.impl.mediation.h, second as com.applovin.impl.c3, third as Runnable)
            5 -> com.inmobi.media.ha0.a(first as com.inmobi.media.ka0, second as ImageView, third as kotlin.Pair<*, *>)
            6 -> com.vungle.ads.internal.downloader.i.a(first as com.vungle.ads.internal.downloader.i, second as com.vungle.ads.internal.downloader.l, third as com.vungle.ads.internal.downloader.e)
            7 -> com.applovin.impl.i2.b(first as com.applovin.impl.i2, second as com.applovin.impl.h2, third as List<*>)
            8 -> AdRequest.n(first as io.bidmachine.d2, second as MaskedSignals.Builder, third as io.bidmachine.internal.a1)
            9 -> BidMachine.b(first as BidTokenCallback, second as Context, third as AdPlacementConfig)
            10 -> {
                val measurer = first as io.bidmachine.ads.networks.adaptiverendering.measurer.e
                val errorType = second as ErrorType
                val message = third as String
                // The error and the event name are reported only when a session exists, so a null
                // session makes this case do nothing. Any throw is caught, so run() does not raise
                // it.
                try {
                    val session: AdSession? = measurer.e
                    if (session != null) {
                        session.error(errorType, message)
                        io.bidmachine.core.a.c(measurer.a_3, "error")
                    }
                } catch (th: Throwable) {
                    io.bidmachine.core.a.i(th)
                }
            }
            11 -> {
                val measurer = first as io.bidmachine.ads.networks.adaptiverendering.measurer.e
                val onDestroyed = second as Runnable?
                val handler = third as Handler
                try {
                    // Both fields are cleared before the session is finished, so they stay null
                    // even if finish() throws.
                    measurer.g = null
                    measurer.f = null
                    val session: AdSession? = measurer.e
                    if (session != null) {
                        session.finish()
                    }
                    // The destroy event is reported whether or not a session existed, unless
                    // clearing or finishing threw first.
                    io.bidmachine.core.a.c(measurer.a_3, "destroy")
                    if (onDestroyed != null) {
                        // The callback is posted after the delay returned by measurer.d(). It is
                        // skipped entirely when null, and a throw from d() sends control to the
                        // catch block.
                        handler.postDelayed(onDestroyed, measurer.d())
                    }
                } catch (th: Throwable) {
                    io.bidmachine.core.a.i(th)
                }
            }
            12 -> {
                val cache = first as io.bidmachine.ads.networks.gam.h
                val task = second as io.bidmachine.ads.networks.gam.i
                val adsFormat = third as AdsFormat
                // The task runs before its key is read and removed. The removal is done while
                // holding cache.c, so it is serialized with any other code that synchronizes on
                // that object.
                task.run()
                val key = task.a_3
                synchronized(cache.c) {
                    @Suppress("UNCHECKED_CAST")
                    val map = cache.b.get(adsFormat) as MutableMap<Any?, Any?>?
                    if (map != null) {
                        // A format with no map is skipped, and removing a key that is absent
                        // leaves the map unchanged.
                        map.remove(key)
                    }
                }
            }

            13 -> {
                val loader = first as io.bidmachine.ads.networks.gam.n
                val context = second as Context
                val listener = third as com.moloco.sdk.acm.services.g
                try {
                    // The state field is set to 2 before loading starts. If loading throws, the
                    // error is logged and wrapped, and then the listener's I() is called.
                    loader.f = 2
                    loader.d(context, listener)
                } catch (th: Throwable) {
                    io.bidmachine.core.a.i(th)
                    io.bidmachine.utils.a.e("Exception loading InternalGAM object", th)
                    listener.I()
                }
            }

            14 -> {
                val ad = first as io.bidmachine.ads.networks.gam.p
                val activity = second as Activity
                val listener = third as io.bidmachine.ads.networks.gam.d
                try {
                    // State 4 is set before showing. If showing throws, the wrapped error goes to
                    // processShowFail on the callback reached through the listener. The listener
                    // must match the cast types, or the catch block itself throws.
                    ad.f = 4
                    ad.g(activity, listener)
                } catch (th: Throwable) {
                    io.bidmachine.core.a.i(th)
                    val error = io.bidmachine.utils.a.e("Exception showing InternalGAM object", th)
                    (((listener as io.bidmachine.ads.networks.gam.c).a as io.bidmachine.iab.mraid.m).a_3 as AdProcessCallback)
                        .processShowFail(error)
                }
            }

            15 -> {
                val ad = first as io.bidmachine.ads.networks.gam_dynamic.p
                val context = second as Context
                val listener = third as io.bidmachine.ads.networks.gam_dynamic.d0
                try {
                    // This follows the load pattern above, but any failure goes straight to the
                    // listener's a(), together with the ad and the wrapped error.
                    ad.h = 2
                    ad.d(context, listener)
                } catch (th: Throwable) {
                    io.bidmachine.core.a.i(th)
                    listener.a(ad, io.bidmachine.utils.a.e("Exception loading InternalAd object", th))
                }
            }

            16 -> {
                val ad = first as io.bidmachine.ads.networks.gam_dynamic.t
                val activity = second as Activity
                val listener = third as io.bidmachine.ads.networks.gam_dynamic.j
                try {
                    // This is the show counterpart of the case above: state 4 first, then a
                    // failure is passed to processShowFail through the same chain of casts.
                    ad.h = 4
                    ad.i(activity, listener)
                } catch (th: Throwable) {
                    io.bidmachine.core.a.i(th)
                    val error = io.bidmachine.utils.a.e("Exception showing InternalAd object", th)
                    (((listener as io.bidmachine.ads.networks.gam_dynamic.g).a as io.bidmachine.iab.mraid.m).a_3 as AdProcessCallback)
                        .processShowFail(error)
                }
            }

            17 -> {
                val player = first as io.bidmachine.media3.exoplayer.j0
                val builder = second as PeriodListBuilder
                val readingPeriod = third as io.bidmachine.media3.exoplayer.source.e0
                // Rebuilds the tracked period list. The built queue is copied into the tracker,
                // and only when it is non-empty are its first entry and the given reading period
                // recorded.
                val collector = player.j as io.bidmachine.media3.exoplayer.analytics.d
                val queue = builder.build()
                val tracker = collector.d_3
                val currentPlayer = collector.g
                tracker.b_3 = PeriodQueue.copyOf(queue)
                if (!queue.isEmpty()) {
                    tracker.e = queue.get(0) as io.bidmachine.media3.exoplayer.source.e0
                    tracker.f = readingPeriod
                }
                // The derived value is computed only while tracker.d_3 is null, from the current
                // player, the queue, the first period and tracker.a_3. Later runs keep the value
                // already stored.
                if (tracker.d_3 == null) {
                    tracker.d_3 = com.moloco.sdk.internal.gpp.d.f(
                        currentPlayer,
                        tracker.b_3 as PeriodQueue,
                        tracker.e as io.bidmachine.media3.exoplayer.source.e0?,
                        tracker.a_3 as io.bidmachine.media3.common.q0?,
                    )
                }
                // Finally the tracker is updated with the current player's j() value. This cast
                // requires the player to be of that type, or the case throws after the queue was
                // already replaced.
                tracker.h((currentPlayer as io.bidmachine.media3.exoplayer.x).j())
            }

            18 -> {
                val sync = first as io.bidmachine.media3.common.c
                val surfaceView = second as SurfaceView
                val callback = third as com.appsflyer.a
                // When there is no root surface control, nothing runs, not even the callback.
                val rootSurfaceControl: AttachedSurfaceControl? = surfaceView.rootSurfaceControl
                if (rootSurfaceControl != null) {
                    val group: SurfaceSyncGroup = io.bidmachine.media3.ui.w.a()
                    // The new group is stored on sync before the root control is added. The
                    // callback runs only after the add and before the final call.
                    sync.a_3 = group
                    io.bidmachine.media3.common.util.a.i(group.add(rootSurfaceControl, com.appsflyer.internal.r(6)))
                    callback.run()
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.a.g(
                        rootSurfaceControl,
                        io.bidmachine.media3.exoplayer.audio.q.c(),
                    )
                }
            }

            19 -> {
                val ad = first as io.bidmachine.rendering.ad.fullscreen.f
                val result = second as io.bidmachine.util.viewabilitytracker.model.a
                val error = third as io.bidmachine.util.e?
                val listener = ad.c
                // When no listener is set, the result and error are dropped.
                if (listener != null) {
                    listener.t(ad, result, error)
                }
            }

            20 -> {
                val ad = first as io.bidmachine.rendering.ad.view.h
                val result = second as io.bidmachine.util.viewabilitytracker.model.a
                val error = third as io.bidmachine.util.e?
                val listener = ad.m
                // Same as the case above, but the listener is read from the view ad's field m.
                if (listener != null) {
                    listener.t(ad, result, error)
                }
            }

            21 -> {
                val ad = first as io.bidmachine.rendering.ad.view.h
                val action = second as io.bidmachine.util.o
                val model = third as io.bidmachine.rendering.model.q
                val listener = ad.m
                // When no listener is set, the action and model are dropped.
                if (listener != null) {
                    listener.q(ad, action, model)
                }
            }

            22 -> {
                val vr = first as io.bidmachine.rendering.internal.adform.video.d
                val playerType = second as String?
                val t = third as io.bidmachine.rendering.model.z0
                // The player is chosen by exact string match. Only "exo" selects the first
                // implementation, and null or any other string selects the second.
                try {
                    val context = vr.i
                    val vp: io.bidmachine.rendering.internal.adform.video.player.b
                    if (playerType == "exo") {
                        com.moloco.sdk.internal.publisher.l0.n("PlayerFactory", "Create player (ExoPlayerImpl)", false)
                        vp = io.bidmachine.rendering.internal.adform.video.player.exo.b(context)
                    } else {
                        com.moloco.sdk.internal.publisher.l0.n("PlayerFactory", "Create player (MediaPlayerImpl)", false)
                        vp = io.bidmachine.rendering.internal.adform.video.player.media.e(context)
                    }
                    // The player gets a callback that wraps vr. If a measurer is present, it
                    // receives the player's u() value before the player is stored on vr.y.
                    vp.h = io.bidmachine.rendering.internal.adform.video.c(vr)
                    val measurer = vr.x
                    if (measurer != null) {
                        measurer.n(vp.u())
                    }
                    vr.y = vp
                    // When vr.f.l is set, t goes to a coroutine launched on the repository's b,
                    // with a new callback that wraps vr. Otherwise t is stored on vr.z and vr.g.c
                    // is called with vr directly.
                    if (vr.f.l) {
                        val repository = vr.e_3 as io.bidmachine.rendering.internal.repository.l
                        val scope = vr.d_3
                        val eventListener = io.bidmachine.rendering.internal.adform.video.c(vr)
                        CoroutineStarter.launch(
                            repository.b,
                            null,
                            null,
                            SwitchSuspendBlock(repository, t, scope, eventListener, null, 20),
                            3,
                        )
                    } else {
                        vr.z = t
                        vr.g.c(vr)
                    }
                } catch (th: Throwable) {
                    // Any failure during creation or setup is logged, then passed to vr.F wrapped
                    // in an error object.
                    com.moloco.sdk.internal.publisher.l0.t(th)
                    vr.F(io.bidmachine.util.e(th))
                }
            }

            23 -> {
                val nativeAd = first as io.bidmachine.rendering.internal.view.n
                val view = second as io.bidmachine.media3.exoplayer.video.c
                val event = third as io.bidmachine.rendering.internal.event.e

                // Only runs when the listener is set. The listener is cast to the controller
                // holder, and W() gets a case-28 SwitchCallback that carries the controller and
                // the event.
                val listener = nativeAd.d_3
                if (listener != null) {
                    val controller = (listener as io.bidmachine.rendering.internal.controller.a).a
                    controller.k.W(controller.l, view, SwitchCallback(28, controller, event))
                }
            }

            24 -> {
                val contents = first as io.bidmachine.rendering.measurer.a
                val view = second as Handler
                val runnable = third as Runnable

                // The collection is cleared right away, while the runnable runs later on the
                // handler's thread.
                contents.a.clear()
                view.post(runnable)
            }

            25 -> {
                val init = first as io.bidmachine.l2
                val init2 = second as InitRequest.Builder
                val options = third as io.bidmachine.d2

                // c0.b runs before c0.a. The result of c0.a is always set as ifa, whereas ifv is
                // set only when present.
                io.bidmachine.c0.b(init.a)
                val ifa = io.bidmachine.c0.a(init.a)
                init2.setIfa(ifa)

                // TextUtils.isEmpty treats null and an empty string the same way, so either one
                // leaves ifv unset on the builder.
                val ifv = options.n.a as String?
                if (!TextUtils.isEmpty(ifv)) {
                    init2.setIfv(ifv)
                }
            }

            26 -> {
                val deviceInfo = first as DeviceInfo
                val init2 = second as MaskedSignals.Builder
                val encoder = third as io.bidmachine.internal.a1

                // Model and HWV are each set only when non-null. Each value goes through h2.C,
                // then the encoder, then d.J before it is stored on the builder.
                val model = deviceInfo.getModel()
                io.bidmachine.util.q.a
                model?.let { value ->
                    init2.setModel(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.J(
                            encoder.a(io.bidmachine.h2.C(value)),
                        ),
                    )
                }

                deviceInfo.getHWV()?.let { hwv ->
                    init2.setHwv(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.J(
                            encoder.a(io.bidmachine.h2.C(hwv)),
                        ),
                    )
                }
            }

            27 -> {
                val context = first as Context
                val useSecureFlag = second as String
                val listener = third as io.bidmachine.util.f

                // The string is converted by d.y and combined with the context by r.E, and the
                // result is passed to p.b together with the listener.
                val converted = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d.y(useSecureFlag)
                io.bidmachine.util.p.a
                io.bidmachine.util.p.b(io.bidmachine.util.r.E(context, converted), listener)
            }

            // Case 28 and the else branch are plain forwards. The else branch also catches every
            // id above 28 and every negative id.
            28 -> com.vungle.ads.internal.load.k.a(first as com.vungle.ads.internal.load.l, second as com.vungle.ads.internal.model.n3, third as com.vungle.ads.internal.network.o)
            else -> com.applovin.impl.k4.f(first as com.applovin.impl.k4, second as View, third as List<*>)
        }
    }
}
