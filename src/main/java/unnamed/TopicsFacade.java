/*
 * Builds a Topics client matched to the device's ad services extension version and wraps it so
 * that topics can be fetched as a ListenableFuture. On SDK 33 and above, the T extension version
 * picks one of three TopicsClientImpl modes around the system TopicsManager. On SDK 31 and 32, the
 * S extension version picks a TopicsClientLoader mode instead. create returns null when no branch
 * applies or loading fails, so callers must check the result.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import org.jetbrains.annotations.NotNull;

public final class TopicsFacade {
    public final TopicsClient impl;

    public TopicsFacade(TopicsClient impl) {
        this.impl = impl;
    }

    // Picks the client for the newest ad services extension version the device offers.
    public static final TopicsFacade create(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        AdServicesVersionT versionT = AdServicesVersionT.INSTANCE;
        int fallbackVersion = 0;
        // Below SDK 33 the version counts as 0, so every T branch fails and the S checks run; for
        // example, SDK 33 with version 7 skips the first branch and takes the >= 5 one, giving
        // mode 4.
        int version = sdkInt >= 33 ? versionT.version() : 0;
        TopicsFacade none = null;
        TopicsClient client;
        if (version >= 11) {
            Object systemService = context.getSystemService(TopicsManager.class);
            TopicsManager manager = (TopicsManager) systemService;
            client = new TopicsClientImpl(manager, 2);
        } else if ((sdkInt >= 33 ? versionT.version() : 0) >= 5) {
            Object systemService = context.getSystemService(TopicsManager.class);
            TopicsManager manager = (TopicsManager) systemService;
            client = new TopicsClientImpl(manager, 4);
        } else if ((sdkInt >= 33 ? versionT.version() : 0) == 4) {
            Object systemService = context.getSystemService(TopicsManager.class);
            TopicsManager manager = (TopicsManager) systemService;
            client = new TopicsClientImpl(manager, 3);
        } else {
            AdServicesVersionS versionS = AdServicesVersionS.INSTANCE;
            // The S version is read only on SDK 31 or 32; any other SDK counts as 0 and so yields
            // no client.
            if ((sdkInt != 31 && sdkInt != 32 ? 0 : versionS.version()) >= 11) {
                TopicsClientLoader loader = new TopicsClientLoader(context, 1);
                Object loaded;
                try {
                    loaded = loader.invoke(context);
                } catch (NoClassDefFoundError e) {
                    StringBuilder builder = new StringBuilder("Unable to find adservices code, check manifest for uses-library tag, versionS=");
                    int currentSdk = Build.VERSION.SDK_INT;
                    Log.d("TopicsManager", builder.append(currentSdk == 31 || currentSdk == 32 ? versionS.version() : fallbackVersion).toString());
                    loaded = null;
                }
                client = (TopicsClient) loaded;
            } else if ((sdkInt != 31 && sdkInt != 32 ? 0 : versionS.version()) >= 9) {
                TopicsClientLoader loader = new TopicsClientLoader(context, 2);
                Object loaded;
                try {
                    loaded = loader.invoke(context);
                } catch (NoClassDefFoundError e) {
                    StringBuilder builder = new StringBuilder("Unable to find adservices code, check manifest for uses-library tag, versionS=");
                    int currentSdk = Build.VERSION.SDK_INT;
                    Log.d("TopicsManager", builder.append(currentSdk == 31 || currentSdk == 32 ? versionS.version() : fallbackVersion).toString());
                    loaded = null;
                }
                client = (TopicsClient) loaded;
            } else {
                client = null;
            }
        }
        // none is always null, so a missing client gives a null facade.
        return client != null ? new TopicsFacade(client) : none;
    }

    @NotNull
    public ListenableFuture fetchTopics(@NotNull TopicsRequest request) {
        TaskDispatcher dispatcher = DispatcherProvider.dispatcher;
        // Starts the fetch as an async coroutine task, with CoroutineTask holding this facade and
        // the request, on a scope made from ScopeContexts.context, and adapts its result into a
        // ListenableFuture.
        return FutureAdapters.toListenableFuture(CoroutineLauncher.async(ScopeFactory.create(ScopeContexts.context), null, new CoroutineTask(this, request, null, 20), 3));
    }
}
