/*
 * One class plays many unrelated callback and helper roles, and the final mode field, fixed by
 * whichever constructor built the instance, picks the branch each switch-based method takes. The
 * untyped fields primary and secondary hold whatever objects that role needs, and each method
 * casts them to the types its role expects, so a method must only be called on an instance built
 * for its role or a ClassCastException follows. Roles include AES-CMAC and AES-SIV key handling,
 * transport-stream table parsing, ad loading and mediation callbacks, request-parameter reporting,
 * model-download cancellation and reCAPTCHA client setup. loadWithCallback and getCurrentValue
 * share this instance's monitor.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzcch;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaException;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzbv;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class VariantHandler2 implements Continuation, PacketConsumer, OnSuccessListener, Converter, AdLoadSource, MediationAdLoadCallback, AsyncTransform, ResultListener, ParameterSink, MacFunction {
	/**
	 * Set once in each constructor; the switches test values such as 1, 7, 8, 14, 15 and 18, and
	 * any other value falls into the default branch, so an unexpected mode runs the default role
	 * without error.
	 */
	public final int mode;
	/**
	 * Role-specific payload, for example a List in mode 28, a SecretKeySpec in mode 27, a
	 * ConcurrentHashMap of parameters in mode 16 and the Integer key size in the key-builder role.
	 */
	public Object primary;
	public Object secondary;

	/**
	 * Builds a provider graph for mode 12: cacheProvider is created once and handed both to the
	 * composite factory kept in primary and to the loader factory kept in secondary, so both
	 * depend on the same cacheProvider, indexedProvider and defaultProvider objects.
	 */
	public VariantHandler2(AdsComponent component, Context context, String adUnit) {
		this.mode = 12;
		InstanceProvider contextProvider = InstanceProvider.of(context);
		CachedProvider requestConfig = component.requestConfigProvider;
		CachedProvider backgroundExecutor = component.backgroundExecutorProvider;
		SignalSourceFactory signalSource = new SignalSourceFactory(contextProvider, requestConfig, backgroundExecutor, 1);
		CachedProvider indexedProvider = CachedProvider.of(new IndexedProviderFactory(requestConfig, 11));
		CachedProvider defaultProvider = CachedProvider.of(DefaultProviderFactory.INSTANCE);
		CachedProvider clock = component.clockProvider;
		InstanceProvider versionInfo = component.versionInfoProvider;
		CachedProvider cacheProvider = CachedProvider.of(new CacheProviderFactory(contextProvider, clock, versionInfo, signalSource, indexedProvider, defaultProvider));
		this.primary = CachedProvider.of(new CompositeProviderFactory(cacheProvider, indexedProvider, defaultProvider, 27));
		InstanceProvider adUnitProvider = InstanceProvider.ofNullable(adUnit);
		ExecutorModule uiExecutor = component.uiExecutor;
		CachedProvider eventLogger = component.eventLoggerProvider;
		CachedProvider storage = component.storageProvider;
		this.secondary = CachedProvider.of(new LoaderProviderFactory(adUnitProvider, cacheProvider, contextProvider, indexedProvider, defaultProvider, uiExecutor, eventLogger, storage));
	}

	/**
	 * The first argument goes to secondary and the second to primary, the reverse of the (int,
	 * Object, Object) constructor.
	 */
	public VariantHandler2(Object secondaryValue, Object primaryValue, int i, boolean z) {
		this.mode = i;
		this.secondary = secondaryValue;
		this.primary = primaryValue;
	}

	public VariantHandler2(ResultSink resultSink) {
		this.mode = 23;
		this.secondary = resultSink;
	}

	public VariantHandler2(AdLoader adLoader) {
		this.mode = 20;
		this.primary = adLoader;
	}

	/**
	 * A zero size stores the shared immutable Collections.EMPTY_LIST, so adding to that side
	 * through addToPrimaryList or addToSecondaryList throws UnsupportedOperationException; a
	 * positive size gives an ArrayList with that initial capacity.
	 */
	public VariantHandler2(int i, int i2) {
		this.mode = 28;
		this.primary = i == 0 ? Collections.EMPTY_LIST : new ArrayList(i);
		this.secondary = i2 == 0 ? Collections.EMPTY_LIST : new ArrayList(i2);
	}

	/**
	 * signInHelper is only null-checked and not stored; onSuccess later uses just the task source
	 * and the context.
	 */
	public VariantHandler2(SignInHelper signInHelper, TaskCompletionSource taskCompletionSource, Context context) {
		this.mode = 4;
		this.primary = taskCompletionSource;
		this.secondary = context;
		Objects.requireNonNull(signInHelper);
	}

	/**
	 * The 4-byte array is a scratch buffer reused for every table entry that parseTransportPacket
	 * reads.
	 */
	public VariantHandler2(ProgramTableReader programTableReader) {
		this.mode = 2;
		this.secondary = programTableReader;
		this.primary = new BitReader(new byte[4], 4);
	}

	public VariantHandler2(ServiceRegistry serviceRegistry) {
		this.mode = 6;
		this.secondary = serviceRegistry;
		this.primary = new HashMap();
	}

	public VariantHandler2(int i) {
		this.mode = i;
	}

	/**
	 * The concurrent map holds request parameters that putParam fills and sendRequest reads,
	 * possibly from different threads.
	 */
	public VariantHandler2(ReportingClient reportingClient) {
		this.mode = 16;
		this.secondary = reportingClient;
		this.primary = new ConcurrentHashMap();
	}

	public VariantHandler2(ValueSource valueSource, int[] iArr) {
		this.mode = 24;
		this.primary = ValueLists.toList(valueSource);
		this.secondary = iArr;
	}

	/**
	 * Needs the key and provider set by the (byte[], Provider) constructor. The full CMAC tag is
	 * 16 bytes; a length of 16 returns it as is and smaller lengths keep its leading bytes, so 8
	 * returns the first 8 and 0 an empty array, while anything above 16 throws.
	 */
	@Override
	public final byte[] computeAesCmac(int i, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
		if (i <= 16) {
			Mac instance = Mac.getInstance("AESCMAC", (Provider) this.secondary);
			instance.init((SecretKeySpec) this.primary);
			byte[] doFinal = instance.doFinal(bArr);
			return i == doFinal.length ? doFinal : Arrays.copyOf(doFinal, i);
		}
		throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
	}

	/**
	 * Each call starts from copy() of the bag in secondary and stores value under the key string
	 * held in primary, returning that bag.
	 */
	@Override
	public final PropertyBag convert(PropertyValue value) {
		PropertyBag t = ((PropertyBag) this.secondary).copy();
		t.put((String) this.primary, value);
		return t;
	}

	/**
	 * Preconditions throws here on a null or empty string or a null handler, so bad input fails at
	 * construction rather than at first use.
	 */
	public VariantHandler2(String str, RequestHandler requestHandler) {
		this.mode = 0;
		this.primary = Preconditions.checkNotEmpty(str);
		this.secondary = (RequestHandler) Preconditions.checkNotNull(requestHandler);
	}

	@Override
	public final void onUpdate(UpdateSource updateSource, UpdateState updateState, UpdateListener updateListener) {
	}

	/**
	 * Passes no asset loader, which also makes loadWithCallback clear secondary to null and go
	 * straight to the AdLoader.
	 */
	@Override
	public final ListenableFuture loadAsync(CallbackVariant request, LoadListener listener) {
		return loadWithCallback(request, listener, null);
	}

	/**
	 * Reads a program association section: the first byte must be table id 0 and the next must
	 * have its top bit (128) set, otherwise the packet is ignored.
	 */
	@Override
	public final void parseTransportPacket(ParsableBuffer buffer) {
		ProgramTableReader tableReader = (ProgramTableReader) this.secondary;
		if (buffer.readUnsignedByte() == 0 && (buffer.readUnsignedByte() & 128) != 0) {
			// Skips the rest of the section header so the buffer sits at the first 4-byte entry.
			buffer.skipBytes(6);
			// Each entry is 4 bytes, so 12 bytes left gives 3 entries; a trailing remainder under
			// 4 bytes is never read.
			int entryCount = buffer.bytesLeft() / 4;
			for (int i = 0; i < entryCount; i++) {
				BitReader bitReader = (BitReader) this.primary;
				// Copies the next entry into the shared scratch array and rewinds, because the
				// BitReader still points past the previous entry.
				buffer.readBytes(0, 4, bitReader.data);
				bitReader.setPosition(0);
				// Each entry is a 16-bit number, 3 skipped bits and a 13-bit id.
				int number = bitReader.readBits(16);
				bitReader.skipBits(3);
				// An entry numbered zero gets no reader, so its 13-bit id is only skipped.
				if (number == 0) {
					bitReader.skipBits(13);
				} else {
					// Register a reader for every non-zero entry's 13-bit id.
					int id = bitReader.readBits(13);
					// An existing reader for the same id is kept, so duplicate entries never
					// replace it.
					if (tableReader.sectionReaders.get(id) == null) {
						SectionReaderWrapper wrapper = new SectionReaderWrapper(new ProgramMapReader(tableReader, id));
						tableReader.sectionReaders.put(id, wrapper);
					}
				}
			}
			// Drops the reader under id 0 once all entries are registered.
			tableReader.sectionReaders.remove(0);
		}
	}

	private final void handleFailure(Throwable th) {
	}

	/**
	 * The key size is checked before the variant; if either is missing, a message goes to a6.b and
	 * null is returned instead of parameters.
	 */
	public final KeyParameters buildVariant() {
		Integer num = (Integer) this.primary;
		if (num == null) {
			com.explorestack.protobuf.a6.b("Key size is not set");
			return null;
		} else if (((OutputVariant) this.secondary) != null) {
			return new KeyParameters(num, (OutputVariant) this.secondary);
		} else {
			com.explorestack.protobuf.a6.b("Variant is not set");
			return null;
		}
	}

	/**
	 * Only 32, 48 and 64 are accepted; 16, for example, throws InvalidAlgorithmParameterException
	 * naming 16, and the catch passes it through rethrow so the checked exception leaves without a
	 * throws clause. An accepted size overwrites any earlier one.
	 */
	public final void setKeySize(int i) {
		try {
			if (i == 32 || i == 48 || i == 64) {
				this.primary = Integer.valueOf(i);
			} else {
				throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", Integer.valueOf(i)));
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Submits a callable built from the RequestSpec in primary to the executor in secondary, then
	 * registers a listener on that same executor which runs a RunnableVariant holding this
	 * instance and callback once the future completes.
	 */
	public final void scheduleFuture(ResultCallback callback) {
		ListenableFuture future = ((ListeningTaskExecutor) ((TaskExecutor) this.secondary)).submit(new CallableVariant((RequestSpec) this.primary, 6));
		future.addListener(new FutureListener(0, future, new RunnableVariant(12, this, callback)), (ListeningTaskExecutor) ((TaskExecutor) this.secondary));
	}

	public final void addToPrimaryList(ListItem item) {
		((List) this.primary).add(item);
	}

	/**
	 * Synchronized so the loader written to secondary here is read consistently by
	 * getCurrentValue. The pipeline path is taken only when both the asset loader and the request
	 * payload are non-null; otherwise the AdLoader in primary loads, still receiving the asset
	 * loader.
	 */
	public final synchronized ListenableFuture loadWithCallback(CallbackVariant request, LoadListener listener, AssetLoader assetLoader) {
		// Stored before any branch, so the fallback path also leaves the latest loader, or null,
		// visible.
		this.secondary = assetLoader;
		if (assetLoader != null) {
			zzcch zzcch = (zzcch) request.payload;
			if (zzcch != null) {
				LoadPipeline pipeline = assetLoader.pipeline();
				return pipeline.execute(pipeline.prepare(AssetRequests.fromAsset(zzcch)));
			}
		}
		return ((AdLoader) this.primary).load(request, listener, assetLoader);
	}

	/**
	 * putParam drops empty values, so a request without a request id still adds the other two
	 * keys.
	 */
	public final void putRequestInfo(AdRequestInfo request) {
		putParam("aai", request.aai);
		putParam("request_id", request.requestId);
		putParam("ad_format", AdRequestInfo.formatName(request.adFormat));
	}

	@Override
	public final void onError(Throwable th) {
		switch (this.mode) {
			case 14:
				// Whether the error is logged depends on a runtime flag; in neither case is it
				// passed on.
				if (((Boolean) zzba.zzc().a(Flags.LOG_OMID_NATIVE_DISPLAY_ERRORS)).booleanValue()) {
					com.google.android.gms.ads.internal.zzt.zzh().e("omid native display exp", th);
					return;
				}
				return;
			case 15:
				return;
			// Under the preloader's lock the failed request is marked in the queue and the next
			// one polled; with preloadAll set every queued request is drained and passed to c,
			// otherwise at most one is.
			case 18: {
				io.bidmachine.rendering.internal.meanbackground.n preloader = (io.bidmachine.rendering.internal.meanbackground.n) this.secondary;
				synchronized (preloader) {
					((PreloadQueue) preloader.j).markFailed((AdRequestInfo) this.primary);
					AdRequestInfo next = ((PreloadQueue) preloader.j).poll();
					AdRequestInfo request = (AdRequestInfo) this.primary;
					if (request.preloadAll) {
						while (next != null) {
							preloader.c(next);
							next = ((PreloadQueue) preloader.j).poll();
						}
						return;
					}
					if (next != null) {
						preloader.c(next);
					}
				}
				return;
			}
			// Any other mode forwards the throwable with the LoadRequest to the adapter's
			// dispatcher as a new CallbackVariant.
			default: {
				CallbackDispatcher dispatcher = ((AdapterWrapper) ((AdapterHolder) this.secondary).wrapper).dispatcher;
				LoadRequest loadRequest = (LoadRequest) this.primary;
				dispatcher.dispatch(new CallbackVariant(15, loadRequest, th));
				return;
			}
		}
	}

	public final void addToSecondaryList(ListItem item) {
		((List) this.secondary).add(item);
	}

	/**
	 * sendRequest uses this to run the report on the reporting client's executor instead of the
	 * calling thread.
	 */
	public final void executeTask() {
		((ReportingClient) this.secondary).executor.execute(new ReportTask(this, 1));
	}

	public final ItemLists snapshot() {
		return new ItemLists((List) this.primary, (List) this.secondary);
	}

	/**
	 * TextUtils.isEmpty is true for null as well as "", so null keys or values never reach the
	 * ConcurrentHashMap, which rejects nulls; a duplicate key overwrites its earlier value.
	 */
	public final void putParam(String str, String str2) {
		if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
			((ConcurrentHashMap) this.primary).put(str, str2);
		}
	}

	@Override
	public final void onFailure(AdError adError) {
		switch (this.mode) {
			case 8:
				try {
					if (false) {
						throw (RemoteException) null;
					}
					String canonicalName = ((MediationAdapterHolder) this.secondary).adapter.getClass().getCanonicalName();
					int code = adError.getCode();
					String message = adError.getMessage();
					String domain = adError.getDomain();
					// The capacity is the exact message length: the three literals appended below
					// are 41, 17 and 16 characters, plus the string lengths of the class name,
					// code, message and domain; a code of 3, for example, adds 1.
					int i = String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17
							+ String.valueOf(message).length() + 16 + String.valueOf(domain).length();
					StringBuilder sb = new StringBuilder(i);
					sb.append(canonicalName);
					sb.append("failed to load mediation ad: ErrorCode = ");
					sb.append(code);
					sb.append(". ErrorMessage = ");
					sb.append(message);
					sb.append(". ErrorDomain = ");
					sb.append(domain);
					zzo.zzd(sb.toString());
					// The three callbacks run in this order, and a RemoteException from any of
					// them is logged and skips those after it.
					MediationCallbacks callbacks = (MediationCallbacks) this.primary;
					callbacks.reportError(adError.zza());
					callbacks.reportFailure(adError.getCode(), adError.getMessage());
					callbacks.reportErrorCode(adError.getCode());
					return;
				} catch (RemoteException e) {
					zzo.zzg("", e);
					return;
				}
			// Other modes only report the error object to the native callbacks.
			default:
				try {
					((NativeAdCallbacks) this.primary).reportError(adError.zza());
					return;
				} catch (RemoteException e2) {
					zzo.zzg("", e2);
					return;
				}
		}
	}

	@Override
	public final Object onSuccessResult(Object obj) {
		switch (this.mode) {
			// Stores the mapper on the adapter holder before reporting loaded, and returns a
			// LoadedCallbackHandle even if reporting threw.
			case 8: {
				MediationCallbacks callbacks = (MediationCallbacks) this.primary;
				UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
				try {
					if (false) {
						throw (RemoteException) null;
					}
					((MediationAdapterHolder) this.secondary).nativeAdMapper = unifiedNativeAdMapper;
					callbacks.reportLoaded();
				} catch (RemoteException e) {
					zzo.zzg("", e);
				}
				return new LoadedCallbackHandle(callbacks, 2);
			}
			default: {
				NativeAdCallbacks nativeCallbacks = (NativeAdCallbacks) this.primary;
				UnifiedNativeAdMapper unifiedNativeAdMapper2 = (UnifiedNativeAdMapper) obj;
				// A null mapper is reported as an error message and yields null instead of a
				// handle.
				if (unifiedNativeAdMapper2 == null) {
					zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
					try {
						nativeCallbacks.reportErrorMessage("Adapter returned null.");
					} catch (RemoteException e2) {
						zzo.zzg("", e2);
					}
					return null;
				}
				try {
					nativeCallbacks.reportLoaded(new NativeAdMapperWrapper(unifiedNativeAdMapper2));
				} catch (RemoteException e3) {
					zzo.zzg("", e3);
				}
				// The handle wraps the callbacks in secondary, not the native callbacks used
				// above.
				return new NativeCallbackHandle((MediationCallbacks) this.secondary, 6);
			}
		}
	}

	public final void executeDeferred() {
		((ReportingClient) this.secondary).executor.execute(new ReportTask(this, 0));
	}

	/**
	 * Reads under the same lock as loadWithCallback, returning the loader from the latest call, or
	 * null after loadAsync or before any load.
	 */
	@Override
	public final Object getCurrentValue() {
		AssetLoader current;
		synchronized (this) {
			current = (AssetLoader) this.secondary;
		}
		return current;
	}

	public final zzt sendRequest() {
		// With the synchronous flag off, the parameters are sent later on the client's executor
		// and SUCCESS is returned at once.
		if (!((Boolean) zzba.zzc().a(Flags.SEND_PARAMS_SYNCHRONOUSLY)).booleanValue()) {
			executeTask();
			return zzt.SUCCESS;
		}
		ReportingClient reportingClient = (ReportingClient) this.secondary;
		ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.primary;
		UrlReporter reporter = reportingClient.reporter;
		reporter.getClass();
		// An empty map is logged and treated as success without building a URL.
		if (concurrentHashMap.isEmpty()) {
			int i = zze.zza;
			zzo.zzd("Empty paramMap.");
			return zzt.SUCCESS;
		}
		// The whole map becomes one URL that is pinged on the calling thread, and the pinger's
		// result is returned.
		String generateUrl = reporter.urlGenerator.generateUrl(concurrentHashMap);
		zze.zza(generateUrl);
		return reporter.pinger.zzc(generateUrl, null);
	}

	/**
	 * Stores first in primary and second in secondary, with the mode chosen by the caller.
	 */
	public VariantHandler2(int i, Object first, Object second) {
		this.mode = i;
		this.primary = first;
		this.secondary = second;
	}

	public VariantHandler2(int i, Object unused, Object first, Object second) {
		this.mode = i;
		this.primary = first;
		this.secondary = second;
	}

	@Override
	public final void onResult(Object obj) {
		switch (this.mode) {
			case 14:
				((NativeViewBinder) this.secondary).bind((NativeAdPayload) obj, (View) this.primary);
				return;
			case 15:
				((EventPayload) obj).send((String) this.primary, (EventCallback) this.secondary);
				return;
			// On success the request is marked loaded and at most one queued request is passed on,
			// whatever preloadAll says, unlike the failure path in onError.
			case 18: {
				io.bidmachine.rendering.internal.meanbackground.n preloader = (io.bidmachine.rendering.internal.meanbackground.n) this.secondary;
				PreloadResult result = (PreloadResult) obj;
				synchronized (preloader) {
					((PreloadQueue) preloader.j).markLoaded(result, (AdRequestInfo) this.primary);
					AdRequestInfo next = ((PreloadQueue) preloader.j).poll();
					if (next != null) {
						preloader.c(next);
					}
				}
				return;
			}
			// Any other mode dispatches a RunnableVariant holding the LoadRequest to the adapter's
			// dispatcher.
			default: {
				CallbackDispatcher dispatcher = ((AdapterWrapper) ((AdapterHolder) this.secondary).wrapper).dispatcher;
				LoadRequest loadRequest = (LoadRequest) this.primary;
				dispatcher.dispatch(new RunnableVariant(loadRequest, 17));
				return;
			}
		}
	}

	/**
	 * The raw bytes become an AES SecretKeySpec and the provider is kept for Mac.getInstance in
	 * computeAesCmac. When FipsPolicy.isCompatible(1) is false, a message goes to a6.b and
	 * construction ends with an exception.
	 */
	public VariantHandler2(byte[] bArr, Provider provider) {
		this.mode = 27;
		if (FipsPolicy.isCompatible(1)) {
			this.primary = new SecretKeySpec(bArr, "AES");
			this.secondary = provider;
			return;
		}
		com.explorestack.protobuf.a6.b("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
		throw null;
	}

	/**
	 * Checked exceptions from either branch leave through rethrow, since run declares none.
	 */
	@Override
	public final void run() {
		try {
			switch (this.mode) {
				case 7: {
					zze.zza("callJs > getEngine: Promise rejected");
					// The promise is rejected before the session is released.
					JsEngineException engineException = new JsEngineException("Unable to obtain a JavascriptEngine.", 8, false);
					((JsPromise) this.primary).reject(engineException);
					((JsEngineSession) this.secondary).release();
					return;
				}
				default: {
					// Writes the callback into a parcel obtained from the proxy and sends it as
					// transaction 1.
					BoundService boundService = (BoundService) this.primary;
					ServiceCallback callback = (ServiceCallback) this.secondary;
					BinderProxy proxy = (RemoteServiceProxy) (RemoteService) boundService.proxy;
					Parcel parcel = proxy.obtainParcel();
					ParcelUtils.writeInterface(parcel, callback);
					proxy.transact(1, parcel);
					return;
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final Object then(Task task) throws ApiException, RecaptchaException, MlKitException {
		int mode = this.mode;
		String str = null;
		switch (mode) {
			// Cancels a model download: cancels any pending token, stops the downloader, removes
			// the model from the tracker and deletes its files.
			case 1: {
				ModelManager manager = (ModelManager) this.primary;
				RemoteModel model = (RemoteModel) this.secondary;
				DownloadHandle handle = manager.downloads.get(model, true);
				CancellationTokenSource cancellationTokenSource = handle.cancellationSource;
				if (cancellationTokenSource != null) {
					cancellationTokenSource.cancel();
				}
				ModelDownloader downloader = handle.downloader;
				downloader.stop();
				DownloadTracker tracker = downloader.tracker;
				RemoteModel downloadedModel = downloader.model;
				tracker.remove(downloadedModel);
				String key = ModelFiles.keyFor(downloadedModel.modelName);
				StorageConfig config = downloader.config;
				ModelStorage storage = config.storage;
				String appName = config.appName;
				ModelType modelType = config.modelType;
				int i = 0;
				File dir = storage.getDir(appName, modelType, false);
				String[] names = ModelFiles.swapNames(key);
				FileOps.rename(dir, names[0], names[1]);
				FileOps.rename(dir, names[1], names[0]);
				// Names of files that exist but cannot be deleted are collected here with room for
				// 4; a fifth failure grows the array through ArrayCapacity.grow(4, 5).
				Object[] objArr = new Object[4];
				NameList fileNames = ModelFiles.fileNames(key);
				int size = fileNames.size;
				int failed = 0;
				for (; i < size; i++) {
					String name = (String) fileNames.get(i);
					File file = new File(dir, name);
					if (file.exists() && !file.delete()) {
						int next = failed + 1;
						int length = objArr.length;
						if (length < next) {
							objArr = Arrays.copyOf(objArr, ArrayCapacity.grow(length, next));
						}
						objArr[failed] = name;
						failed = next;
					}
				}
				AbstractCollection undeleted = ListFactory.copyOf(failed, objArr);
				// Any undeleted file aborts with error 13 listing them, such as "Couldn't delete
				// model files a, b"; then the result source is not failed and currentRequest stays
				// set.
				if (!undeleted.isEmpty()) {
					throw new MlKitException("Couldn't delete model files ".concat(String.valueOf(TextUtils.join(", ", undeleted))), 13);
				}
				// Only once every file is gone is the pending download failed with "Download
				// canceled" and the current request cleared; trySetException leaves an already
				// completed result untouched.
				downloader.resultSource.trySetException(new MlKitException("Download canceled", 1));
				handle.currentRequest = null;
				return null;
			}
			default: {
				// Turns a fetched reCAPTCHA config into a client task for the tenant in primary;
				// every failure becomes a failed task rather than a thrown exception.
				Task<RecaptchaTasksClient> clientTask;
				if (task.isSuccessful()) {
					RecaptchaConfig recaptchaConfig = (RecaptchaConfig) task.getResult();
					String str2 = recaptchaConfig.siteKey;
					if (TextChecks.isNullOrEmpty(str2)) {
						clientTask = Tasks.forException(new RecaptchaSetupException(StringUtils.concat("No Recaptcha Enterprise siteKey configured for tenant/project ", (String) this.primary)));
					} else {
						// The site key must split on '/' into exactly four parts and its last part
						// is used: "a/b/c/d" yields "d", while "a/b/c" leaves str null and fails
						// as an invalid format.
						List list = TextSplitter.on('/').split(str2);
						if (list.size() == 4) {
							str = (String) list.get(3);
						}
						if (TextUtils.isEmpty(str)) {
							clientTask = Tasks.forException(new Exception("Invalid siteKey format ".concat(str2)));
						} else {
							if (Log.isLoggable("RecaptchaHandler", 4)) {
								Log.i("RecaptchaHandler", "Successfully obtained site key for tenant ".concat(String.valueOf((String) this.primary)));
							}
							zzbv auth = (zzbv) this.secondary;
							RecaptchaClientFactory f = auth.f;
							Application applicationContext = (Application) auth.d.getApplicationContext();
							Objects.requireNonNull(f);
							clientTask = Recaptcha.fetchTaskClient(applicationContext, str);
							zzbv zzbv = (zzbv) this.secondary;
							String str3 = (String) this.primary;
							// Under the lock in zzbv.a the config and the tenant's client task are
							// stored together, so code holding that lock sees both writes as one
							// step.
							synchronized (zzbv.a) {
								zzbv.c = recaptchaConfig;
								zzbv.b.put(str3, clientTask);
							}
						}
					}
				} else {
					// Preconditions.checkNotNull throws if the failed task has no exception or
					// that exception has no message.
					clientTask = Tasks.forException(new RecaptchaSetupException(Preconditions.checkNotNull(Preconditions.checkNotNull(task.getException()).getMessage())));
				}
				return clientTask;
			}
		}
	}

	/**
	 * Completes the sign-in task with the AuthResult before running afterSignIn; setResult throws
	 * IllegalStateException on an already completed task, and then afterSignIn is skipped.
	 */
	@Override
	public final void onSuccess(Object obj) {
		((TaskCompletionSource) this.primary).setResult((AuthResult) obj);
		SignInHelper.afterSignIn((Context) this.secondary);
	}

	// Throws a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked, so the original throwable is thrown unchanged; the return type
		// only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
