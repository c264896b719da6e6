/*
 * Holds a named session's transport, config and mutable state, which starts null, plus two
 * SessionCallback objects built with this session and indexes 0 and 1.
 */
package unnamed;

public final class StreamSession {
    public final String name;

    public final SessionTransport transport;

    public final SessionCallback primaryCallback;
    public final SessionCallback secondaryCallback;

    public final SessionConfig config;

    public SessionState state;

    public StreamSession(String name, SessionTransport transport, SessionConfig config) {
        // The callbacks receive this session before name, transport and config are set.
        this.primaryCallback = new SessionCallback(this, 0);
        this.secondaryCallback = new SessionCallback(this, 1);
        this.name = name;
        this.transport = transport;
        this.config = config;
    }
}
