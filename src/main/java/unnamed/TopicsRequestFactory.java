/*
 * Chooses by variant between building a GetTopicsRequest locally and deferring to
 * TopicsManagerWrapper, and does the same for response conversion.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;

public final class TopicsRequestFactory extends TopicsManagerWrapper {
    public final int variant;

    public TopicsRequestFactory(TopicsManager topicsManager, int variant) {
        super(topicsManager);
        this.variant = variant;
    }

    @Override
    public GetTopicsRequest createRequest(TopicsRequestOptions options) {
        // Variants 0, 1, 2 and 4 build identical requests that carry only the
        // shouldRecordObservation flag, while 3 and any unlisted value use the superclass.
        switch (this.variant) {
            case 0: {
                // getClass forces a NullPointerException for null options before any builder is
                // created.
                options.getClass();
                GetTopicsRequest request = TopicsRequestBuilders.configure(TopicsRequestBuilders.newBuilder()).setShouldRecordObservation(options.shouldRecordObservation).build();
                request.getClass();
                return request;
            }
            case 1: {
                options.getClass();
                GetTopicsRequest request = TopicsRequestBuilders.configure(TopicsRequestBuilders.newBuilder()).setShouldRecordObservation(options.shouldRecordObservation).build();
                request.getClass();
                return request;
            }
            case 2: {
                options.getClass();
                GetTopicsRequest request = TopicsRequestBuilders.configure(TopicsRequestBuilders.newBuilder()).setShouldRecordObservation(options.shouldRecordObservation).build();
                request.getClass();
                return request;
            }
            case 3:
            default:
                return super.createRequest(options);
            case 4: {
                options.getClass();
                GetTopicsRequest request = TopicsRequestBuilders.configure(TopicsRequestBuilders.newBuilder()).setShouldRecordObservation(options.shouldRecordObservation).build();
                request.getClass();
                return request;
            }
        }
    }

    @Override
    public TopicsResult convertResponse(GetTopicsResponse response) {
        TopicsResult result;
        // Only variants 0 and 2 convert locally through TopicsResults.fromResponse; every other
        // value uses the superclass.
        switch (this.variant) {
            case 0:
                response.getClass();
                return TopicsResults.fromResponse(response);
            case 1:
            default:
                return super.convertResponse(response);
            case 2:
                response.getClass();
                result = TopicsResults.fromResponse(response);
                return result;
        }
    }
}
