// Stand-in for a Play services internal (not the real SDK): a call made on a connected client,
// completing the given task source.
package calls;

public interface EventListener {
    void sendRequest(apiclient.ApiClient client, Object taskSource);
}
