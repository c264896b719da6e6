/*
 * Plays the parts of the device that the engine's game runs on: installed apps and their providers,
 * the platform's translation service and text classifier, and its credential service.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.credentials.Credential;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.credentials.ICredentialManager;
import android.credentials.IGetCredentialCallback;
import android.os.Bundle;
import android.os.ICancellationSignal;
import android.os.Looper;
import android.os.RemoteException;
import android.icu.util.ULocale;
import android.service.translation.ITranslationCallback;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.view.textclassifier.TextLanguage;
import android.view.translation.ITranslationDirectManager;
import android.view.translation.ITranslationManager;
import android.view.translation.TranslationCapability;
import android.view.translation.TranslationContext;
import android.view.translation.TranslationManager;
import android.view.translation.TranslationRequest;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponse;
import android.view.translation.TranslationResponseValue;
import android.view.translation.TranslationSpec;

import com.android.internal.os.IResultReceiver;
import com.android.internal.util.SyncResultReceiver;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.sec.android.app.samsungapps.provider.AgeSignalProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTranslationManager;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

public final class EngineHost
{
    public static final String STORE_PACKAGE = "com.sec.android.app.samsungapps";

    /** The settings activity that the platform's translation service offers; null for none. */
    public static PendingIntent translationSettings;

    /** The credential that the platform's credential service answers with, from the server client id asked for. */
    public static Function<String, Credential> credential;

    private EngineHost() {}

    /**
     * Plays the platform's translation service where Robolectric has no answer (the platform would
     * wait 60 s for one): the settings query answers with translationSettings. A Translator gets
     * a session for a pair that setTranslationCapabilities put on device, and none otherwise; the
     * session translates each text by tagging it with its target, e.g. "[en] Hola". Call it before
     * the Activity is built.
     */
    public static void installTranslationService()
    {
        ShadowServiceManager.addBinderService("translation", ITranslationManager.class, (ITranslationManager) Proxy.newProxyInstance(
            ITranslationManager.class.getClassLoader(), new Class<?>[] {ITranslationManager.class}, (proxy, method, args) -> {
                if (method.getName().equals("getServiceSettingsActivity"))
                    ((IResultReceiver) args[0]).send(0, SyncResultReceiver.bundleFor(translationSettings));
                if (method.getName().equals("onSessionCreated"))
                {
                    final TranslationContext pair = (TranslationContext) args[0];
                    final Bundle session = new Bundle();
                    session.putInt("sessionId", (Integer) args[1]);
                    session.putBinder("binder", new TranslationSession(pair.getTargetSpec().getLocale().toLanguageTag()));
                    ((IResultReceiver) args[2]).send(isOnDevice(pair) ? 0 : 2, session);
                }
                return null;
            }));
    }

    private static boolean isOnDevice(TranslationContext pair)
    {
        for (TranslationCapability capability : RuntimeEnvironment.getApplication().getSystemService(TranslationManager.class)
                .getOnDeviceTranslationCapabilities(TranslationSpec.DATA_FORMAT_TEXT, TranslationSpec.DATA_FORMAT_TEXT))
            if (capability.getState() == TranslationCapability.STATE_ON_DEVICE && capability.getSourceSpec().getLocale().equals(pair.getSourceSpec().getLocale())
                    && capability.getTargetSpec().getLocale().equals(pair.getTargetSpec().getLocale()))
                return true;
        return false;
    }

    /** A Translator's session with the platform's translation service. */
    private static final class TranslationSession extends ITranslationDirectManager.Stub
    {
        private final String target;

        TranslationSession(String target)
        {
            this.target = target;
        }

        @Override
        public void onTranslationRequest(TranslationRequest request, int sessionId, ICancellationSignal cancel, ITranslationCallback callback) throws RemoteException
        {
            final TranslationResponse.Builder response = new TranslationResponse.Builder(TranslationResponse.TRANSLATION_STATUS_SUCCESS);
            final List<TranslationRequestValue> values = request.getTranslationRequestValues();
            for (int i = 0; i < values.size(); i++)
                response.setTranslationResponseValue(i, new TranslationResponseValue.Builder(TranslationResponseValue.STATUS_SUCCESS)
                    .setText("[" + target + "] " + values.get(i).getText()).build());
            callback.onTranslationResponse(response.build());
        }

        @Override
        public void onFinishTranslationSession(int sessionId) {}
    }

    /**
     * Plays the device's text classifier for the context: it identifies the text's languages with
     * ML Kit's language identification (the stand-in), one locale each with its confidence, and
     * none when the text is undetermined.
     */
    public static void installTextClassifier(Context context)
    {
        context.getSystemService(TextClassificationManager.class).setTextClassifier(new TextClassifier()
        {
            @Override
            public TextLanguage detectLanguage(TextLanguage.Request request)
            {
                final TextLanguage.Builder language = new TextLanguage.Builder();
                for (IdentifiedLanguage identified : new LanguageIdentifierImpl().b(request.getText().toString()).getResult())
                    if (!identified.a.equals("und"))
                        language.putLocale(ULocale.forLanguageTag(identified.a), identified.b);
                return language.build();
            }
        });
    }

    /**
     * Plays the platform's credential service: a request is answered with credential, which by
     * default is a Google ID token that names the server client id of the request's Google ID
     * option ("token-for-" + id). Call it before the Activity is built.
     */
    public static void installCredentialService()
    {
        credential = clientId -> new Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL,
            new GoogleIdTokenCredential.Builder().setId("player-of-" + clientId).setIdToken("token-for-" + clientId).build().getData());
        ShadowServiceManager.addBinderService("credential", ICredentialManager.class, (ICredentialManager) Proxy.newProxyInstance(
            ICredentialManager.class.getClassLoader(), new Class<?>[] {ICredentialManager.class}, (proxy, method, args) -> {
                if (method.getName().equals("executeGetCredential"))
                {
                    final Bundle option = ((GetCredentialRequest) args[0]).getCredentialOptions().get(0).getCredentialRetrievalData();
                    ((IGetCredentialCallback) args[1]).onResponse(new GetCredentialResponse(credential.apply(GetGoogleIdOption.createFrom(option).getServerClientId())));
                }
                return null;
            }));
    }

    /** Installs the store app with its provider version meta-data and registers its age-signal provider. */
    public static void installSamsungStore(Context context, float providerVersion, Bundle answer)
    {
        final PackageInfo info = new PackageInfo();
        info.packageName = STORE_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = STORE_PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putFloat(STORE_PACKAGE + ".AccountabilityActProvider.version", providerVersion);
        shadowOf(context.getPackageManager()).installPackage(info);
        AgeSignalProvider.answer = answer;
        Robolectric.setupContentProvider(AgeSignalProvider.class, AgeSignalProvider.AUTHORITY);
    }

    /** Sets the Play services version meta-data that the game's manifest carries. */
    public static void declarePlayServicesVersion(Context context)
    {
        final ApplicationInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo;
        if (info.metaData == null)
            info.metaData = new Bundle();
        info.metaData.putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    /**
     * Polls as the engine does, once a frame, running the main looper in between, until the poll
     * returns something other than null or "" or five seconds are up; returns the last answer.
     */
    public static String poll(Supplier<String> consume)
    {
        String result = null;
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; )
        {
            shadowOf(Looper.getMainLooper()).idle();
            result = consume.get();
            if (result != null && !result.isEmpty())
                return result;
            try { Thread.sleep(16); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return result; }
        }
        return result;
    }

    /**
     * Splits a chat-translation record, id|status|source|output|error|backend|required|hypotheses,
     * and decodes its Base64 text fields.
     */
    public static String[] decodeRecord(String record)
    {
        final String[] fields = record.split("\\|", -1);
        for (int i = 2; i < fields.length; i++)
            fields[i] = new String(Base64.getDecoder().decode(fields[i]), StandardCharsets.UTF_8);
        return fields;
    }

    /** A text-to-text pair as the platform reports it, e.g. ("en", "fr", TranslationCapability.STATE_ON_DEVICE). */
    public static TranslationCapability pair(String source, String target, int state)
    {
        return new TranslationCapability(state,
            new TranslationSpec(ULocale.forLanguageTag(source), TranslationSpec.DATA_FORMAT_TEXT),
            new TranslationSpec(ULocale.forLanguageTag(target), TranslationSpec.DATA_FORMAT_TEXT), true, 0);
    }

    /** Sets the on-device translation capabilities that the platform's translation service reports. */
    public static void setTranslationCapabilities(Context context, TranslationCapability... capabilities)
    {
        final ShadowTranslationManager manager = Shadow.extract(context.getSystemService(TranslationManager.class));
        final Set<TranslationCapability> set = new HashSet<>();
        for (TranslationCapability capability : capabilities)
            set.add(capability);
        manager.setOnDeviceTranslationCapabilities(TranslationSpec.DATA_FORMAT_TEXT, TranslationSpec.DATA_FORMAT_TEXT, set);
    }
}
