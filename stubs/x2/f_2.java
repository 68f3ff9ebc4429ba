// Stand-in for a Play services internal (not the real SDK): a client's settings -- its account,
// the scopes it needs and its sign-in options.
package x2;

import android.accounts.Account;

import androidx.collection.ArraySet;

import java.util.Collections;
import java.util.Set;

public final class f_2 {
    public final Account account;
    public final Set requiredScopes;
    public final k3.a_2 signInOptions;

    public f_2(Account account, ArraySet requiredScopes, String realClientPackageName, String realClientClassName,
            k3.a_2 signInOptions) {
        this.account = account;
        this.requiredScopes = requiredScopes == null ? Collections.emptySet() : Collections.unmodifiableSet(requiredScopes);
        this.signInOptions = signInOptions == null ? k3.a_2.b : signInOptions;
    }
}
