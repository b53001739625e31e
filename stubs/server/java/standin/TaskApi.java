/* Part of the backend stand-in (see BackendStandIn): project tasks, sales rankings and statistics. */
package standin;

public final class TaskApi {
    private TaskApi() {
    }

    static void install() {
    }
}
