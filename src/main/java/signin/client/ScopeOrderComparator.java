package signin.client;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Same ordering as ScopeComparator: by getScopeUri(), and Scope arguments only.
 */
public final class ScopeOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Scope scope = (Scope) first;
        Scope otherScope = (Scope) second;
        return scope.getScopeUri().compareTo(otherScope.getScopeUri());
    }



}
