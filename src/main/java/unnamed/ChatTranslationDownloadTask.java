/*
 * Runs one step of watching a translation-pair download for a service: mode 0 polls the pair's
 * state, and any other mode acts as the timeout. Both branches first ask the service whether it
 * still tracks the request, so a task for a request that has already been settled does nothing. A
 * poll either settles the request, by calling stopTracking and then reporting completion or
 * failure through ChatTranslationBridge, or asks the service to poll again while the pair is still
 * downloading. Every settling path calls stopTracking before it reports, which is what the
 * isTracking guard at the top of each branch relies on.
 */
package unnamed;

import android.view.translation.TranslationCapability;

public final class ChatTranslationDownloadTask implements Runnable {
    public final DownloadRequest request;
    public final NativeTranslationService service;
    /**
     * 0 selects the poll branch and every other value selects the timeout branch.
     */
    public final int mode;

    public ChatTranslationDownloadTask(NativeTranslationService service, DownloadRequest downloadRequest, int mode) {
        this.mode = mode;
        this.service = service;
        this.request = downloadRequest;
    }

    @Override
    public final void run() {
        DownloadRequest downloadRequest = this.request;
        switch (mode) {
            case 0: {
                // A request the service no longer tracks is skipped silently, with no log and no
                // report.
                boolean tracked = service.isTracking(downloadRequest);
                String toLanguage = downloadRequest.toLanguage;
                String fromLanguage = downloadRequest.fromLanguage;
                int generation = downloadRequest.generation;
                int requestId = downloadRequest.requestId;
                if (tracked) {
                    try {
                        // A null pair fails the request, and capabilityCount picks the code: 0
                        // capabilities gives translation_capabilities_empty, while any other count
                        // means the capabilities listed lacked this pair.
                        PollResult pollResult = NativeTranslationService.findPair(downloadRequest.manager, fromLanguage, toLanguage);
                        PairStatus pairRequiringDownload = pollResult.pair;
                        if (pairRequiringDownload == null) {
                            service.stopTracking(requestId);
                            ChatTranslationBridge.failDownload(requestId, generation, fromLanguage, toLanguage,
                                    pollResult.capabilityCount == 0 ? "translation_capabilities_empty" : "translation_pair_unavailable");
                        } else {
                            int state = pairRequiringDownload.state;
                            ChatTranslationBridge.logInfo("native_download_poll request=" + requestId
                                    + " generation=" + generation + " pair=" + pairRequiringDownload.pair
                                    + " state=" + NativeTranslationService.stateName(state));
                            // Not available is a failure, on device a completion reported as
                            // "Downloaded", and downloading another poll. Any other state is treated
                            // as a download that never started.
                            if (state == TranslationCapability.STATE_NOT_AVAILABLE) {
                                service.stopTracking(requestId);
                                ChatTranslationBridge.failDownload(requestId, generation, fromLanguage, toLanguage,
                                        "translation_pair_not_available");
                            } else if (state == TranslationCapability.STATE_ON_DEVICE) {
                                service.stopTracking(requestId);
                                ChatTranslationBridge.complete(downloadRequest.requestId, downloadRequest.generation,
                                        "Downloaded", "", downloadRequest.fromLanguage, "");
                            } else if (state == TranslationCapability.STATE_DOWNLOADING) {
                                // Tracking is left on here, so the next poll or the timeout task
                                // can still act on this request.
                                service.schedulePoll(downloadRequest);
                            } else {
                                service.stopTracking(requestId);
                                ChatTranslationBridge.failDownload(requestId, generation, fromLanguage, toLanguage,
                                        "system_download_not_started");
                            }
                        }
                    } catch (Throwable error) {
                        // Any Throwable from the lookup or the reporting path lands here, ends
                        // tracking and fails the request with the code that errorCode derives from
                        // the error.
                        ChatTranslationBridge.logError("native_download_poll_failed request="
                                + requestId + " generation=" + generation, error);
                        service.stopTracking(requestId);
                        ChatTranslationBridge.failDownload(requestId, generation, fromLanguage, toLanguage,
                                ChatTranslationBridge.errorCode(error));
                    }
                }
                break;
            }
            // The timeout fails the request only if no poll has settled it first; otherwise
            // tracking is already off and nothing happens.
            default: {
                boolean tracked = service.isTracking(downloadRequest);
                int generation = downloadRequest.generation;
                int requestId = downloadRequest.requestId;
                if (tracked) {
                    service.stopTracking(requestId);
                    ChatTranslationBridge.logWarning("native_download_timeout request=" + requestId + " generation=" + generation);
                    ChatTranslationBridge.failDownload(requestId, generation, downloadRequest.fromLanguage, downloadRequest.toLanguage, "system_download_timeout");
                }
                break;
            }
        }
    }
}
