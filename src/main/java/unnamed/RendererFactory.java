/*
 * Builds a fixed list of renderers in this order: video, audio, text, metadata, an auxiliary
 * renderer and image. The video and audio renderers share the one CodecSelector created in the
 * constructor. Each call builds a fresh audio sink and fills in the default processor chain and
 * capabilities when they are absent.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.util.Assertions;

import java.util.ArrayList;

public final class RendererFactory implements TrackRendererFactory {
    public final Context context;
    public final CodecSelector defaultSink;

    public RendererFactory(Context context) {
        this.context = context;
        this.defaultSink = new CodecSelector(context, false);
    }

    public final TrackRenderer[] buildRenderers(Handler handler, VideoRendererListener videoRendererListener, AudioRendererListener audioListener, TextOutputListener textOutput, MetadataListener metadataOutput) {
        ArrayList<Object> arrayList = new ArrayList<Object>();
        Context context = this.context;
        arrayList.add(new VideoCodecRenderer(context, this.defaultSink, handler, videoRendererListener));
        AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
        // A builder may be consumed only once. checkState throws if built is already set, and the
        // flag is then set before the defaults are filled in.
        Assertions.checkState(!sinkBuilder.built);
        sinkBuilder.built = true;
        if (sinkBuilder.processorChain == null) {
            sinkBuilder.processorChain = new ConsentResponse(new AudioProcessor[0]);
        }
        if (sinkBuilder.capabilities == null) {
            sinkBuilder.capabilities = new CapabilitiesProvider(context);
        }
        arrayList.add(new AudioCodecRenderer(this.context, this.defaultSink, handler, audioListener, new AudioSinkImpl(sinkBuilder)));
        // The text and metadata renderers take the handler's looper, so handler must be non-null.
        Looper looper = handler.getLooper();
        arrayList.add(new TextTrackRenderer(textOutput, looper));
        Looper looper2 = handler.getLooper();
        arrayList.add(new MetadataTrackRenderer(metadataOutput, looper2));
        arrayList.add(new AuxiliaryRenderer());
        arrayList.add(new ImageTrackRenderer(DecoderFactories.IMAGE_DEFAULT));
        // The order of additions fixes each renderer's index in the returned array.
        return (TrackRenderer[]) arrayList.toArray(new TrackRenderer[0]);
    }
}
