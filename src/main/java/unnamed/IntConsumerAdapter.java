/*
 * Forwards each int it receives to the PlayerEngine held by its EngineHolder as a message with
 * codes 1 and 19, and drops the value once that engine is released.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntConsumerAdapter implements IntConsumer {

    public final EngineHolder target;

    public IntConsumerAdapter(EngineHolder target) {
        this.target = target;
    }

    @Override
    public final void accept(int value) {
        PlayerEngine engine = (PlayerEngine) this.target.engine;
        if (engine.released) {
            return;
        }
        engine.sendMessage(1, 19, value);
    }

}
