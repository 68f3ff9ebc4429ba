// Stand-in for a Play services internal (not the real SDK): a client of a Play services API.
package apiclient;

public interface ApiClient {
}
