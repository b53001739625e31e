/* Part of the backend stand-in (see BackendStandIn): clients, their contacts and follow-ups, colleagues and tags. */
package standin;

public final class ClientApi {
    private ClientApi() {
    }

    static void install() {
    }
}
