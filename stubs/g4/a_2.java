// Stand-in for a Google Mobile Ads internal (not the real SDK): a future that completes once set.
package g4;

import java.util.concurrent.CompletableFuture;

public class a_2 extends CompletableFuture<Object> {
}
