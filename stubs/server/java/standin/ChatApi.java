/* Part of the backend stand-in (see BackendStandIn): what the chat screens ask the server (users for chat, groups and their projects). */
package standin;

public final class ChatApi {
    private ChatApi() {
    }

    static void install() {
    }
}
