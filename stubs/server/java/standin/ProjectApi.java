/* Part of the backend stand-in (see BackendStandIn): projects, contracts, receipts, attachments, progress logs, tasks and rankings. */
package standin;

public final class ProjectApi {
    private ProjectApi() {
    }

    static void install() {
    }
}
