/* Part of the backend stand-in (see BackendStandIn): work reports, comments and likes, the schedule and its notifications. */
package standin;

public final class WorkApi {
    private WorkApi() {
    }

    static void install() {
    }
}
