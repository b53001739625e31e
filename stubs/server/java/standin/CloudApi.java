/* Part of the backend stand-in (see BackendStandIn): sign-ins and footprints. */
package standin;

public final class CloudApi {
    private CloudApi() {
    }

    static void install() {
    }
}
