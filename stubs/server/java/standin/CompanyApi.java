/* Part of the backend stand-in (see BackendStandIn): the "me" tab and company administration: profile, companies, rules, holidays, viewers, per-employee switches. */
package standin;

public final class CompanyApi {
    private CompanyApi() {
    }

    static void install() {
    }
}
